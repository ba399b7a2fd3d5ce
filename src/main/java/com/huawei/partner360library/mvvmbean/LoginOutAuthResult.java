package com.huawei.partner360library.mvvmbean;

/**
 * Answer of the IDaaS sign-out: a result when it succeeded, else an error message.
 */
public class LoginOutAuthResult {
    /**
     * result
     */
    private String result;
    /**
     * errorMsg
     */
    private String errorMsg;

    public String getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
