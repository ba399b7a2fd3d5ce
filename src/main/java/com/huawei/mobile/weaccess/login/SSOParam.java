/*
 * Turns a cookie header string into a query-style string by removing spaces and turning ';'
 * separators into '&'; for example "a=1; b=2" gives "a=1&b=2", and a null cookie gives null.
 */
package com.huawei.mobile.weaccess.login;

public class SSOParam {
    public String SSOCookie;

    public String toParamString() {
        if(SSOCookie == null){
            return null;
        }
        // The space-stripped value is written back into the field, so later reads of SSOCookie see
        // it without spaces.
        SSOCookie = SSOCookie.replaceAll(" ","");
        return SSOCookie.replaceAll(";","&");
    }
    public static class Builder {
        public SSOParam build(String SSOCookie) {
            SSOParam param = new SSOParam();
            param.SSOCookie = SSOCookie;
            return param;
        }
    }
    private SSOParam() {
    }
}
