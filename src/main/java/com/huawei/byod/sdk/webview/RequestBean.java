/*
 * Holds one browsing record plus the user and device data sent to the server, and turns them into
 * a JSON request string. ToJsonStr picks the request by a numeric type. Type 1 also needs the
 * Android context, because it reads report.xml from the app's files directory through XMLManage.
 */
package com.huawei.byod.sdk.webview;

import android.content.Context;

import java.io.File;

import org.json.JSONObject;

public class RequestBean {
	public String action_time;
	public String finish_time;
	public String url;
	public String ip_address;
	public int action_net;
	
public String user_code; 
public String app_name;
public String machine;
public String machine_type;
public String machine_version;

public boolean isRoot=false;

/**
 * Only ToJsonStr type 1 uses this; it is null when the no-argument constructor is used.
 */
public Context context;



/**
 * Type 1 sends the stored report, 2 queries and 3 updates the state for app_name, and 4 asks for
 * info. Any other type, or an exception before the first put, yields "{}".
 */
public String ToJsonStr(int type)
{   
	JSONObject json=new JSONObject();
	switch (type) {
	case 1:
		try {
			//获取到建立的report.xml文件存放在程序内部内容
			 String reports=XMLManage.fileToString(new File(this.context.getApplicationContext().getFilesDir().getAbsolutePath()+"/report.xml"), "UTF-8");
			 XMLManage.getGroupXML(reports, "info");
			 // Wraps the report in a root element placed after its prolog: "<?xml
			 // ...?><report>..</report>" becomes "<?xml ...?><root><report>..</report></root>".
			 // Without a "<report>" tag, index is -1 and subSequence throws.
			 int index=reports.indexOf("<report>");
			 String report_begin=reports.subSequence(0, index)+"";
		     String report_content=reports.substring(index, reports.length());
		     report_begin+="<root>";
		     report_content=report_begin+report_content;
		     	json.put("action", "securebrowser");
				json.put("deviceType", "android");
				json.put("emei", "www.emei");
				// computerCode and username come from machine_type and user_code; a null value
				// leaves that key out, since JSONObject.put removes a key given null.
				json.put("computerCode", this.getMachine_type());//设备类型
				json.put("username", this.getUser_code());  //用户名
				report_content+="</root>";
				json.put("data",report_content);						
		} catch (Exception e) {
			e.printStackTrace();
		}
		break;
    case 2:
    	try {
    		// app_name is inserted as raw text; for example, "com.a.b" gives
    		// <packagename>com.a.b</packagename>.
    		String strategy="<info id=\"id\"><packagename>" + this.getApp_name() + "</packagename></info>";
        	
    		json.put("username", this.getUser_code());
        	json.put("deviceType", this.getMachine_type());
        	json.put("emei", "www.emei");//手机唯一标示
        	json.put("action","querybyodstate");//修改成对应的action即可
            json.put("strategy",strategy);
    	} catch (Exception e) {
    		e.printStackTrace();
		}
	
		break;
	case 3:   //提交安全策略
       
		try {
			 // Same as type 2 plus a state element holding action_net; for example, 1 gives
			 // <state>1</state>.
			 String strategy="<info id=\"id\"><packagename>" + this.getApp_name() + "</packagename><state>" + this.getAction_net() + "</state></info>";
				json.put("username", this.getUser_code());
	             json.put("deviceType", this.getMachine_type());
	         	 json.put("emei", "www.emei");//手机唯一标示
	        	 json.put("action","updatebyodstate");//修改成对应的action即可
	             json.put("strategy",strategy);
		 } catch (Exception e) {
			 e.printStackTrace();
		}
		
		break;
	case 4:
	     //登陆，与服务器连接
		try {			
				// Type 4 sends no strategy element, only the user, the device type, the fixed emei
				// value and the action.
				json.put("username", this.getUser_code());
	            json.put("deviceType", this.getMachine_type());//设备类型标示
	         	json.put("emei", "www.emei");//手机唯一标示
	        	json.put("action","getbyodinfo");//修改成对应的action即可
	            
				 } catch (Exception e) {
					e.printStackTrace();
				}
		
		break;
	default:
		break;
	}
	
	return json.toString();
	
}



public String getAction_time() {
	return action_time;
}



public void setAction_time(String action_time) {
	this.action_time = action_time;
}



public String getFinish_time() {
	return finish_time;
}



public void setFinish_time(String finish_time) {
	this.finish_time = finish_time;
}



public String getUrl() {
	return url;
}



public void setUrl(String url) {
	this.url = url;
}



public String getIp_address() {
	return ip_address;
}



public void setIp_address(String ip_address) {
	this.ip_address = ip_address;
}



public int getAction_net() {
	return action_net;
}



public void setAction_net(int action_net) {
	this.action_net = action_net;
}



public String getUser_code() {
	return user_code;
}



public void setUser_code(String user_code) {
	this.user_code = user_code;
}



public String getApp_name() {
	return app_name;
}



public void setApp_name(String app_name) {
	this.app_name = app_name;
}



public String getMachine() {
	return machine;
}



public void setMachine(String machine) {
	this.machine = machine;
}



public String getMachine_type() {
	return machine_type;
}



public void setMachine_type(String machine_type) {
	this.machine_type = machine_type;
}



public String getMachine_version() {
	return machine_version;
}



public void setMachine_version(String machine_version) {
	this.machine_version = machine_version;
}

public boolean isRoot() {
	return isRoot;
}



public void setRoot(boolean isRoot) {
	this.isRoot = isRoot;
}



public RequestBean(Context c){
	super();
	this.context=c;
}

/**
 * Leaves context null, so ToJsonStr(1) produces "{}" for beans built this way.
 */
public RequestBean()
{
	super();
}

}
