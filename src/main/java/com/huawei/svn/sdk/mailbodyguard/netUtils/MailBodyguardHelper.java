/*
 * Static entry points that connect the token request, the policy request and the local policy
 * store. getTokenAndPolicy fetches a token, and only if the "result" field of its reply is
 * non-empty does it call getMailPolicyFromService. That method parses the policy reply and records
 * lastRequestTime when the reply is non-empty. networkRecoveryAndRequest reads lastRequestTime to
 * decide whether to run the chain again. The remaining methods turn incoming JSON arrays into
 * MailPolicyBean lists and pass them to MailPolicyBiz for querying, marking as read, or deleting
 * and uploading. They can also parse pushed commands into policy data. All state lives in static
 * fields shared by every caller.
 */
package com.huawei.svn.sdk.mailbodyguard.netUtils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.netUtils.HttpCallbackListener;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.svn.sdk.mailbodyguard.MailBodyGuardUtils;
import com.huawei.svn.sdk.mailbodyguard.MailPolicyBean;
import com.huawei.svn.sdk.mailbodyguard.MailPolicyBiz;
import com.huawei.svn.sdk.mailbodyguard.PostNewPolicyListener;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MailBodyguardHelper {
    public static final String TAG = "MailBodyguardLog";

    public static int matchInvalidTime = 8;
    public static int noMatchInvalidTime = 7;

    /**
     * Reassigned from MailPolicyBiz.getInstance on each use, so it holds whatever that call last
     * returned.
     */
    public static MailPolicyBiz biz;
    /**
     * Stays null until a policy reply with a non-empty body arrives; it holds the value of
     * MailBodyGuardUtils.getSysTime at that moment.
     */
    public static String lastRequestTime = null;
    public static PostNewPolicyListener postNewPolicyListener;

    /**
     * The array is logged first, so it must be non-null; the entries are converted by
     * JSONArray2ListforDelete and passed to updateAndUploadMqs.
     */
    public static void deletePolicyMailCallback(JSONArray array) {
        Log.i(TAG, "deletePolicyMailCallback JSONArray is:  " + array.toString());
        Context context = SDKContext.getInstance().getContext();
        List<MailPolicyBean> list = MailBodyGuardUtils.JSONArray2ListforDelete(array);
        biz = MailPolicyBiz.getInstance(context);
        biz.updateAndUploadMqs(list);
    }


    /**
     * Returns false both when havePolicy returns null and when it returns an empty list.
     */
    public static boolean getMailPolicy() {
        Context context = SDKContext.getInstance().getContext();
        biz = MailPolicyBiz.getInstance(context);
        List<MailPolicyBean> mailPolicy = biz.havePolicy();
        return mailPolicy != null && mailPolicy.size() > 0;

    }

    /**
     * token is the dynamic token, sent as the Authorization header. Request failures are already
     * passed to onError and are only printed here, never propagated.
     */
    public static void getMailPolicyFromService(String token) {
        // Taken before the request, so takeTime covers the network round trip and the parsing done
        // in onFinish.
        final long startgetMailPolicy = System.currentTimeMillis();
        try {
            final Context context = SDKContext.getInstance().getContext();
            // sendHttpRequest calls the listener before it returns, so this call blocks its thread
            // for the whole request, up to the connect and read timeouts.
            GetMailPolicyRequester.getInstance().sendHttpRequest(token, context, new HttpCallbackListener() {

                @Override
                public void onError(Exception e) {
                    Log.i(TAG, "onError： " + e.getMessage());
                }

                @Override
                public void onFinish(String response, int responseCode) {
                    // Parsing runs even on an empty body, but only a non-empty body updates
                    // lastRequestTime, so an empty reply does not hold back the next retry.
                    MailBodyGuardUtils.parseJsonData(response, context);
                    if (!TextUtils.isEmpty(response)) {
                        lastRequestTime = MailBodyGuardUtils.getSysTime();
                    }
                    long takeTime = System.currentTimeMillis() - startgetMailPolicy;
                    Log.i(TAG, "getMailPolicyFromService  takeTime= " + takeTime);
                    Log.i(TAG, "getMailPolicyFromService onFinish code is:  " + responseCode + " ,content is: " + response);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getTokenAndPolicy() {
        try {
            // On failure the token requester calls onError and then throws, so the error is logged
            // by the callback and printed by the catch below.
            GetDynamicToken.getInstance().sendHttpRequest(new HttpCallbackListener() {
                @Override
                public void onError(Exception e) {
                    Log.i(TAG, "getToken  onError:  " + e.getMessage());

                }

                @Override
                public void onFinish(String response, int responseCode) {
                    JSONObject jsonObj = null;
                    try {
                        // A body that is not a JSON object is logged, and the chain stops without
                        // requesting a policy.
                        jsonObj = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i(TAG, "getToken  JSONException:  " + e.getMessage());
                    }
                    if (jsonObj == null) {
                        return;
                    }
                    // optString gives an empty string when "result" is missing, which also skips
                    // the policy request.
                    String result = jsonObj.optString("result");
                    if (!TextUtils.isEmpty(result)) {
                        getMailPolicyFromService(result);
                    }

                }

            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void networkRecoveryAndRequest() {

        // No successful fetch has been recorded yet, so the chain runs without a time check.
        if (TextUtils.isEmpty(lastRequestTime)) {
            Log.i(TAG, "networkRecoveryAndRequest, init first request.");
            getTokenAndPolicy();
        } else {
            try {
                // The chain runs again only when judgmentDate accepts the gap between
                // lastRequestTime and now against 2L; otherwise nothing is requested, and the log
                // text speaks of two minutes.
                boolean isJudged = MailBodyGuardUtils.judgmentDate(lastRequestTime, MailBodyGuardUtils.getSysTime(), 2L);
                if (isJudged) {
                    getTokenAndPolicy();
                } else {
                    Log.i(TAG, "networkRecoveryAndRequest, not more than two mimutes.");
                }
            } catch (Exception ex) {
                Log.i(TAG, "networkRecoveryAndRequest, Exception: " + ex.getMessage());
            }
        }

    }

    public static void parseImCommandAndInsertData(String oprContext) {
        try {
            Log.i(TAG, "parseImCommandAnddeleteData,oprContext is:  " + oprContext);
            // getString throws when "MDMCommand" is absent; the throw lands in the catch, and
            // nothing is inserted.
            JSONObject oprobj = new JSONObject(oprContext);
            String mailpolicy = oprobj.getString("MDMCommand");
            // Only command text containing "mailpoliocy" is treated as policy data, and it is
            // parsed with the application context rather than getContext.
            if (!TextUtils.isEmpty(mailpolicy) && mailpolicy.contains("mailpoliocy")) {
                Context context = SDKContext.getInstance().getAppContext();
                MailBodyGuardUtils.parseIMData(mailpolicy, context);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the incoming entries, finds the stored policies that match them, and marks those as
     * read before returning them as a JSON array.
     */
    public static JSONArray querytPolicyMail(JSONArray array) {
        Log.i(TAG, "querytPolicyMail JSONArray is:  " + array.toString());
        Context context = SDKContext.getInstance().getContext();
        List<MailPolicyBean> welinklist = MailBodyGuardUtils.JSONArray2List(array);
        biz = MailPolicyBiz.getInstance(context);
        List<MailPolicyBean> list = biz.getQueryList(welinklist);
        Log.i(TAG, "querytPolicyMail matched listsize is:  " + list.size());
        biz.updateReadStatus(list);
        return MailBodyGuardUtils.List2JSONArray(list);
    }

    /**
     * A null listener is ignored, so the previously set listener, if any, stays in place.
     */
    public static void setPostNewPolicyListener(PostNewPolicyListener listener) {
        if (listener != null) {
            postNewPolicyListener = listener;
        } else {
            Log.i(TAG, "setPostNewPolicyListener PostNewPolicyListener is null.");
        }
    }
}
