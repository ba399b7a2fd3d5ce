/*
 * Plain holder for a package name, a document path and two display names, with a getter and setter
 * for each field.
 */
package com.huawei.anyoffice.sdk.sandbox;

public class DocPathInfo{

    /**
     * The fields are public, so callers can also assign them directly.
     */
    public  String packageName   ;
    public  String displayNameCn ;
    public  String displayNameEn ;
    public  String docPath       ;
    
    public  String  getDisplayNameCn(){
        return displayNameCn ;
    }
    public  String  getDisplayNameEn(){
        return displayNameEn ;
    }
    
    public  String  getDocPath(){
        return docPath ;
    }
    
    public  String  getPackageName(){
        return packageName ;
    }
    
    public  void setDisplayNameCn(String displayNameCn){
        this.displayNameCn = displayNameCn ;
    }
    public  void setDisplayNameEn(String displayNameEn){
        this.displayNameEn = displayNameEn ;
    }
    public  void setDocPath(String docPath){
        this.docPath = docPath ;
    }
    public  void setPackageName(String packageName){
        this.packageName = packageName ;
    }
}
