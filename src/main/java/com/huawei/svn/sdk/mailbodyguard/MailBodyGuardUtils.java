/*
 * Converts mail-guard policy data between JSON and MailPolicyBean objects, builds the feedback
 * JSON sent back through MailPolicyBiz, and formats dates for these messages. parseIMData and
 * parseJsonData share one flow. getData turns a JSON array into beans, and any stored policy with
 * the same title and sender is deleted. A receipt is then sent, and toRepeatData drops beans whose
 * policy_id and serial number are already stored. The remaining beans are inserted, and the
 * listener on MailBodyguardHelper is told for each inserted bean whether its operation carries the
 * rollback bit.
 */
package com.huawei.svn.sdk.mailbodyguard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.svn.sdk.mailbodyguard.netUtils.MailBodyguardHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MailBodyGuardUtils
{
    /**
     * Missing keys become empty strings through optString. isRollback true is stored as "1", and
     * false or missing as "0". If an exception occurs part way through, the beans already added
     * are still returned.
     */
    public static List<MailPolicyBean> JSONArray2List(JSONArray jsonArray)
    {
        List<MailPolicyBean> list = new ArrayList<MailPolicyBean>();
        if (jsonArray != null && jsonArray.length() != 0)
        {
            try
            {
                MailPolicyBean bean;
                for (int index = 0; index < jsonArray.length(); index++)
                {
                    bean = new MailPolicyBean();
                    JSONObject reader = jsonArray.getJSONObject(index);
                    bean.setSender_emailAddr(reader.optString("sender_emailAddr"));
                    // The title is stored Base64-encoded, using the platform default charset and
                    // NO_WRAP, so List2JSONArray has to decode it.
                    String title = Base64.encodeToString(reader.optString("email_title").getBytes(),
                            Base64.NO_WRAP);
                    bean.setEmail_title(title);
                    String isRoolback = reader.optBoolean("isRollback") ? "1" : "0";
                    bean.setIsrollback(isRoolback);
                    bean.setReadFlag(reader.optString("readFlag"));
                    list.add(bean);
                    Log.i("MailBodyguardLog", "qurymaik JSONArray2List ,  sender_emailAddr: "
                            + reader.optString("sender_emailAddr") + " ,email_title "
                            + reader.optString("email_title"));
                }
                Log.i("MailBodyguardLog", "JSONArray2List data size is:  " + list.size());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.i("MailBodyguardLog", "JSONArray2List Exception is:  " + e.getMessage());
            }
        }
        return list;
    }

    /**
     * Unlike JSONArray2List, this keeps the title as received and reads the policy, serial,
     * account and recipient fields, but not isRollback.
     */
    public static List<MailPolicyBean> JSONArray2ListforDelete(JSONArray jsonArray)
    {
        List<MailPolicyBean> list = new ArrayList<MailPolicyBean>();
        if (jsonArray != null && jsonArray.length() != 0)
        {
            try
            {
                MailPolicyBean bean;
                for (int index = 0; index < jsonArray.length(); index++)
                {
                    bean = new MailPolicyBean();
                    JSONObject reader = jsonArray.getJSONObject(index);
                    bean.setSender_emailAddr(reader.optString("sender_emailAddr"));
                    bean.setEmail_title(reader.optString("email_title"));
                    bean.setReadFlag(reader.optString("readFlag"));
                    bean.setPolicy_id(reader.optString("policy_id"));
                    bean.setSerial_num(reader.optString("serial_num"));
                    bean.setW3Account(reader.optString("w3Account"));
                    bean.setRecipient_emailAddr(reader.optString("recipient_emailAddr"));
                    list.add(bean);
                }
                Log.i("MailBodyguardLog", "JSONArray2ListforDelete data size is:  " + list.size());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.i("MailBodyguardLog", "JSONArray2ListforDelete Exception:  " + e.getMessage());
            }
        }

        return list;
    }
    
    /**
     * Each email_title is Base64-decoded before output, so beans must carry encoded titles. An
     * invalid title throws, the exception is caught, and the array keeps only the entries built
     * before it. Mark, time and operation fields are not written.
     */
    public static JSONArray List2JSONArray(List<MailPolicyBean> list)
    {
        JSONArray jsonArray = new JSONArray();
        if (list != null && list.size() != 0)
        {
            try
            {
                JSONObject content;
                MailPolicyBean bean;
                for (int i = 0; i < list.size(); i++)
                {
                    content = new JSONObject();
                    bean = list.get(i);
                    String title = new String(Base64.decode(bean.getEmail_title(), Base64.DEFAULT));
                    content.put("email_title", title);
                    content.put("sender_emailAddr", bean.getSender_emailAddr());
                    content.put("policy_id", bean.getPolicy_id());
                    content.put("serial_num", bean.getSerial_num());
                    content.put("w3Account", bean.getW3Account());
                    content.put("recipient_emailAddr", bean.getRecipient_emailAddr());
                    jsonArray.put(content);
                    Log.i("MailBodyguardLog", "querytPolicyMail matched List2JSONArray is:  " + bean.toString());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.i("MailBodyguardLog", "querytPolicyMail  List2JSONArray Exception:  " + e.getMessage());
            }
        }
        return jsonArray;
    }
    
    /**
     * This is the rollback bit inside a policy's numeric operation. An operation of 4096 or 4097
     * has it set (4097 & 0x1000 = 0x1000), while 1 does not.
     */
    public static int operationsIsRollBack = 0x1000;
    
    /**
     * The account comes from the SDK's current user rather than from the bean, and only the bean's
     * policy_id is used. Any failure returns an empty string.
     */
    public static String craeteReceviContent(MailPolicyBean data)
    {
        String str_content = "";
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            String now = formatter.format(date);
            
            JSONObject object = new JSONObject();
            object.put("policy_id", data.getPolicy_id());
            object.put("receive_result", "1");
            object.put("w3Account", SDKContext.getInstance().getUserName());
            object.put("receive_time", now);
            str_content = object.toString();
        }
        catch (Exception e)
        {
            Log.i("MailBodyguardLog", e.getMessage());
        }
        
        return str_content;
    }
    
    public static String craeteUploadContent(MailPolicyBean data)
    {
        String str_content = "";
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            String now = formatter.format(date);
            
            JSONObject object = new JSONObject();
            object.put("policy_id", data.getPolicy_id());
            object.put("serial_num", data.getSerial_num());
            object.put("w3Account", data.getW3Account());
            object.put("recipient_emailAddr", data.getRecipient_emailAddr());
            object.put("operation_result", "1");
            object.put("operation_time", now);
            object.put("operation_num", 1);
            // readFlag "1" reports zero unread mails and any other value reports one. A null
            // readFlag throws here, is caught below, and the method returns an empty string.
            if (data.getReadFlag().equals("1"))
            {
                object.put("unread_num", "0");
            }
            else
            {
                object.put("unread_num", "1");
            }
            object.put("client_type", "mdm");
            str_content = object.toString();
            Log.i("MailBodyguardLog", "craeteUploadContent str_content: " + str_content);

        }
        catch (Exception e)
        {
            Log.i("MailBodyguardLog", "craeteUploadContent exception: " + e.getMessage());
        }
        
        return str_content;
    }
    
    /**
     * Single quotes in every field except email_title are turned into double quotes, and missing
     * keys become "". A null or empty array returns an empty list, and an exception keeps the
     * beans parsed so far.
     */
    public static List<MailPolicyBean> getData(JSONArray jsonArray)
    {
        List<MailPolicyBean> dataList = new ArrayList<MailPolicyBean>();
        if (jsonArray == null || jsonArray.length() == 0)
        {
            return dataList;
        }
        try
        {
            MailPolicyBean bodyBean;
            for (int i = 0; i < jsonArray.length(); i++)
            {
                bodyBean = new MailPolicyBean();
                JSONObject object = jsonArray.getJSONObject(i);
                bodyBean.setStart_time(object.optString("start_time").replace("'", "\""));
                bodyBean.setPolicy_id(object.optString("policy_id").replace("'", "\""));
                bodyBean.setW3Account(object.optString("w3Account").replace("'", "\""));
                bodyBean.setMark_color(object.optString("mark_color").replace("'", "\""));
                bodyBean.setSender_emailAddr(object.optString("sender_emailAddr").replace("'", "\""));
                bodyBean.setEnd_time(object.optString("end_time").replace("'", "\""));
                bodyBean.setRecipient_emailAddr(object.optString("recipient_emailAddr").replace("'", "\""));
                bodyBean.setSerial_num(object.optString("serial_num").replace("'", "\""));
                bodyBean.setOperation(object.optString("operation").replace("'", "\""));
                bodyBean.setMark_name(object.optString("mark_name").replace("'", "\""));
                bodyBean.setEmail_title(object.optString("email_title"));

                dataList.add(bodyBean);
                Log.i("MailBodyguardLog", "receive policy is: " + bodyBean.toString());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return dataList;
    }
    
    public static String getPastDate(int past)
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a negative day rolls into the previous year. On day 3
        // with past 5 the day becomes -2, which normalizes to 29 December of the year before.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date pastDay = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(pastDay);
    }
    
    /**
     * Moves back the given number of hours, then sets minute, second and millisecond to their
     * maximum, giving the last instant of that hour. At 14:20 with hour 2 the result is 12:59:59.
     */
    public static String getDateRoll(int hour)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.HOUR, -hour);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        Date rolledTime = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(rolledTime);
    }
    
    /**
     * Returns whether endTime is at least minute minutes after strDate; an end before the start
     * gives false. From 10:00:00 to 10:30:00, minute 30 gives 30.0 >= 30, which is true, while 31
     * gives false. A string not in yyyy-MM-dd HH:mm:ss makes parse throw ParseException to the
     * caller.
     */
    public static boolean judgmentDate(String strDate, String endTime, long minute) throws Exception
    {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = dfs.parse(strDate);
        Date endDate = dfs.parse(endTime);
        long elapsedMillis = endDate.getTime() - startDate.getTime();
        if (elapsedMillis < 0)
        {
            return false;
        }
        else
        {
            double elapsedMinutes = (elapsedMillis * 1.0) / (60 * 1000);
            return elapsedMinutes >= minute;
        }
        
    }
    
    /**
     * Parses mail policies pushed by IM and stores the new ones.
     */
    public static void parseIMData(String data, Context context)
    {
        try
        {
            // The check looks for three backslashes in a row, and replaceAll's pattern matches a
            // single backslash. Once the check passes, every backslash in the payload is removed
            // before JSON parsing.
            if (data.contains("\\\\\\"))
            {
                data = data.replaceAll("\\\\", "");

            }
            
            MailPolicyBiz biz = MailPolicyBiz.getInstance(context);
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.optJSONArray("mailpoliocy");

            List<MailPolicyBean> dataList = MailBodyGuardUtils.getData(jsonArray);
            
            for (MailPolicyBean poliocyBean : dataList)
            {
                // A stored policy with the same title and sender is deleted so the incoming bean
                // replaces it. Deletion runs before toRepeatData reads the table, so the deleted
                // row can no longer filter out its incoming copy.
                if (biz.qurytPolicy(poliocyBean.getEmail_title(), poliocyBean.getSender_emailAddr()))
                {
                    // update  
                    biz.deletePolicy(poliocyBean.getEmail_title(), poliocyBean.getSender_emailAddr());
                }
            }
            if (dataList.size() > 0)
            {
                // Only one receipt is sent per message, built from the first bean's policy_id,
                // however many policies arrive.
                biz.sendMqsHttp(craeteReceviContent(dataList.get(0)), "T_EMAILGUARD_MDMFEEDBACK");
            }
            
            List<MailPolicyBean> dataRepeat = toRepeatData(dataList);
            if (dataRepeat != null && dataRepeat.size() > 0)
            {
                biz.insertMailPolicyWithList(dataRepeat);
                
                if (MailBodyguardHelper.postNewPolicyListener != null)
                {
                    for (int i = 0; i < dataRepeat.size(); i++)
                    {
                        String str_operation = dataRepeat.get(i).getOperation();
                        // A non-numeric or empty operation throws NumberFormatException, which is
                        // caught below. The inserts have already happened by then, but the
                        // listener is not called for the remaining beans.
                        int operations = Integer.parseInt(str_operation);
                        if (operationsIsRollBack == (operations & operationsIsRollBack))
                        {
                            MailBodyguardHelper.postNewPolicyListener.postEventBus(true);
                            android.util.Log.i("MailBodyguardLog", "getMailPolicyFromService postEventBus operation rollback");
                        }
                        else
                        {
                            MailBodyguardHelper.postNewPolicyListener.postEventBus(false);
                            android.util.Log.i("MailBodyguardLog", "getMailPolicyFromService postEventBus operation not rollback");
                        }
                    }
                }
                else
                {
                    Log.i("MailBodyguardLog", "getMailPolicyFromIM postNewPolicyListener is null.");
                }
            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Only an MDMCommand string that contains "mailpoliocy" is passed on to parseIMData, with the
     * SDK's own context. A missing MDMCommand key makes getString throw JSONException, which ends
     * the call.
     */
    public static void parseImCommandAnddeleteData(String data)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(data);
            String command = jsonObject.getString("MDMCommand");
            if (!TextUtils.isEmpty(command) && command.contains("mailpoliocy"))
            {
                parseIMData(command, SDKContext.getInstance().getContext());
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
    }
    
    public static void parseJsonData(String data, Context context)
    {
        try
        {
            MailPolicyBiz biz = MailPolicyBiz.getInstance(context);
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            List<MailPolicyBean> dataList = MailBodyGuardUtils.getData(jsonArray);
            if (dataList.size() > 0)
            {
                
                // A receipt is sent once per run of equal policy_id values, so ids A, A, B, A send
                // three receipts (A, B, A). Because policy_id starts at "", a first bean with an
                // empty policy_id sends none.
                String policy_id = "";
                for (MailPolicyBean policyBean : dataList)
                {
                    if (!policy_id.equals(policyBean.getPolicy_id()))
                    {
                        biz.sendMqsHttp(craeteReceviContent(policyBean), "T_EMAILGUARD_MDMFEEDBACK");
                    }
                    if (biz.qurytPolicy(policyBean.getEmail_title(), policyBean.getSender_emailAddr()))
                    {
                        biz.deletePolicy(policyBean.getEmail_title(), policyBean.getSender_emailAddr());
                    }
                    policy_id = policyBean.getPolicy_id();
                }
            }
            
            // Filtering, inserting and notifying work as in parseIMData. Here a missing listener
            // and an empty result are each logged.
            List<MailPolicyBean> dataRepeat = toRepeatData(dataList);
            if (dataRepeat != null && dataRepeat.size() > 0)
            {
                biz.insertMailPolicyWithList(dataRepeat);
                
                if (MailBodyguardHelper.postNewPolicyListener != null)
                {
                    for (int i = 0; i < dataRepeat.size(); i++)
                    {
                        String str_operation = dataRepeat.get(i).getOperation();
                        int operations = Integer.parseInt(str_operation);
                        if (operationsIsRollBack == (operations & operationsIsRollBack))
                        {
                            MailBodyguardHelper.postNewPolicyListener.postEventBus(true);
                            Log.i("MailBodyguardLog", "getMailPolicyFromService postEventBus operation rollback");
                        }
                        else
                        {
                            MailBodyguardHelper.postNewPolicyListener.postEventBus(false);
                            Log.i("MailBodyguardLog", "getMailPolicyFromService postEventBus operation not rollback");
                        }
                    }
                }
                else
                {
                    Log.i("MailBodyguardLog", "getMailPolicyFromService postNewPolicyListener is null.");
                }
            }
            else
            {
                Log.i("MailBodyguardLog", "toRepeatData data is null.");
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * When the table is empty, the input list itself is returned, not a copy. Otherwise a bean is
     * kept only if no stored row has the same policy_id joined with serial_num. Duplicates within
     * dataList are all kept, and the table is read through the SDK's context.
     */
    public static List<MailPolicyBean> toRepeatData(List<MailPolicyBean> dataList)
    {
        List<MailPolicyBean> resultList = new ArrayList<MailPolicyBean>();
        
        SDKContext context = SDKContext.getInstance();
        MailPolicyBiz biz = MailPolicyBiz.getInstance(context.getContext());
        List<MailPolicyBean> list = biz.getALLRecordFromDB();
        if (list.size() == 0)
        {
            return dataList;
        }
        else
        {
            Map<String, MailPolicyBean> map = new HashMap<String, MailPolicyBean>();
            for (MailPolicyBean bean1 : list)
            {
                String sKey = bean1.getPolicy_id() + bean1.getSerial_num();
                map.put(sKey, bean1);
            }
            for (MailPolicyBean bean2 : dataList)
            {
                MailPolicyBean tempData = map.get(bean2.getPolicy_id() + bean2.getSerial_num());
                if (tempData == null)
                {
                    resultList.add(bean2);
                }
            }
        }
        
        return resultList;
    }
    
    /**
     * Uses the same pattern that judgmentDate parses, so its result can be passed there directly.
     */
    public static String getSysTime()
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        return formatter.format(curDate);
    }
    
    // get the current version name
    public static String getVersionName(Context contxt)
    {
        String versionName = "";
        try
        {
            PackageManager manager = contxt.getPackageManager();
            PackageInfo info = manager.getPackageInfo(contxt.getPackageName(), 0);
            versionName = info.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            versionName = "";
            e.printStackTrace();
        }
        return versionName;
        
    }
    
}
