/*
 * Turns a JSON server reply into a result object with public fields, getters and setters.
 * getReponseResult reads each known key through the setters, so setMsgcode also fills resultCode.
 * When keys are missing or malformed, the package size and the explanation texts fall back to
 * defaults.
 */
package com.huawei.byod.sdk.webview;

import org.json.JSONObject;

public class ReponseWebResult {

	//新的服务器返回结果
	public String msgcode;
	public String action;
	public String clientVersion;
	public String resultDesc;
	public String updateUrl;
	public String apendData;
	public double packageSize;
	public String packageName="";
	
	public int resultCode;

	public static final String LOG_TAG = "ReponseResult";

	public String reponseStr;
	public String cnexplain;
	public String enexplain;
	public String regFlag;
	public String appGroup;
	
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


	/**
	 * Stores the raw text on this instance, which toString returns, but fills and returns a new
	 * object. Any parse failure is printed, and the partly filled object is still returned.
	 */
	public ReponseWebResult getReponseResult(String result) {
		reponseStr = result;
		ReponseWebResult reponseResult = new ReponseWebResult();

		try {
			JSONObject reponseobject = new JSONObject(result);
			// Starts at "0" so that a missing packageSize, or a failure before it is read, still
			// reaches the size fallback below.
			String packageSizeStr = "0";
			try {
				reponseResult.setMsgcode(reponseobject.getString("msgCode"));
				reponseResult.setAction(reponseobject.getString("action"));
				reponseResult.setClientVersion(reponseobject
						.getString("clientVersion"));
				reponseResult.setResultDesc(reponseobject.getString("resultDesc"));
				reponseResult.setUpdateUrl(reponseobject.getString("updateUrl"));
				packageSizeStr = reponseobject.getString("packageSize");
				reponseResult.setApendData(reponseobject.getString("data"));
				
				reponseResult.setPackageName(reponseobject.getString("packageName"));
				reponseResult.setCnexplain(reponseobject.getString("cnexplain"));
				reponseResult.setEnexplain(reponseobject.getString("enexplain"));
			} catch (Exception e) {
				// Keys are read in order, so the first missing key or a non-numeric msgCode leaves
				// every later field unset and blanks both explanation texts.
				e.printStackTrace();
				reponseResult.setCnexplain("");
				reponseResult.setEnexplain("");
			}
			
			if (packageSizeStr != null) {
				// Non-positive or unparsable sizes become 4096: "0" or "abc" gives 4096, while
				// "12.5" gives 12.5.
				double size = 4096;
				try {
					double ossize = Double.valueOf(packageSizeStr);
					if (!(ossize <= 0)) {
						size = ossize;
					}
				} catch (NumberFormatException e) {
				
				}
				reponseResult.setPackageSize(size);
			}
			// Read again here so that data is set even when the inner block stopped before it. If
			// the key is absent, this throws to the outer catch after the size has already been
			// set.
			reponseResult.setApendData(reponseobject.getString("data"));
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return reponseResult;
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
	 * Throws NumberFormatException for non-numeric text; for example, "200" sets resultCode to
	 * 200.
	 */
	public void setMsgcode(String msgcode) {
		this.msgcode = msgcode;
		resultCode=Integer.parseInt(msgcode);
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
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

	@Override
	public String toString() {
		return reponseStr;
	}

}
