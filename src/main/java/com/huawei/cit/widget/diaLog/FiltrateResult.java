/*
 * Carries the outcome of FiltrateDialog: a label-to-text map for single choice or a label-to-list
 * map for multiple choice, plus an error code and a message. Both maps start empty, and the dialog
 * fills only the one for its mode. The setters store the given map references as they are.
 */
package com.huawei.cit.widget.diaLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选回调结果，封装的方法有参数错误码，错误信息
 */
public class FiltrateResult {
    private Map<String , String> singleChoiseMap = new HashMap<>();
    /**
     * Stays null in multi-choice mode; only the single-choice path sets it, to "".
     */
    private String errorMessage=null;
    private int errorCode=0;
    private Map<String, List<String>> unSingleResultMap = new HashMap<>();

    /**
     * 返回的数据信息的错误码
     * @return 错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 返回错误信息
     * @return 错误信息
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 返回单选模式的结果集合
     * @return key为传过来的key，value为传过来集合中被选择的那个value的值。
     */
    public Map<String,String> getSingleChoiseResult(){
        return singleChoiseMap;
    }

    /**
     * 返回多选模式的结果集合
     * @return key为传过来的key，value为，传过来集合中可能被选择的value的值的集合
     */
    public Map<String,List<String>> getUnSingleChoiseResultMap(){
        return unSingleResultMap;
    }

    /**
     * 设置错误码
     * @param errorCode  错误码
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 设置错误信息
     * @param errorMessage 错误信息
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * 设置多选模式下的结果集合
     * @param resultMap  多选模式下的结果集合
     */
    public void setResultMap(Map<String, List<String>> resultMap) {
        this.unSingleResultMap = resultMap;
    }

    /**
     * 设置单选模式下的结果集合
     * @param singleChoiseMap  单选模式下的结果集合
     */
    public void setSingleChoiseResult(Map<String,String> singleChoiseMap){
        this.singleChoiseMap=singleChoiseMap;
    }
}
