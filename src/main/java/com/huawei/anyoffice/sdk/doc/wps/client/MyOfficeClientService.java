/*
 * Runs an Android service that links the host app to an external office app over binder
 * interfaces, then opens one document there. Callers set the static docPath and openDocOption and
 * then call openFile. openFile binds the app's OfficeService on a background thread and runs
 * openDoc after 500 ms. If the connection is not ready yet, openDoc sets pendingOpenDoc and
 * onServiceConnected runs it again. The static map_temp_filepath pairs each temporary path with
 * its original path, so that OfficeEventListenerImpl can read the original on open and write it on
 * save. In-process callers get LocalBinder, while the external app gets the IOfficeClient stub.
 */
package com.huawei.anyoffice.sdk.doc.wps.client;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.doc.OpenDocOption;
import com.huawei.anyoffice.sdk.doc.wps.wpsutils.Util;
import com.huawei.anyoffice.sdk.log.Log;

import d.a.a.b.IOfficeClient;
import d.a.a.c.IOfficeService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class MyOfficeClientService extends Service
{
    
    public static final String TAG = MyOfficeClientService.class.getSimpleName();
    
    /**
     * Package of the external office app; every explicit intent and the OfficeService binding in
     * this class target it.
     */
    public static final String WPS_PACKAGE_NAME = "com.kingsoft.moffice_pro_hw";
    
    /**
     * Remote proxy that is set in onServiceConnected and cleared on disconnect or unbind; null
     * means "not connected", which onBind, onRebind and openDoc test before acting.
     */
    public IOfficeService mService;
    
    /**
     * The no-argument Handler uses the looper of the thread that creates the service, so the
     * delayed openDoc and the status runnable run on that thread.
     */
    public final Handler handler = new Handler();
    
    /**
     * Must be set through setDocPath before openFile, because getTempFile derives the temporary
     * file name from the last path segment of this value.
     */
    public static String docPath = "";
    
    /**
     * Both getWPSBooleanStatus and openDoc dereference this without a null check, so it must be
     * set before either runs.
     */
    public static OpenDocOption openDocOption;
    
    //  map_temp_filepath: <临时解密后的文件全路径，原加密文件全路径>
    public static HashMap<String, String> map_temp_filepath = new HashMap<String, String>();
    
    public final Intent intent = new Intent("cn.norvavio.moffice.broadcast.action.serviceevent");
    
    // 定义广播
    public static final String BROADCAST_ACTION = "cn.norvavio.moffice.broadcast.action.serviceevent";
    
    /**
     * Returned only to in-process callers, which can then reach this instance directly through
     * getService.
     */
    public final IBinder localBinder = new LocalBinder();
    
    public class LocalBinder extends Binder
    {
        public MyOfficeClientService getService()
        {
            return MyOfficeClientService.this;
        }
    }
    
    private void displayServiceStatus()
    {
    }
    
    public IOfficeService getOfficeService()
    {
        return mService;
    }
    
    /**
     * Handed to the external app by onBind; it is built with a back reference to this service.
     */
    public final IOfficeClient.Stub mBinder = new OfficeServiceClientImpl(this);
    
    /**
     * Function
     * <p>
     * This function is called when other application component wants to bind
     * your Service.It returns the communication component between Service and
     * those components.
     * </p>
     */
    @Override
    public IBinder onBind(Intent in)
    {
        // An intent without the "isFromMyself" extra defaults to false and therefore receives the
        // remote stub.
        boolean isFromMyself = in.getBooleanExtra("isFromMyself", false);
        if (isFromMyself)
        {
            // 内部启动
            Log.i(TAG, "Return local binder.");
            return localBinder;
        }
        // 外部启动
        Log.i(TAG, "Return Binder object to WPS");
        // On the main thread bindOfficeService only starts a worker thread and returns at once, so
        // onBind never waits for the connection before returning mBinder.
        if (mService == null)
        {
            bindOfficeService();
        }
        return mBinder;
    }
    
    /**
     * Function
     * <p>
     * Called when the Service is destroyed. Stops the periodic status updates.
     * </p>
     */
    @Override
    public void onDestroy()
    {
        Log.i(TAG, "onDestroy.");
        // sendUpdatesToUI reposts itself every second, so without this removal it would keep
        // running after the service is gone.
        handler.removeCallbacks(sendUpdatesToUI);
    }
    
    /**
     * Function
     * <p>
     * Called when new clients bind to the Service after onUnbind(Intent)
     * returned true. Binds the WPS OfficeService again if needed.
     * </p>
     */
    @Override
    public void onRebind(Intent in)
    {
        super.onRebind(in);
        // onUnbind clears mService, so a rebinding client triggers a fresh connection here.
        if (mService == null)
        {
            bindOfficeService();
        }
    }
    
    /**
     * Function
     * <p>
     * Deprecated start callback, replaced by onStartCommand(Intent, int, int).
     * Restarts the periodic status updates.
     * </p>
     */
    @Override
    public void onStart(Intent intent, int startId)
    {
        // Removing the runnable before posting it keeps repeated onStart calls from stacking
        // several one-second chains.
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, 1000); //1 second
    }
    
    /**
     * Function
     * <p>
     * When all the clients have unbind with unbindService()
     * , onUnbind(Intent) callback method of Service can return true.
     * </p>
     */
    @Override
    public boolean onUnbind(Intent in)
    {
        try
        {
            // mService is nulled before unbinding, so that later onBind, onRebind and openDoc see
            // no connection and bind again; unbindService throws IllegalArgumentException if the
            // connection was never registered.
            if (mService != null && connection != null)
            {
                mService = null;
                unbindService(connection);
            }
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        super.onUnbind(in);
        // Returning true makes the system call onRebind, not onBind, when clients bind again.
        return true;
    }
    
    /**
     * Takes the last segment of docPath in lower case, builds a temporary path under the app files
     * directory, records temp→original in map_temp_filepath and creates the empty file and its
     * parent folders. For example, "/x/Report.DOCX" gives a path ending in "tempfile_report.docx".
     * If docPath holds no '/', the method returns "" and records nothing. An IOException is only
     * printed, so callers must check that the file exists.
     */
    public static String getTempFile()
    {
        String tempPath = "";
        int index = MyOfficeClientService.docPath.lastIndexOf("/");
        if (index >= 0)
        {
            String fileName = MyOfficeClientService.docPath.substring(index + 1, MyOfficeClientService.docPath.length())
                    .toLowerCase(Locale.US);
            tempPath = Util.getAppFilesDir().getAbsolutePath() + "/WeLink/WPS/tempfile_" + fileName;
            File file = new File(tempPath);
            MyOfficeClientService.map_temp_filepath.put(tempPath, MyOfficeClientService.docPath);
            try
            {
                File parent = file.getParentFile();
                if (!parent.exists())
                {
                    parent.mkdirs();
                }
                file.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return tempPath;
    }
    
    /**
     * Reads one boolean flag from the extras of openDocOption; missing extras or a missing key
     * give false.
     */
    public static boolean getWPSBooleanStatus(String msg)
    {
        boolean isWPSStartUp = false;
        if (openDocOption.getExtras() != null)
        {
            isWPSStartUp = openDocOption.getExtras().getBoolean(msg, false);
        }
        return isWPSStartUp;
    }
    
    /**
     * Set when openDoc runs before the connection exists; onServiceConnected checks it and opens
     * the document then.
     */
    private boolean pendingOpenDoc;
    
    private void openDoc()
    {
        if (mService == null)
        {
            pendingOpenDoc = true;
            return;
        }
        pendingOpenDoc = false;
        // Each call registers the temp→original pair again, so the listener can resolve the path
        // that the external app reports back.
        String devicePath = getTempFile();
        File file = new File(devicePath);
        if (!file.exists())
        {
            Log.e(TAG, "File not exist.");
            return;
        }
        String type = Util.getMIMEType(devicePath);
        Intent splash = new Intent(Intent.ACTION_VIEW);
        splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        splash.setClassName(WPS_PACKAGE_NAME, "cn.norvavio.moffice.documentmanager.PreStartActivity2");
        Bundle bundle;
        if (openDocOption.getExtras() != null)
        {
            bundle = openDocOption.getExtras();
        }
        else
        {
            bundle = new Bundle();
        }
        // These extras travel with the view intent to the external app, together with any caller
        // extras already in the bundle.
        bundle.putString("ThirdPackage", SDKContext.getInstance().getContext().getPackageName());
        bundle.putBoolean("decryptByWelink", true);
        bundle.putString("agentClassName", SDKContext.getInstance().getContext().getPackageName()
                + ".agent.AgentMessageService");
        bundle.putBoolean("BackKeyDown", false);
        bundle.putBoolean("HomeKeyDown", false);
        bundle.putBoolean("ClearTrace", true);
        bundle.putBoolean("DisplayView", true);
        splash.putExtras(bundle);
        
        try
        {
            // The data URI is set before the intent goes through mService.d().a, and the intent
            // that call returns is the one started.
            splash.setDataAndType(Uri.fromFile(file), type);
            splash = mService.d().a(devicePath, "", splash);
            // The intent is started from a service context rather than an activity, which Android
            // allows only with FLAG_ACTIVITY_NEW_TASK.
            splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // maybe useless.
            startActivity(splash);
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "openDoc Exception: " + e.getMessage());
        }
        catch (NullPointerException e)
        {
            Log.e(TAG, "openDoc Exception: " + e.getMessage());
        }
    }
    
    /**
     * Binding and the delayed openDoc race. If the connection is not up after 500 ms, openDoc
     * defers itself, and the document then opens from onServiceConnected instead.
     */
    public void openFile()
    {
        bindOfficeService();
        handler.postDelayed(new Runnable()
        {
            
            @Override
            public void run()
            {
                openDoc();
            }
        }, 500);
    }
    
    /**
     * Launches the app's wake activity, then blocks the calling thread on this object's monitor
     * for up to 500 ms. The receiver ends the wait early with notifyAll when the startup broadcast
     * arrives. Broadcasts are delivered on the main thread, so this must run off it, as
     * bindOfficeService ensures. The receiver is unregistered whether the wait ends by notify or
     * by timeout.
     */
    private void bindReceiver()
    {
        final BroadcastReceiver receiver = new BroadcastReceiver()
        {
            
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if ("cn.norvavio.moffice.service.startup".equals(intent.getAction()))
                {
                    synchronized (MyOfficeClientService.this)
                    {
                        MyOfficeClientService.this.notifyAll();
                    }
                }
            }
        };
        registerReceiver(receiver, new IntentFilter("cn.norvavio.moffice.service.startup"));
        Intent intent = new Intent();
        intent.setClassName(WPS_PACKAGE_NAME, "cn.norvavio.moffice.service.MOfficeWakeActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            startActivity(intent);
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
        // wait releases the monitor that bindOfficeService holds, which lets onReceive enter the
        // synchronized block and notify.
        synchronized (this)
        {
            try
            {
                this.wait(500);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        unregisterReceiver(receiver);
    }
    
    /**
     * On the main thread it starts itself again on a new thread and returns false at once, so the
     * result means something only off the main thread. Off the main thread it starts the app,
     * waits for its startup and starts the OfficeService. It then tries bindService up to 10
     * times, 500 ms apart, which is about 5 s at most. Being synchronized, concurrent calls run
     * one after another.
     */
    private synchronized boolean bindOfficeService()
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            // 主线程上不等待：唤醒、等待与重试绑定放到后台线程
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    bindOfficeService();
                }
            }).start();
            return false;
        }
        startAPP();
        bindReceiver();
        int ret = 10;
        
        Intent officeService = new Intent("cn.norvavio.moffice.service.OfficeService");
        officeService.setPackage(WPS_PACKAGE_NAME);
        officeService.putExtra("DisplayView", true);
        startForegroundService(officeService);
        boolean flag = false;
        for (int i = 0; i < ret; i++)
        {
            // true only means that the binding was accepted; mService is filled in later by
            // onServiceConnected.
            flag = bindService(officeService, connection, Context.BIND_AUTO_CREATE);
            if (flag)
            {
                break;
            }
            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                break;
            }
        }
        if (!flag)
        {
            Log.e(TAG, "Bind OfficeService faild.");
            try
            {
                // Clears any registration of connection left by the failed attempts; if none
                // exists, the IllegalArgumentException is caught.
                unbindService(connection);
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }
        return flag;
    }
    
    /**
     * A missing start activity is only logged, and binding goes on anyway.
     */
    private void startAPP()
    {
        try
        {
            Intent splash = new Intent();
            splash.setClassName(WPS_PACKAGE_NAME, "cn.norvavio.moffice.second_dev.StartAppActivity");
            splash.setAction("cn.norvavio.moffice.second_dev.StartApp");
            splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(splash);
        }
        catch (ActivityNotFoundException e)
        {
            Log.e(TAG, "startAPP with WPS StartAppActivity Exception: " + e.getMessage());
        }
    }
    
    /**
     * onServiceConnected wraps the binder, calls mService.b().f(), and then opens any document
     * that openDoc deferred. Remote and null-pointer failures are only printed.
     */
    public final ServiceConnection connection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder)
        {
            try
            {
                mService = IOfficeService.Stub.asInterface(binder);
                mService.b().f();
                if (pendingOpenDoc)
                {
                    openDoc();
                }
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }
        }
        
        @Override
        public void onServiceDisconnected(ComponentName className)
        {
            // The next onBind or onRebind sees null here and binds again.
            mService = null;
        }
    };
    
    public static void setDocPath(String docPath)
    {
        MyOfficeClientService.docPath = docPath;
    }
    
    public static void setOpenDocOption(OpenDocOption openDocOption)
    {
        MyOfficeClientService.openDocOption = openDocOption;
    }
    
    /**
     * Repeats every 1000 ms until onStart or onDestroy removes it from the handler.
     */
    public Runnable sendUpdatesToUI = new Runnable()
    {
        public void run()
        {
            displayServiceStatus();
            handler.postDelayed(sendUpdatesToUI, 1000); // 1 second
        }
    };
}
