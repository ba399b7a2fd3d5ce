/*
 * Holds a server reply. getReponseResult parses a JSON string into a new instance whose fields are
 * then read through the getters, and setting msgcode also derives the numeric resultCode. The raw
 * text is stored on the instance getReponseResult is called on, not on the one it returns, and
 * toString gives that raw text.
 */
package com.huawei.byod.sdk.mdm.manage;

import org.json.JSONObject;

public class ReponseResult {

    public static final String LOG_TAG = "ReponseResult";

    public String msgcode; // 返回码
    public String action; // 例如：getbyodinfo
    public String cnexplain; // 中文解释
    public String enexplain; // 英文解释
    public String regFlag; // 注册标识
    public String clientVersion; // 客户端版本
    public String updateUrl; // 应用APK下载地址
    /**
     * getReponseResult sets this to a positive size, or to 4096 when the reply gives no usable
     * value.
     */
    public double packageSize; // APK包大小

    public String appGroup; // APP分组

    public String apendData; // 透传数据
    public String packageName = "";

    public String reponseStr;

    /**
     * Parsed from msgcode in setMsgcode. It keeps its old value, which is 0 on a new object, when
     * msgcode is not an integer.
     */
    public int resultCode;
    public String resultDesc;

    public String getAction() {
        return action;
    }

    public String getApendData() {
        return apendData;
    }

    public String getAppGroup() {
        return appGroup;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCnexplain() {
        return cnexplain;
    }

    public String getEnexplain() {
        return enexplain;
    }

    public String getMsgcode() {
        return msgcode;
    }

    public String getPackageName() {
        return packageName;
    }

    public double getPackageSize() {
        return packageSize;
    }

    public String getRegFlag() {
        return regFlag;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    @Override
    public String toString() {
        return reponseStr;
    }

    /**
     * getString throws for a missing key, so the first absent key stops the inner block. Fields
     * set before it keep their values, and cnexplain and enexplain become "". Example: without
     * packageName, the fields from msgcode through apendData are set and packageName stays "".
     * Invalid JSON yields a result holding only defaults; the method never returns null.
     */
    public ReponseResult getReponseResult(String res) {
        this.reponseStr = res;

        ReponseResult result = new ReponseResult();
        try {
            JSONObject jsonObject = new JSONObject(res);

            String packageSizeStr = "0";

            try {
                result.setMsgcode(jsonObject.getString("msgCode"));
                result.setAction(jsonObject.getString("action"));
                result.setClientVersion(jsonObject.getString("clientVersion"));
                result.setResultDesc(jsonObject.getString("resultDesc"));
                result.setUpdateUrl(jsonObject.getString("updateUrl"));
                packageSizeStr = jsonObject.getString("packageSize");
                result.setApendData(jsonObject.getString("data"));

                result.setPackageName(jsonObject.getString("packageName"));

                result.setCnexplain(jsonObject.getString("cnexplain"));
                result.setEnexplain(jsonObject.getString("enexplain"));
            } catch (Exception e) {
                e.printStackTrace();
                result.setCnexplain("");
                result.setEnexplain("");
            }
            if (packageSizeStr != null) {
                // The fallback is 4096: "abc" fails to parse and "-5" is not positive, so both
                // give 4096, while "12.5" is kept. The initial "0" also ends up as 4096 when the
                // key was never read.
                double tmpVal = 0x1000;
                try{
                    tmpVal = Double.valueOf(packageSizeStr);
                }catch(NumberFormatException e){
                }
                if(tmpVal <= 0){
                    tmpVal = 0x1000;
                }
                result.setPackageSize(tmpVal);
            }
            // data is read again here, so apendData is set even when an earlier key stopped the
            // inner block. If data itself is absent, the outer catch returns the result as filled
            // so far.
            result.setApendData(jsonObject.getString("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setApendData(String apendData) {
        this.apendData = apendData;
    }

    public void setAppGroup(String appGroup) {
        this.appGroup = appGroup;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCnexplain(String cnexplain) {
        this.cnexplain = cnexplain;
    }

    public void setEnexplain(String enexplain) {
        this.enexplain = enexplain;
    }

    /**
     * A null or non-numeric code throws NumberFormatException, which is caught here and leaves
     * resultCode unchanged.
     */
    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
        try {
            resultCode = Integer.parseInt(msgcode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void setPackageName(String packagename) {
        this.packageName = packagename;
    }

    public void setPackageSize(double packageSize) {
        this.packageSize = packageSize;
    }

    public void setRegFlag(String regFlag) {
        this.regFlag = regFlag;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

}
