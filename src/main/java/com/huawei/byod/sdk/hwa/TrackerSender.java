/*
 * Posts tracker log records to a collection endpoint over HTTP and keeps unsent ones for a later
 * try. sendRecord encodes one record, posts it as a form body and counts only a 204 reply as
 * success. sendRecords reads a stored record file line by line and sends the lines in batches of
 * about 50 K characters. It hands the lines of failed batches back to TrackerRecorder and deletes
 * the file only when no batch failed. startSend and startSendRecords wrap these calls in tasks
 * posted to TrackerAsyncTaskQueue, and a failed single send is also handed to TrackerRecorder.
 */
package com.huawei.byod.sdk.hwa;

import com.huawei.byod.util.Base64Utils;
import com.huawei.byod.util.SecurityUtil;
import com.huawei.idesk.sdk.IDeskService;
import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileInputStream;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class TrackerSender {

    public static final String URL_TEST = "http://hdfs.example:50070/webhdfs/v1/data/import/anyoffice/sdk_app_log_tbl_temp/2017-06-16/tracker.log?";
    public static final String URL_SIT2 = "http://tracker-sit.example/hwa-c/open/dc";
    /**
     * getSendURL returns URL_PRO, so this is the address sendRecord posts to.
     */
    public static final String URL_PRO = "http://tracker.example/hwa-c/open/dc";

    public static final String ACTION_TYPE = "commonlog";              // 日志的类型

    public static final String ACTION_OPEN_URL = "open";
    public static final String ACTION_SWITCH_GATEWAY = "gateway";

    public static final String IDSITE = "com.huawei.anyoffice";

    /**
     * commonLog becomes the action field. Returns false on any status other than 204, on a
     * malformed URL and on an I/O error. A null record throws NullPointerException before any
     * connection is opened.
     */
    public static boolean sendRecord(String commonLog, String record) {

        // The record is encoded twice with Base64Utils: first its bytes in the platform default
        // charset, then the bytes of the resulting text. The output is then URL-encoded into the
        // data field.
        String encodeRecord = Base64Utils.encode(Base64Utils.encode(record.getBytes()).getBytes());

        boolean sendSuccess = true;
        String url = getSendURL();

        HttpURLConnection connection = null;
        try {
            URL sendUrl = new URL(url);
            connection = (HttpURLConnection) sendUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            StringBuffer sb = new StringBuffer();
            // The fields are joined as key=value pairs with '&'; the data value is URL-encoded.
            sb.append("idsite").append('=').append(IDSITE).append('&')
                    .append("action").append("=").append(commonLog).append("&")
                    .append("actiontype").append("=").append(ACTION_TYPE).append("&")
                    .append("data").append("=").append(URLEncoder.encode(encodeRecord, "UTF-8"));
            OutputStream os = connection.getOutputStream();
            try {
                os.write(sb.toString().getBytes());
            } finally {
                os.close();
            }

            // Only 204 No Content counts as success, so even a 200 reply yields false.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
            } else {
                sendSuccess = false;
            }
        } catch (MalformedURLException e) {
            sendSuccess = false;
            e.printStackTrace();
        } catch (IOException e) {
            sendSuccess = false;
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return sendSuccess;
    }

    /**
     * Each line of file is one record. If an exception is thrown while reading, nothing is
     * re-recorded or deleted, so the file stays even when earlier batches were already sent.
     */
    public static void sendRecords(String categoryName, IFile file) {
        BufferedReader in = null;
        try {
            IFileInputStream fis = IDeskService.iDeskInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis);
            in = new BufferedReader(isr);

            String line;
            // sb gathers the lines of failed batches, and builder holds the current batch's raw
            // lines, each ending in a newline.
            StringBuilder sb = new StringBuilder();
            StringBuilder builder = new StringBuilder();
            //一次性发送的数据大小
            int sendSize = 50*1024;

            StringBuilder data = new StringBuilder();
            data.append("[");

            while((line=in.readLine()) != null){
                builder.append(line);
                builder.append("\n");

                data.append(line);
                data.append(",");
                // Example: lines a and b give "[a,b,". The trailing comma is dropped and "]" is
                // added, giving "[a,b]".
                if (data.length() > sendSize) {
                    data.deleteCharAt(data.length()-1);
                    data.append("]");
                    if (!sendRecord(categoryName, data.toString())) {
                        sb.append(builder.toString());
                    }
                    // Both buffers are reset whether or not the send worked, so no line goes into
                    // two batches.
                    builder.delete(0, builder.length());
                    data.delete(0, data.length());
                    data.append("[");
                }
            }
            // A length of 1 means only "[" is left: the file was empty or its last line closed a
            // batch, so nothing more is sent.
            if (data.length()>1) {
                data.deleteCharAt(data.length()-1);
                if(!sendRecord(categoryName, data.append("]").toString())){
                    sb.append(builder.toString());
                }
            }

            // Failed lines are handed back to TrackerRecorder instead of deleting the file, without
            // the last newline, which record adds back.
            if (sb.toString().length() > 0) {
                TrackerRecorder.record(categoryName, sb.substring(0, sb.length() - 1), false);
            }else{
                // Reached only when no batch failed, which includes an empty file.
                if(file.exists()){
                    file.delete();
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getSendURL(){

        return URL_PRO;
    }

    /**
     * A null stat is ignored. On failure the stat's text goes to TrackerRecorder.record with true,
     * unlike the false that sendRecords passes when it re-records.
     */
    public static void startSend(final String categoryName, final Stat stat) {
        if (stat != null) {
            TrackerAsyncTaskQueue.getInstance().post(new Runnable() {
                public void run() {
                    if (!sendRecord(categoryName, stat.toString())) {
                        TrackerRecorder.record(categoryName, stat.toString(), true);
                    }
                }
            }, null);
        }
    }

    /**
     * Returns quietly when SecurityUtil gives no path or the file is absent. Otherwise sendRecords
     * runs in a queued task, which checks that the file exists again before deleting it.
     */
    public static void startSendRecords(final String categoryName) {
        String filePath = SecurityUtil.getRecordFilePath(categoryName);
        if (filePath == null) {
            return;
        }
        final IFile iFile = IDeskService.iDeskFile(filePath);
        if (iFile != null && iFile.exists()) {
            TrackerAsyncTaskQueue.getInstance().post(new Runnable() {
                public void run() {
                    TrackerSender.sendRecords(categoryName, iFile);
                }
            }, null);
        }
    }
}
