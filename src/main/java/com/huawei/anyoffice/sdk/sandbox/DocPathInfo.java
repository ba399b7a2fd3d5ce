package com.huawei.anyoffice.sdk.sandbox;

public class DocPathInfo{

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
    
    public  void setDisplayNameCn(String param){
        displayNameCn = param ;
    }
    public  void setDisplayNameEn(String param){
        displayNameEn = param ;
    }
    public  void setDocPath(String param){
        docPath = param ;
    }
    public  void setPackageName(String param){
        packageName = param ;
    }
}
