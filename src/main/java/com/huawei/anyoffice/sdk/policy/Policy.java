/*
 * Fetches a per-user policy from a SOAP-style web service on a background thread, caches it in the
 * "MDMPOLICY" SharedPreferences keyed by user name, and pushes it into native code through
 * SDKPolicy. In updatePolicy the worker calls savePolicy before setPolicy, so the stored copy is
 * current when setPolicy reads isSaveDB back through PolicyUtils. loadPolicyAndSet reapplies the
 * cached copy without any network call. Static fields hold the last request, context and user, and
 * isUpdatePolicy makes later updatePolicy calls return early once one fetch has succeeded.
 */
package com.huawei.anyoffice.sdk.policy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.log.netUtils.LogHttpHelper;

public class Policy{
    public static String TAG = "MDMPOLICY";
   
    public static String POLICY_URL = "https://mdm-policy.example:7080/policyplatform/getMonStatus";
    /**
     * Last request body built by updatePolicy.
     */
    public static String request = "";
    
    public static String  mUsername = "";
    public static Context mContext  = null;
    
    public static Policy instance = null;
    
    /**
     * Set only after a fetched policy was saved and applied.
     */
    public static boolean isUpdatePolicy = false;
    
    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public synchronized static Policy getInstance() {
        if (null == instance) {
            instance = new Policy();
        }
        return instance;
    }
    
    /**
     * The user name is the key. "LastName" records the most recent user, and loadPolicyAndSet and
     * PolicyUtils fall back to it when no user name is available.
     */
    public static void savePolicy(Context context, String policy, String username){
        SharedPreferences sp = context.getSharedPreferences("MDMPOLICY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(username, policy);
        editor.putString("LastName", username);
        editor.commit();
        Log.i(TAG , "savePolicy OK");

    }
    
    /**
     * The isSaveDB check reads the stored copy, not the policy argument. An empty policy is logged
     * and then handled like any other; an UserNotAuthenticatedException is logged and swallowed.
     */
    public static void setPolicy(String policy) {
        
        if (TextUtils.isEmpty(policy)) {
            Log.e(TAG , "setPolicy: policy is empty");
        }
        try {
            SDKPolicy.getInstance().setPolicytoNative(policy);
            
            String isSaveDB = PolicyUtils.getPolicybyAttributes("isSaveDB");            
            Log.i(TAG, "isSaveDB:  " + isSaveDB);
            // getPolicybyAttributes returns "" rather than null when nothing matches, so this
            // compare always runs. Any value other than "1" skips the log upload.
            if(isSaveDB.equals("1")){
                LogHttpHelper.uploadAllLog();
            }
            
        } catch (UserNotAuthenticatedException e) {
           Log.e(TAG, "UserNotAuthenticatedException error");
        }
    }
    
    
    /**
     * Example: with username "" and "LastName" set to "u1", the entry under key "u1" is loaded.
     * With neither present, the method returns without doing anything.
     */
    public void loadPolicyAndSet(Context context, String username) {
        SharedPreferences sp = context.getSharedPreferences("MDMPOLICY", Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(username)) {
            Log.i(TAG , "loadPolicyAndSet policy ,username is empty"); 
           username = sp.getString("LastName", "");
            if (TextUtils.isEmpty(username)) {
                Log.i(TAG , "loadPolicyAndSet policy ,LastName is empty");
                return;
            }
        }
        String policy = sp.getString(username, "");
        if (TextUtils.isEmpty(policy)) {
            return;
        }
        // A cached text without "monStatus" is ignored silently.
        if(policy.contains("monStatus")){
            setPolicy(policy);
        }else{
            return;
        }
    }
    
    public void updatePolicy(Context context, String username) {
        
        if(isUpdatePolicy){
            Log.i(TAG , "policy   has been updated,"); 
            return ;
        }
        
        if (TextUtils.isEmpty(username)) {
            Log.i(TAG , "upload policy ,username is empty");
            return ;
        }
        
        // The thread uses the captured parameters, not these static fields.
        mContext = context ;
        mUsername = username;
        
        // The body is a run of item elements, each with key, value and type. The user name is
        // HTML-escaped so that characters such as < or & cannot break the XML.
        String req =  "<item><key>deviceType</key><value>2</value><type>string</type></item>";
        req +=  "<item><key>domainAccount</key><value>" + TextUtils.htmlEncode(username) + "</value><type>string</type></item>";
        request = req;
        final String reqCopy = req;
        
        // The method returns before the fetch completes. Calls made before any fetch finishes each
        // start their own thread, because isUpdatePolicy is set only at the end.
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {  
                Log.i(TAG , "upload policy");
                String policy = WebserviceHelper.operation(Policy.POLICY_URL, "getMonStatus", reqCopy);
                
                // An empty or null response leaves isUpdatePolicy false, so the next updatePolicy
                // call fetches again.
                if (TextUtils.isEmpty(policy)) {
                    return ;
                }
               
                savePolicy(context, policy, username);                                 
                setPolicy(policy);
                isUpdatePolicy = true;
            }
        });
        thread.start();
    }
}
