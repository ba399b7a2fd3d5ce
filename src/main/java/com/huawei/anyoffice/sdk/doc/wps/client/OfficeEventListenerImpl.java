/*
 * Receives callbacks from the external office app during a document session. onOpenFile finds the
 * original path through MyOfficeClientService.map_temp_filepath and streams that file into the
 * app's IDocWriter. onSaveFile, shareFile and transferFileContent instead drain an IDocReader into
 * a file written through SvnFileOutputStream and, on success, send a broadcast. The remaining
 * callbacks decide which actions and views are allowed, route clipboard text through SDKClipboard
 * and stop the service when the file closes.
 */
package com.huawei.anyoffice.sdk.doc.wps.client;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.norvavio.moffice.client.ActionType;
import cn.norvavio.moffice.client.ViewType;

import com.huawei.anyoffice.sdk.fsm.SvnFile;
import com.huawei.anyoffice.sdk.fsm.SvnFileInputStream;
import com.huawei.anyoffice.sdk.fsm.SvnFileOutputStream;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.sandbox.SDKClipboard;

import d.a.a.b.IAllowChangeCallback;
import d.a.a.b.IDocReader;
import d.a.a.b.IDocWriter;
import d.a.a.b.IOfficeEventListener;
import d.a.a.c.IOfficeService;
import d.a.a.c.c.ICommentService;

import java.io.File;

