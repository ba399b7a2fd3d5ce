/*
 * Keeps mail policy records in one SQLite table and matches mail descriptions against them.
 * Policies enter through insertMailPolicyWithList with status '0'. getQueryList turns a list of
 * mails into one OR-joined WHERE clause over the operation bit flags, title and sender, and
 * updateAndUploadMqs later marks rows status '1' with a timestamp while posting each bean through
 * sendMqsHttp on a background thread. havePolicy first purges stale rows with
 * deleteLastSevenDayDate (old inserttime) and deleteMatchedDate (old matched rows), then checks
 * whether any policy is left. Each database method gets its own handle from DBOpenHelper through
 * the static mContext and closes it when done.
 */
package com.huawei.svn.sdk.mailbodyguard;

import android.content.Context;
import android.database.Cursor;

import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.log.netUtils.HttpCallbackListener;
import com.huawei.anyoffice.sdk.log.netUtils.SendLogRequester;
import com.huawei.svn.sdk.mailbodyguard.netUtils.MailBodyguardHelper;
import com.huawei.svn.sdk.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MailPolicyBiz {
    /**
     * Column names of the table. wrapMailPolicy reads cursor columns by these names and the SQL
     * builders splice them into SQL text, so each one must equal a real column.
     */
    public  String START_TIME="start_time";
    public  String POLICY_ID="policy_id";
    public  String W3ACCOUNT="w3Account";
    public  String MARK_COLOR="mark_color";
    public  String SENDER_EMAILADDR="sender_emailAddr";
    public  String END_TIME="end_time";
    public  String RECIPIENT_EMAILADDR="recipient_emailAddr";
    public  String SERIAL_NUM="serial_num" ;
    public  String OPERATION="operation";
    public  String MARK_NAME="mark_name" ;
    public  String EMAIL_TITLE="email_title" ;
    public  String UPDATETIME="updatetime";
    public  String STATUS="status" ;
    public  String READFLAG="readFlag" ;
    public  String INSERTTIME="inserttime" ;
    /**
     * Bits of the stored operation value, tested in getQueryList as (operation & bit) = bit: 2
     * marks a move-to-trash policy and 4096 a rollback one.
     */
    public int operationsMoveToTrash = 2;
    public int operationsRollBack = 4096;
    public int matchesSubjectOnly = 64; //以title和operation为匹配条件（邮件标题）
    public int matchesSenderOnly = 128; //以sendEmailAddr为匹配条件


    /**
     * Set once by getInstance; every later call returns this same object.
     */
    public static MailPolicyBiz instance;

    /**
     * Synchronized so that two threads cannot build two instances. The context is stored only on
     * the first call, so a context passed later is ignored, and the static mContext is shared by
     * every database call.
     */
    public static synchronized MailPolicyBiz getInstance(Context context) {
        if (instance == null) {
            instance = new MailPolicyBiz();
            mContext = context;
        }
        return instance;
    }

    /**
     * For MailPolicyBean this yields "table_MailPolicyBean", the same name that several queries
     * below write out literally.
     */
    private String getTableNameByClass(Class<?> clazz) {
        return "table_" + clazz.getSimpleName();
    }

    public  final String TABLE_MAILPOLICY = getTableNameByClass(MailPolicyBean.class);
    public static Context mContext;

    //转义单引号，生成SQL字符串字面量
    private static String quoteSql(String value) {
        // Doubles each single quote and wraps the result in quotes, so O'Neil becomes 'O''Neil'.
        // String.valueOf turns null into the text null, so a null field is written as the string
        // 'null', not as SQL NULL.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }


    /**
     * Reads the whole table into beans. If the handle is null or the query throws, the empty list
     * is returned; the elapsed milliseconds are logged either way.
     */
    public List<MailPolicyBean> getALLRecordFromDB(){
        final long time1 = System.currentTimeMillis();
        List<MailPolicyBean> mMailDataBaseList = new ArrayList<>();
        SQLiteDatabase db = DBOpenHelper.getInstance(mContext,MailPolicyBean.class).getSQLiteDatabase();
        Cursor cursor = null;
        if (db!=null) {
            try{
                cursor = db.rawQuery("select * from "+TABLE_MAILPOLICY,null);
                mMailDataBaseList = wrapMailPolicy(cursor);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(cursor!=null){
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        final long time2 = System.currentTimeMillis();
        Log.i("MailBodyguardLog","getALLRecordFromDB takeTime=" + (time2 -time1));

        return mMailDataBaseList;
    }

     //将游标中的记录封装为策略列表
    private List<MailPolicyBean> wrapMailPolicy(Cursor cursor) {
         // Walks the cursor from its current position to the end, making one bean per row, then
         // closes the cursor, so callers must not reuse it. isrollback is not read, so it stays
         // null in every bean returned.
         List<MailPolicyBean> mMailDataBaseList =new LinkedList<>();
        while (cursor.moveToNext()){
            String start_time = cursor.getString(cursor.getColumnIndex(START_TIME));
            String policy_id = cursor.getString(cursor.getColumnIndex(POLICY_ID));
            String w3Account = cursor.getString(cursor.getColumnIndex(W3ACCOUNT));
            String mark_color = cursor.getString(cursor.getColumnIndex(MARK_COLOR));
            String sender_emailAddr = cursor.getString(cursor.getColumnIndex(SENDER_EMAILADDR));
            String end_time = cursor.getString(cursor.getColumnIndex(END_TIME));
            String recipient_emailAddr = cursor.getString(cursor.getColumnIndex(RECIPIENT_EMAILADDR));
            String serial_num = cursor.getString(cursor.getColumnIndex(SERIAL_NUM));
            String operation = cursor.getString(cursor.getColumnIndex(OPERATION));
            String mark_name = cursor.getString(cursor.getColumnIndex(MARK_NAME));
            String email_title = cursor.getString(cursor.getColumnIndex(EMAIL_TITLE));
            String updatetime = cursor.getString(cursor.getColumnIndex(UPDATETIME));
            String status = cursor.getString(cursor.getColumnIndex(STATUS));
            // These locals shadow the column-name fields, so this. is needed to reach the field
            // values.
            String READFLAG = cursor.getString(cursor.getColumnIndex(this.READFLAG));
            String INSERTTIME = cursor.getString(cursor.getColumnIndex(this.INSERTTIME));
            MailPolicyBean policyBean = new MailPolicyBean();
            policyBean.setStart_time(start_time);
            policyBean.setPolicy_id(policy_id);
            policyBean.setW3Account(w3Account);
            policyBean.setMark_color(mark_color);
            policyBean.setSender_emailAddr(sender_emailAddr);
            policyBean.setEnd_time(end_time);
            policyBean.setRecipient_emailAddr(recipient_emailAddr);
            policyBean.setSerial_num(serial_num);
            policyBean.setOperation(operation);
            policyBean.setMark_name(mark_name);
            policyBean.setEmail_title(email_title);
            policyBean.setUpdatetime(updatetime);
            policyBean.setStatus(status);
            policyBean.setReadFlag(READFLAG);
            policyBean.setInserttime(INSERTTIME);
            mMailDataBaseList.add(policyBean);
        }
        cursor.close();
        return mMailDataBaseList;
    }

    /**
     * Deletes policies whose inserttime is older than the cutoff from
     * getPastDate(noMatchInvalidTime). Returns the rows it selected; the list is empty if the
     * handle is null or the select fails.
     */
    public List<MailPolicyBean> deleteLastSevenDayDate(){
        SQLiteDatabase db = DBOpenHelper.getInstance(mContext, MailPolicyBean.class).getSQLiteDatabase();
        List<MailPolicyBean> mMailDataBaseList = new ArrayList<>();
        Cursor cursor = null;
        if(db!=null){
            try {
                // The cutoff is quoted as a text literal, so SQLite compares it with inserttime as
                // strings, and the order depends on both sides sharing one date format.
                cursor = db.rawQuery("select "+"* from "+TABLE_MAILPOLICY+" where "+INSERTTIME+" < '"+ MailBodyGuardUtils.getPastDate(MailBodyguardHelper.noMatchInvalidTime) +"'",null);
                Log.i("MailBodyguardLog", "LastSevenDayDate is: " + MailBodyGuardUtils.getPastDate(MailBodyguardHelper.noMatchInvalidTime));
                mMailDataBaseList = wrapMailPolicy(cursor);
                Log.i("MailBodyguardLog", "selectLastSevenDayDate listSize: " + mMailDataBaseList.size());
                if(mMailDataBaseList.size()>0){
                    for(MailPolicyBean mail:mMailDataBaseList){
                        // Deletes by policy_id with a bound argument, so any row sharing that id
                        // is removed too, including rows the select did not pick.
                        long deletedRows = db.delete(TABLE_MAILPOLICY,POLICY_ID + " = ? ",new String[]{mail.getPolicy_id()} );
                        Log.i("MailBodyguardLog", "deleteLastSevenDayDate DelFlag is: " + deletedRows);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return mMailDataBaseList;
    }

    /**
     * Purges rows that are already matched (status '1', set by updateAndUploadMqs) and whose
     * updatetime is before the getDateRoll(matchInvalidTime) cutoff. Uses the same
     * select-then-delete-by-id steps as deleteLastSevenDayDate and returns the selected rows.
     */
    public List<MailPolicyBean> deleteMatchedDate(){
        SQLiteDatabase db = DBOpenHelper.getInstance(mContext, MailPolicyBean.class).getSQLiteDatabase();
        List<MailPolicyBean> mMailDataBaseList = new ArrayList<>();
        Cursor cursor = null;
        if(db!=null){
            try {
                cursor = db.rawQuery("select "+"* from "+TABLE_MAILPOLICY+" where "+STATUS+" = '1' "+"and "+UPDATETIME+" <  '"+ MailBodyGuardUtils.getDateRoll(MailBodyguardHelper.matchInvalidTime)+"'",null);
                Log.i("MailBodyguardLog", "deleteMatchedDate matchInvalidTime is: " +  MailBodyGuardUtils.getDateRoll(MailBodyguardHelper.matchInvalidTime));
                mMailDataBaseList = wrapMailPolicy(cursor);
                Log.i("MailBodyguardLog", "deleteMatchedDate listSize: " + mMailDataBaseList.size());

                if(mMailDataBaseList.size()>0){
                    for(MailPolicyBean mail:mMailDataBaseList){
                        long deletedRows = db.delete(TABLE_MAILPOLICY,POLICY_ID + " = ? ",new String[]{mail.getPolicy_id()} );
                        Log.i("MailBodyguardLog", "deleteMatchedDate DelFlag is: " + deletedRows);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return mMailDataBaseList;
    }

    //直接过滤
    public List<MailPolicyBean> getQueryList(List<MailPolicyBean> mMailQueryList) {
        // No mails match no policy; the WHERE clause below would be left empty.
        if (mMailQueryList.isEmpty()) {
            return new ArrayList<>();
        }
        long time1 = System.currentTimeMillis();
        SQLiteDatabase db = DBOpenHelper.getInstance(mContext,MailPolicyBean.class).getSQLiteDatabase();
        StringBuilder querySql = new StringBuilder();
        // table_MailPolicyBean here is the same name as TABLE_MAILPOLICY.
        querySql.append("SELECT " + "* " + "FROM " + "table_MailPolicyBean " + "WHERE ");
        try {
            db = DBOpenHelper.getInstance(mContext,MailPolicyBean.class).getSQLiteDatabase();
            int index = 0;
            // Each mail adds one group and the groups are joined with or, so a row is returned
            // when it matches any mail. In SQLite & binds tighter than =, so "operation" & 64 = 64
            // tests whether bit 64 is set; the double-quoted name is read as the column, and its
            // text is converted to an integer.
            for (MailPolicyBean mailPolicy:mMailQueryList) {
                if(mailPolicy.getIsrollback().equals("1")){ //如果为撤回动作，则把发件人与邮件标题相同，操作撤回或者邮件标题相同，两个动作相同，邮件标题相同 邮件与撤回动作不需要主送地址相同
                    // Rollback mail matches only policies with bit 4096 set, in three ways:
                    // subject-only policies (64) when the title is equal, any rollback policy when
                    // both title and sender are equal, or sender-only policies (128) when the
                    // sender is equal. Every input bean is expected to have isrollback set.
                    querySql.append(
                            "(" + "\"" + OPERATION + "\"" + " & " + matchesSubjectOnly + " = " + matchesSubjectOnly + " AND " +
                                    "\"" + OPERATION + "\"" + " & " + operationsRollBack + " = " + operationsRollBack + " AND " +
                                    EMAIL_TITLE + "=" + quoteSql(mailPolicy.getEmail_title()) + ")" + " OR " +
                                    "(" + "\"" + OPERATION + "\"" + " & " + operationsRollBack + " = " + operationsRollBack  + " AND " +
                                    EMAIL_TITLE + "=" + quoteSql(mailPolicy.getEmail_title()) + " AND " +
                                    SENDER_EMAILADDR + "=" + quoteSql(mailPolicy.getSender_emailAddr()) + ")"+
                                    " OR " +"("+ "\""+ OPERATION + "\"" + " & " + matchesSenderOnly + " = " + matchesSenderOnly + " AND " +"\"" +OPERATION + "\"" + " & " + operationsRollBack + " = " +operationsRollBack
                                    + " AND " +
                                    SENDER_EMAILADDR + "=" + quoteSql(mailPolicy.getSender_emailAddr()) +")"
                    );
                }else {
                    // Other mail matches only policies that lack the rollback bit and have the
                    // trash bit (2), with the same three title and sender alternatives. For
                    // example, a stored operation of "66" (64+2) with an equal title matches
                    // whatever the sender, and "130" (128+2) matches on the sender alone.
                    querySql.append(
                            "\"" + OPERATION + "\"" + " & " + "4096" + " = " + "0" + " AND " +
                                    "((" + "\"" + OPERATION + "\"" + " & " + matchesSubjectOnly + " = " + matchesSubjectOnly + " AND " +
                                    "\"" + OPERATION + "\"" + " & " + operationsMoveToTrash + " = " + operationsMoveToTrash + " AND " +
                                    EMAIL_TITLE + "=" + quoteSql(mailPolicy.getEmail_title()) + ")" + " OR " +
                                    "(" + "\"" + OPERATION + "\"" + " & " + operationsMoveToTrash + " = " + operationsMoveToTrash + " AND " +
                                    EMAIL_TITLE + "=" + quoteSql(mailPolicy.getEmail_title()) + " AND " +
                                    SENDER_EMAILADDR + "=" + quoteSql(mailPolicy.getSender_emailAddr()) + ")" +
                                    " OR " +"(" + "\"" + OPERATION + "\"" + " & " + matchesSenderOnly + " = " + matchesSenderOnly + " AND " +"\"" +OPERATION + "\"" + " & " + operationsMoveToTrash + " = " +operationsMoveToTrash
                                    + " AND " +
                                    SENDER_EMAILADDR + "=" + quoteSql(mailPolicy.getSender_emailAddr()) + ")" +")"
                    );
                }

                // The separator goes only between groups: with 3 mails, or follows the 1st and 2nd
                // groups but not the 3rd.
                index++;
                if (index != mMailQueryList.size()) {
                    querySql.append("or ");
                }
            }
            querySql.append(";");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("MailBodyguardLog", "getQueryList Faild ,  " + e.getMessage());
        }


        // wrapMailPolicy closes this cursor, so only the handle is closed below.
        Cursor cursor = db.rawQuery(querySql.toString(), null);
        long time2 = System.currentTimeMillis();
        Log.d("db", "getQueryList takeTime=" + (time2 - time1));

        List<MailPolicyBean> filterPolicyList = wrapMailPolicy(cursor);

        db.close();
        return filterPolicyList;
    }

    /**
     * Deletes every row with both this title and this sender, as qurytPolicy matches them.
     */
    public void deletePolicy(String emailTitle, String emailSender) {
        // The ? placeholders bind the title and sender as arguments, so quotes inside them need no
        // escaping.
        SQLiteDatabase db = DBOpenHelper.getInstance(mContext,MailPolicyBean.class).getSQLiteDatabase();
        long deletedRows =  db.delete(TABLE_MAILPOLICY, EMAIL_TITLE + " = ? and " + SENDER_EMAILADDR + " = ? ", new String[]{emailTitle, emailSender});
        db.close();
        Log.i("MailBodyguardLog", "deletePolicy DelFlag is: " + deletedRows);
    }

    /**
     * Builds the same title-and-sender equality test with quoteSql and reports whether at least
     * one row exists; a single moveToNext is enough to tell.
     */
    public boolean qurytPolicy(String emailTitle,String emailSender) {
        SQLiteDatabase db = DBOpenHelper.getInstance(mContext, MailPolicyBean.class).getSQLiteDatabase();
        StringBuilder querySql = new StringBuilder();
        querySql.append("SELECT " + "* " + "FROM " + "table_MailPolicyBean " + "WHERE ");
        querySql.append(EMAIL_TITLE + "=" + quoteSql(emailTitle) + " and ");
        querySql.append(SENDER_EMAILADDR + "=" + quoteSql(emailSender) + ";");
         Cursor cursor =  db.rawQuery(querySql.toString(), null);
        boolean isHave = cursor.moveToNext();
        cursor.close();
        db.close();
        Log.i("MailBodyguardLog", "qurytPolicy:  " + isHave);
        return isHave;
    }

    /**
     * Purges stale rows first, then reads at most one row (limit 0,1 means offset 0, count 1) to
     * learn whether any policy remains. The returned list holds zero or one bean.
     */
    public List<MailPolicyBean> havePolicy() {
        long time1 = System.currentTimeMillis();
        SQLiteDatabase db = DBOpenHelper.getInstance(mContext, MailPolicyBean.class).getSQLiteDatabase();
        //删除过期的未匹配策略数据
        deleteLastSevenDayDate();
        //删除过期的已匹配数据
        deleteMatchedDate();
        List<MailPolicyBean> listQuery = new ArrayList<>();
        Cursor cursor = null;
        if(db != null)
        {
            try
            {
                //判断是否有策略数据
                cursor = db.rawQuery("select " + "* from " + TABLE_MAILPOLICY + " limit 0,1", null);
                listQuery = wrapMailPolicy(cursor);

                if (listQuery != null && listQuery.size() > 0) {  //判断有策略数据
                    Log.i("MailBodyguardLog", "havePolicy true,  " + listQuery.get(0).toString());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if(cursor != null)
        {
            cursor.close();
        }
        if(db != null)
        {
            db.close();
        }
        long time2 = System.currentTimeMillis();
        Log.i("MailBodyguardLog", "havePolicy takeTime=" + (time2 - time1));

        return listQuery;
    }


    /**
     * Writes all beans with one multi-row INSERT and returns 0 on success or 1 if anything throws.
     * Each row takes its 11 policy values from the bean, plus updatetime '0', status '0', readFlag
     * '0' and an inserttime equal to sysTime, which is the same for the whole batch.
     */
    public int insertMailPolicyWithList(List<MailPolicyBean> mMailPolicyList) {
        String sysTime = MailBodyGuardUtils.getSysTime();
        StringBuilder insertBuilder = new StringBuilder();
        insertBuilder.append("INSERT INTO " + "table_MailPolicyBean " + "(" + START_TIME + ", " + POLICY_ID + ", " + W3ACCOUNT + ", " + MARK_COLOR + ", " + SENDER_EMAILADDR + ", " + END_TIME + ", " + RECIPIENT_EMAILADDR + ", " + SERIAL_NUM
                + ", " + OPERATION + ", " + MARK_NAME + ", " + EMAIL_TITLE +","+UPDATETIME+","+STATUS+","+READFLAG+","+INSERTTIME+") VALUES ");
        int index = 0;
        SQLiteDatabase db = null;
        try {
            db = DBOpenHelper.getInstance(mContext,MailPolicyBean.class).getSQLiteDatabase();
            for(MailPolicyBean mailPolicy : mMailPolicyList) {
                insertBuilder.append("(" + quoteSql(mailPolicy.getStart_time()) + "," + quoteSql(mailPolicy.getPolicy_id()) + "," + quoteSql(mailPolicy.getW3Account()) + "," + quoteSql(mailPolicy.getMark_color()) + "," + quoteSql(mailPolicy.getSender_emailAddr()) + "," +
                        quoteSql(mailPolicy.getEnd_time()) + "," + quoteSql(mailPolicy.getRecipient_emailAddr()) + "," + quoteSql(mailPolicy.getSerial_num()) + "," + quoteSql(mailPolicy.getOperation()) + "," + quoteSql(mailPolicy.getMark_name()) + "," + quoteSql(mailPolicy.getEmail_title()) +",'0','0','0'"+",'"+sysTime+"'"+ ")");
                index++;
                // Commas go only between row groups; an empty list leaves nothing after VALUES.
                if(index != mMailPolicyList.size()) {
                    insertBuilder.append(", ");
                }
            }
            insertBuilder.append(";");
            db.execSQL(insertBuilder.toString());
            long time2 = System.currentTimeMillis();
            db.close();
            Log.i("MailBodyguardLog", "insertMailPolicyWithList 0");
            return 0;
        }catch (Exception e) {
            e.printStackTrace();
            Log.i("MailBodyguardLog", "insertMailPolicyWithList 1 , " + e.getMessage());
            if (db != null) {
                db.close();
            }
            return 1;
        }
    }


    /**
     * Two things run side by side: a new thread posts each bean to topic T_emailguard_log, and the
     * caller's thread marks each bean's row as matched.
     */
    public void updateAndUploadMqs(final List<MailPolicyBean> policyBeanList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The try sits inside the loop, so a failed upload is logged and the remaining
                // uploads still run.
                for (int i = 0; i < policyBeanList.size(); i++) {
                    MailPolicyBean mailPolicyBean = policyBeanList.get(i);
                    String uploadContent = MailBodyGuardUtils.craeteUploadContent(mailPolicyBean);
                    try {
                        sendMqsHttp(uploadContent, "T_emailguard_log");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.i("MailBodyguardLog", "uploadmqs faild ,  " + e.getMessage());
                    }
                }

            }

        }).start();
        // One timestamp serves the whole batch; deleteMatchedDate later compares updatetime
        // against its cutoff as text.
        String updatetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> map = new HashMap<>();
        SQLiteDatabase db = DBOpenHelper.getInstance(mContext, MailPolicyBean.class).getSQLiteDatabase();
        for (MailPolicyBean item : policyBeanList) { //遍历policy List 更新日志状态
            // Rows are picked by both policy_id and email_title; status '1' is the value
            // deleteMatchedDate selects on.
            db.execSQL("update table_MailPolicyBean set " + new StringBuilder().append(UPDATETIME + " = '").append(updatetime).append("',").append(STATUS + " = '1'").append(" where ").append(POLICY_ID + " = ").append(quoteSql(item.getPolicy_id())).append(" and ").append(EMAIL_TITLE + " = ").append(quoteSql(item.getEmail_title()) + ";").toString());
        }
        if (db != null) {
            db.close();
        }
    }

    /**
     * Uploads only the first bean of each map entry, so each list must hold at least one bean.
     * Here the try wraps the whole loop, so the first IOException ends all remaining uploads.
     */
    private void uploadmqs(final Map<String, List<MailPolicyBean>> updatemap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (Map.Entry<String, List<MailPolicyBean>> entry : updatemap.entrySet()) {
                        List<MailPolicyBean> junior = entry.getValue();
                        MailPolicyBean mailPolicyBean = junior.get(0);
                        String uploadContent = MailBodyGuardUtils.craeteUploadContent(mailPolicyBean);
                        sendMqsHttp(uploadContent, "T_emailguard_log");
                    }
                }catch (IOException e){
                    e.printStackTrace();
                    Log.i("MailBodyguardLog", "uploadmqs faild ,  " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Sends content to the given message topic through the SendLogRequester singleton, with a JSON
     * content type and the app key from SendLogRequester.app_key. The outcome arrives only in the
     * callback, which just logs it, and nothing is returned to the caller.
     */
    public void sendMqsHttp(String content, String msgTopic) throws IOException {
        SendLogRequester sendLogRequester = SendLogRequester.getInstance();
        HashMap<String, Object> headerParams = new HashMap<String,Object>();
        headerParams.put("MsgTopic", msgTopic);
        headerParams.put("X-HW-ID", "YOUR_APP_ID");
        headerParams.put("X-HW-APPKEY", SendLogRequester.app_key);
        headerParams.put("Content-Type", "application/json");
        headerParams.put("MsgTag", "EMAIL_TAG");


        sendLogRequester.sendHttpRequest(content, headerParams, new HttpCallbackListener() {
            @Override
            public void onFinish(String response, int statusCode) {
                Log.i("MailBodyguardLog", "mail upload mqs onFinish:  " + response);
            }

            @Override
            public void onError(Exception e) {
                Log.i("MailBodyguardLog", "mail upload mqs onError:  " + e.getMessage());
            }
        });
    }

    /**
     * Runs getQueryList and indexes the matches by policy_id followed directly by serial_num, so
     * policy "P1" with serial "7" gives key "P17". A later row with an equal key overwrites an
     * earlier one.
     */
    private Map<String, MailPolicyBean> getdeleteDateFromDataBase(List<MailPolicyBean> mMailPolicyList) {

        Map<String, MailPolicyBean> map = new HashMap<>();
        List<MailPolicyBean> queryDateList = getQueryList(mMailPolicyList);
        if(queryDateList.size()>0){
            for(MailPolicyBean mailPolicy:queryDateList){

                map.put(mailPolicy.getPolicy_id()+mailPolicy.getSerial_num(),mailPolicy);
            }
        }

        return map;
    }

    /**
     * Sets readFlag from each bean on every row with the same sender and title, so one bean can
     * update several policies. policy_id is not part of the condition.
     */
    public void updateReadStatus(List<MailPolicyBean> updateList){

        SQLiteDatabase db = DBOpenHelper.getInstance(mContext,MailPolicyBean.class).getSQLiteDatabase();

        for(MailPolicyBean policyBean:updateList){
            db.execSQL("update table_MailPolicyBean set "+
                    new StringBuilder()
                            .append(READFLAG+" = ").append(quoteSql(policyBean.getReadFlag()))
                            .append(" where ")
                            .append(SENDER_EMAILADDR+" = ").append(quoteSql(policyBean.getSender_emailAddr()))
                            .append(" and ")
                            .append(EMAIL_TITLE+" = ").append(quoteSql(policyBean.getEmail_title()) + ";")
                            .toString()

            );
        }

        if(db!=null){
            db.close();
        }
    }
}
