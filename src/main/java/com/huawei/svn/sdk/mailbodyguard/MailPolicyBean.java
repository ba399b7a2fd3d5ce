/*
 * Holds one mail policy record as sixteen public String fields, each with a plain getter and
 * setter, and is Serializable. MailPolicyBiz fills it from the policy table column by column and
 * builds its SQL from the getters. It takes its matching rules from the operation, email_title and
 * sender_emailAddr values. Values that are numeric or date-like, such as operation, status and the
 * times, are all kept as text.
 */
package com.huawei.svn.sdk.mailbodyguard;

import java.io.Serializable;

public class MailPolicyBean implements Serializable {

    public String start_time;
    public String policy_id;
    public String w3Account;
    public String mark_color;
    public String sender_emailAddr;
    public String end_time;
    public String recipient_emailAddr;
    public String serial_num;
    /**
     * A bit set kept as text; MailPolicyBiz tests it in SQL with the & operator, so "66" means
     * bits 64 and 2 are both set.
     */
    public String operation;
    public String mark_name;
    public String email_title;
    /**
     * Holds '0' when inserted by MailPolicyBiz and a yyyy-MM-dd HH:mm:ss time once
     * updateAndUploadMqs marks the policy as matched.
     */
    public String updatetime;
    /**
     * Set to '0' on insert and to '1' after updateAndUploadMqs marks a match; deleteMatchedDate
     * removes only rows holding '1'.
     */
    public String status;
    /**
     * Set to '0' on insert; updateReadStatus overwrites it on every row that shares the sender and
     * title, not just one policy.
     */
    public String readFlag;
    /**
     * Set from MailBodyGuardUtils.getSysTime at insert, with the same value for a whole batch;
     * deleteLastSevenDayDate removes rows whose value compares below its cutoff.
     */
    public String inserttime;
    /**
     * MailPolicyBiz neither writes nor reads this as a column. getQueryList reads it on the mail
     * beans it is given, where "1" selects the rollback rules.
     */
    public String isrollback;

    public String getEmail_title() {
        return email_title;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getInserttime() {
        return inserttime;
    }

    public String getIsrollback() {
        return isrollback;
    }

    public String getMark_color() {
        return mark_color;
    }

    public String getMark_name() {
        return mark_name;
    }

    public String getOperation() {
        return operation;
    }

    public String getPolicy_id() {
        return policy_id;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public String getRecipient_emailAddr() {
        return recipient_emailAddr;
    }

    public String getSender_emailAddr() {
        return sender_emailAddr;
    }

    public String getSerial_num() {
        return serial_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getW3Account() {
        return w3Account;
    }


    public void setEmail_title(String email_title) {
        this.email_title = email_title;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setInserttime(String inserttime) {
        this.inserttime = inserttime;
    }

    public void setIsrollback(String isrollback) {
        this.isrollback = isrollback;
    }

    public void setMark_color(String mark_color) {
        this.mark_color = mark_color;
    }

    public void setMark_name(String mark_name) {
        this.mark_name = mark_name;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPolicy_id(String policy_id) {
        this.policy_id = policy_id;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public void setRecipient_emailAddr(String recipient_emailAddr) {
        this.recipient_emailAddr = recipient_emailAddr;
    }

    public void setSender_emailAddr(String sender_emailAddr) {
        this.sender_emailAddr = sender_emailAddr;
    }

    public void setSerial_num(String serial_num) {
        this.serial_num = serial_num;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setW3Account(String w3Account) {
        this.w3Account = w3Account;
    }

    /**
     * Prints every field, including isrollback; havePolicy logs this for the single row it finds.
     */
    @Override
    public String toString() {
        return "MailPolicyBean{" +
                "start_time='" + start_time + '\'' +
                ", policy_id='" + policy_id + '\'' +
                ", w3Account='" + w3Account + '\'' +
                ", mark_color='" + mark_color + '\'' +
                ", sender_emailAddr='" + sender_emailAddr + '\'' +
                ", end_time='" + end_time + '\'' +
                ", recipient_emailAddr='" + recipient_emailAddr + '\'' +
                ", serial_num='" + serial_num + '\'' +
                ", operation='" + operation + '\'' +
                ", mark_name='" + mark_name + '\'' +
                ", email_title='" + email_title + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", status='" + status + '\'' +
                ", readFlag='" + readFlag + '\'' +
                ", inserttime='" + inserttime + '\'' +
                ", isrollback='" + isrollback + '\'' +
                '}';
    }
}
