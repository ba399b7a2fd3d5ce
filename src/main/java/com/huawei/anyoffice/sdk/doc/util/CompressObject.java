/*
 * Plain mutable record for one archive entry's metadata: name, size, date parts, index and encrypt
 * flag. It is the element type of the list that RarUtil.nativeGetFileList returns, and its fields
 * are public as well as reachable through getters and setters.
 */
package com.huawei.anyoffice.sdk.doc.util;

public class CompressObject {

    public String fileName;
    /**
     * -1 marks a numeric field that was never filled in, so callers can tell an unset value from a
     * real zero.
     */
    public int size = -1;
    public int year = -1;
    public int month = -1;
    public int day = -1;
    public int index = -1;
    public boolean encrypt = false;

    public int getDay() {
        return day;
    }

    public String getFileName() {
        return fileName;
    }

    public int getIndex() {
        return index;
    }

    public int getMonth() {
        return month;
    }

    public int getSize() {
        return size;
    }

    public int getYear() {
        return year;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