public class OfficeEventListenerImpl
    extends IOfficeEventListener.Stub
{
    
    /**
     * Sent by shareFile once the snapshot has been written.
     */
    public static final String BROADCAST_ACTION_SHARESNAPSHOT = "cn.norvavio.moffice.broadcast.ShareSnapshot";
    
    /**
     * Sent by onSaveFile only when the copy succeeded.
     */
    public static final String BROADCAST_ACTION_AFTERSAVED = "cn.norvavio.moffice.broadcast.AfterSaved";
    
    /**
     * This action and the two below are sent by transferFileContent, one for each event type.
     */
    public static final String BROADCAST_ACTION_SHAREREADY = "cn.norvavio.moffice.broadcast.ShareReady";
    
    public static final String BROADCAST_ACTION_PRINTREADY = "cn.norvavio.moffice.broadcast.PrintReady";
    
    public static final String BROADCAST_ACTION_TRANSLATE = "cn.norvavio.moffice.broadcast.file.translate";
    
    public static final String BROADCAST_ACTION_AFTERCLOSED = "cn.norvavio.moffice.broadcast.AfterClosed";
    
    public MyOfficeClientService service = null;
    
    public final static int HEAD_SIZE = 20;
    
    public final static int HEAD_FLAG = -1;
    
    public static final byte KEY = 122;
    
    public static final String ALGORITHM = "AES";
    
    /**
     * 64 KiB chunk size used by both copy loops.
     */
    public static final int BUFFER_SIZE = 65536;
    
    /**
     * Type codes matched in transferFileContent; any other value still writes the file but sends
     * no broadcast.
     */
    public static final int EVENT_TYPE_SHARE_AND_SEND = 1000;
    
    public static final int EVENT_TYPE_PRINT = 1001;
    
    public static final int EVENT_TYPE_TRANSLATE = 1002;
    
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this listener, so
     * a showDialog request arriving on a binder thread is shown on that thread; the message
     * content is ignored.
     */
    public Handler showDialogHandler = new Handler()
    {
        
        @Override
        public void handleMessage(Message msg)
        {
            showSystemDialog(service.getApplicationContext());
        }
    };
    
    /**
     * TYPE_SYSTEM_ALERT lets the dialog be shown from the application context, without any
     * activity.
     */
    private void showSystemDialog(Context context)
    {
        TextView iniTextView = new TextView(context);
        iniTextView.setText("showSystemDialog");
        
        // 然后生成对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog ad = builder.create();
        ad.setView(iniTextView, 0, 0, 0, 0);
        
        // 设置为系统对话框,必须添加权限SYSTEM_ALERT_WINDOW
        Window w = ad.getWindow();
        w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        ad.show();
    }
    
    public OfficeEventListenerImpl(MyOfficeClientService service)
    {
        this.service = service;
    }
    
    /**
     * Copies every byte of the reader into outputFile through SvnFileOutputStream and returns 0 on
     * success or -1 if opening or copying throws. The finally block closes both streams again and
     * only prints close errors.
     */
    private int encrypt(IDocReader in, final String outputFile)
    {
        int stateflag = 0;
        SvnFileOutputStream out = null;
        try
        {
            out = new SvnFileOutputStream(outputFile);
            streamCopy(in, out);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            stateflag = -1;
        }
        finally
        {
            try
            {
                in.close();
                out.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return stateflag;
    }
    
    /**
     * The reader fills buffer and reports the byte count in ret[0]; the loop stops on a negative
     * return or a count of 0 or less. With a 150000-byte document read in full chunks, the writes
     * are 65536, 65536 and 18928 bytes. out is set to null after closing, so the catch block does
     * not close it twice. If either argument is null, nothing is copied and no exception is
     * raised.
     */
    public static void streamCopy(IDocReader in, SvnFileOutputStream out)
        throws Exception
    {
        if (in != null && out != null)
        {
            try
            {
                byte[] buffer = new byte[BUFFER_SIZE];
                int[] ret = new int[1];
                while (true)
                {
                    if (in.read(buffer, ret) < 0 || ret[0] <= 0)
                    {
                        break;
                    }
                    out.write(buffer, 0, ret[0]);
                }
                out.flush();
                out.close();
                out = null;
                in.close();
            }
            catch (Exception e)
            {
                if (in != null)
                {
                    in.close();
                }
                if (out != null)
                {
                    out.flush();
                    out.close();
                }
                throw new Exception(
                    "error in write into output stream.");
            }
        }
        
    }
    
    /**
     * A missing path or one that is not a regular file gives -1 with nothing written; otherwise
     * the file is copied into out, and any exception also gives -1.
     */
    private int decrypt(final String inputFile, IDocWriter out)
    {
        int reVal = 0;
        SvnFileInputStream in = null;
        try
        {
            SvnFile file = new SvnFile(inputFile);
            
            if (file.exists() && file.isFile())
            {
                in = new SvnFileInputStream(file);
                write(in, out);
            }
            else
            {
                reVal = -1;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            reVal = -1;
        }
        finally
        {
            try
            {
                out.close();
                in.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return reVal;
    }
    
    /**
     * read returns -1 at the end of the file and ends the loop; a zero-length read writes nothing
     * and the loop goes on. As in streamCopy, out is nulled after closing to avoid a second close
     * in the catch block.
     */
    public static void write(SvnFileInputStream in, IDocWriter out)
        throws Exception
    {
        if (in != null && out != null)
        {
            try
            {
                byte[] bytes = new byte[BUFFER_SIZE];
                int len = -1;
                while ((len = in.read(bytes)) > -1)
                {
                    out.write(bytes, 0, len);
                }
                
                out.close();
                out = null;
                in.close();
            }
            catch (Exception e)
            {
                if (in != null)
                {
                    in.close();
                }
                if (out != null)
                {
                    out.close();
                }
                throw new Exception(
                    "error in write into output stream.");
            }
        }
    }
    
    /**
     * getMenuText
     * 获取菜单显示的文本信息。
     * 
     * @param tabId String
     * @param actionId String
     * @return String
     */
    @Override
    public String getMenuText(String tabId, String actionId)
        throws RemoteException
    {
        // Only "menu_id_comment" gets a label; every other action gets null.
        if ("menu_id_comment".equals(actionId))
        {
            return "退出修订";
        }
        return null;
    }
    
    @Override
    public CharSequence getText()
        throws RemoteException
    {
        Log.i("MyOfficeClientService",
            "SDKClipboard.getInstance().getText,  " + SDKClipboard.getInstance().getText());
        // Reads from SDKClipboard, not the system clipboard, so pasted text in the office app
        // comes from the host app's own clipboard.
        return SDKClipboard.getInstance().getText();
    }
    
    @Override
    public boolean hasText()
        throws RemoteException
    {
        return false;
    }
    
    /**
     * invoke
     * 响应Office回调给SDK的数据。
     * 
     * @param function String
     * @param data String
     * @return int
     */
    @Override
    public int invoke(String function, String data)
        throws RemoteException
    {
        // Returns 0 for every function name; only "showDialog" has a visible effect, which is a
        // message posted to showDialogHandler.
        if ("addPicture".equals(function))
        {
            IOfficeService mService = service.getOfficeService();
        }
        else if ("showDialog".equals(function))
        {
            Message message = Message.obtain();
            showDialogHandler.sendMessage(message);
        }
        return 0;
    }
    
    /**
     * isActionAllowed
     * 检测某个操作是否允许。
     * 
     * @param packageName String
     * @param type ActionType
     * @return boolean
     * @see cn.norvavio.moffice.client.ActionType
     */
    @Override
    public boolean isActionAllowed(String packageName, ActionType type)
        throws RemoteException
    {
        Log.d("OfficeEventListener", "isActionAllowed" + type.toString());
        // Save-as and PDF export are always refused. Print, share and translate follow the
        // "PrintReady", "hw_show_share_and_send" and "hw_show_translate" flags in the
        // openDocOption extras, each false when absent. Every other action is allowed.
        if (type.equals(ActionType.AT_SAVEAS))
        {
            return false;
        }
        else if (type.equals(ActionType.AT_EXPORT_AS_PDF))
        {
            return false;
        }
        else if (type.equals(ActionType.AT_PRINT))
        {
            return MyOfficeClientService.getWPSBooleanStatus("PrintReady");
        }
        else if (type.equals(ActionType.AT_SHARE))
        {
            return MyOfficeClientService.getWPSBooleanStatus("hw_show_share_and_send");
        }
        else if(type.equals(ActionType.AT_FILETRANSLATE))
        {
            return MyOfficeClientService.getWPSBooleanStatus("hw_show_translate");
        }
        
        return true;
    }
    
    /**
     * isValidPackage
     * 检测调用方包名是否合法，包名合法才能进行内置授权提示。
     * 
     * @param appName String
     * @param packageName String
     * @return boolean
     */
    @Override
    public boolean isValidPackage(String appName, String packageName)
        throws RemoteException
    {
        // Every caller package is reported as invalid.
        return false;
    }
    
    /**
     * isViewForbidden
     * 检测视图控件是否屏蔽。
     * 
     * @param packageName String
     * @param type ViewType
     * @see cn.norvavio.moffice.client.ViewType
     * @return boolean
     */
    @Override
    public boolean isViewForbidden(String packageName, ViewType type)
        throws RemoteException
    {
        // VT_EDIT_SAVEPIC is the only view blocked here.
        if (type == ViewType.VT_EDIT_SAVEPIC)
        {
            return true;
            
        }
        return false;
    }
    
    /**
     * isViewInVisible
     * 检测视图控件是否隐藏。
     * 
     * @param packageName String
     * @param type ViewType
     * @see cn.norvavio.moffice.client.ViewType
     * @return boolean
     */
    @Override
    public boolean isViewInVisible(String packageName, ViewType type)
        throws RemoteException
    {
        return false;
    }
    
    @Override
    public int onCloseFile()
        throws RemoteException
    {
        Log.d("OfficeEventListener", "onCloseFile");
        // stopSelf ends only the started state; the service is destroyed once no client is bound,
        // and onDestroy then removes the status runnable.
        this.service.stopSelf();
        return 0;
    }
    
    /**
     * onMenuAtion
     * 点击菜单响应函数。
     * 
     * @param tabId String
     * @param actionId String
     */
    @Override
    public void onMenuAtion(String tabId, String actionId)
        throws RemoteException
    {
        // The office connection must be live here, because the returned service is dereferenced
        // without a check and would be null after a disconnect.
        IOfficeService mService = service.getOfficeService();
        ICommentService campService = mService.a();
        if (campService != null)
        {
            if (actionId.equals("menu_id_comment_pad"))
            {
                campService.c();
            }
            else if (actionId.equals("menu_id_exit_comment"))
            {
                campService.e();
            }
        }
    }
    
    @Override
    public int onOpenFile(String oldFilePath, IDocWriter writer)
        throws RemoteException
    {
        Log.d("OfficeEventListener", "onOpenFile");
        // The path the app reports is the temporary path registered by getTempFile; the lookup
        // returns the original path, whose content is streamed into writer.
        return decrypt(MyOfficeClientService.map_temp_filepath.get(oldFilePath), writer);
    }
    
    /**
     * onSaveFile
     * 保存文件。
     * 
     * @param doc IDocReader
     * @param path String
     * @return int
     */
    @Override
    public int onSaveFile(IDocReader doc, String path)
        throws RemoteException
    {
        Log.d("OfficeEventListener", "onSaveFile");
        //通过临时文件路径path获取原加密文件全路径
        int result = encrypt(doc, MyOfficeClientService.map_temp_filepath.get(path));
        // The result goes back to the app unchanged, 0 for success and -1 for failure, and the
        // broadcast is sent only on 0.
        if (result == 0)
        {
            Intent intent = new Intent();
            intent.setAction(BROADCAST_ACTION_AFTERSAVED);
            service.sendBroadcast(intent);
        }
        return result;
        
    }
    
    /**
     * setAllowChangeCallBack
     * 允许改变回调。
     * 
     * @param callBack IAllowChangeCallback
     */
    @Override
    public void setAllowChangeCallBack(IAllowChangeCallback callBack)
        throws RemoteException
    {
        
    }
    
    /**
     * setText
     * 使用内置剪切板。
     * 
     * @param text CharSequence
     */
    @Override
    public void setText(CharSequence text)
        throws RemoteException
    {
        Log.i("MyOfficeClientService", "SDKClipboard.getInstance().setText， " + text);
        SDKClipboard.getInstance().setText(text);
    }
    
    @Override
    public int shareFile(String oldFilePath, IDocReader doc)
        throws RemoteException
    {
        Log.d("OfficeEventListener", "shareFile");
        // Every share writes to the same SnapshotTemp.png in the cache directory, replacing the
        // previous snapshot.
        int res = encrypt(doc, service.getCacheDir().getAbsolutePath() + "/SnapshotTemp.png");
        if (res == 0)
        {
            Intent intent = new Intent();
            intent.setAction(BROADCAST_ACTION_SHARESNAPSHOT);
            service.sendBroadcast(intent);
        }
        
        return res;
    }
    
    @Override
    public int printFileSave(String oldFilePath, String newFilePath)
        throws RemoteException
    {
        return 0;
    }
    
    @Override
    public int shareSave(String oldFilePath, String newFilePath)
        throws RemoteException
    {
        return 0;
    }
    
    @Override
    public int translateSave(String oldFilePath, String newFilePath)
        throws RemoteException
    {
        return 0;
    }
    
    @Override
    public int transferFileContent(int type, IDocReader fileReader)
        throws RemoteException
    {
        int res = 0;
        
        // A null reader fails with -1 before any file is created.
        if (fileReader == null)
        {
            return -1;
        }
        else
        {
            // All event types use this same transfer.tmp file in the external storage root, so
            // each transfer writes over the previous one.
            String dstFilePath =
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "transfer.tmp";
            File dstFile = new File(dstFilePath);
            try
            {
                dstFile.createNewFile();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return -1;
            }
            
            res = encrypt(fileReader, dstFilePath);
            if (res == 0)
            {
                Intent intent = new Intent();
                switch (type)
                {
                    // Share is gated again on its flag here, while print and translate broadcast
                    // whenever the copy succeeded; an unknown type returns 0 with no broadcast.
                    case EVENT_TYPE_SHARE_AND_SEND:
                        if(MyOfficeClientService.getWPSBooleanStatus("hw_show_share_and_send"))
                        {
                            intent.setAction(BROADCAST_ACTION_SHAREREADY);
                            service.sendBroadcast(intent);
                        }
                        break;
                    case EVENT_TYPE_PRINT:
                        intent.setAction(BROADCAST_ACTION_PRINTREADY);
                        service.sendBroadcast(intent);
                        break;
                    case EVENT_TYPE_TRANSLATE:
                        intent.setAction(BROADCAST_ACTION_TRANSLATE);
                        service.sendBroadcast(intent);
                        break;
                    default:
                        break;
                }
            }
        }
        return res;
    }
}
