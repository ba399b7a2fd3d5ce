/*
 * Probes device state for compliance checks, with each probe returning a boolean or a list. Root
 * detection first scans PATH for an su file and only then tries to run su. ADB detection combines
 * the adb_enabled setting with a USB-connected flag held in static state. That flag is written
 * only by the receiver that registerUsbConnected installs, so registration must come first or the
 * flag stays false. Camera, microphone, installed-app and RealMachineUtils-based checks are
 * stateless static calls, and isRoot is reached through the getInstance singleton.
 */
package com.huawei.anyoffice.sdk.mdm;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.provider.Settings;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint({"ServiceCast"})
public class DeviceManager {
    // Holds the last "connected" extra from a USB state broadcast, and stays false until a
    // receiver from registerUsbConnected has seen one.
    public static boolean[] connected = new boolean[] {false};
    public static final String ACTION = "android.hardware.usb.action.USB_STATE";
    // Created lazily by getInstance and then reused for each isRoot call.
    public static DeviceManager instance = null;
    public static String LOGTAG = "DeviceManager";
    
    // Looks for an "su" binary in any directory listed in PATH.
    private boolean hasSuFile()
    {
        Map<String, String> env = System.getenv();
        String[] paths = env.get("PATH").split(":");
        String suPath;
        for (String path : paths) {
            suPath = path + "/su";
            if (new File(suPath).exists()) {
                return true;
            }
        }

        return false;
    }
    
    // Starts su and writes a shell command plus "exit" to its stdin, then waits for it to finish.
    // Any exit value other than 255 counts as success. If su cannot be started (IOException) or
    // the wait is interrupted, the result stays false. The stdin stream is closed in finally on
    // every path.
    private boolean isExecuteSuSuccess()
    {
        DataOutputStream dos = null;
        boolean exeSucc = false;
        try
        {
            Process p = Runtime.getRuntime().exec("su");
            dos = new DataOutputStream(p.getOutputStream());
            
            dos.writeBytes("echo \"Do I have root?\" >/system/sd/temporary.txt\n");
            dos.writeBytes("exit\n");
            dos.flush();
            try
            {
                int exitCode = p.waitFor();
                if (exitCode != -1)
                {
                    Log.i(LOGTAG, "isExecuteSuSuccess p.waitFor() :" + exitCode);
                }
                if (p.exitValue() != 255) {
                    exeSucc = true;
                }
                Log.i(LOGTAG, "isExecuteSuSuccess p.exitValue()=" + p.exitValue());
            }
            catch (InterruptedException e)
            {
                Log.e(LOGTAG, "isExecuteSuSuccess InterruptedException");
            }
            catch (IllegalThreadStateException ie)
            {
                Log.e(LOGTAG, "isExecuteSuSuccess IllegalThreadStateException");
            }
        }
        catch (IOException e)
        {
            Log.e(LOGTAG, "isExecuteSuSuccess IOException");
        }
        finally
        {
            try
            {
                if (dos != null) {
                    dos.close();
                }
            }
            catch (IOException e)
            {
                Log.e(LOGTAG, "isExecuteSuSuccess IOException:" + e.toString());
            }
        }
        return exeSucc;
    }

    // True only when both the broadcast flag and adb_enabled are set. A missing adb_enabled
    // setting defaults to 0, and an unregistered receiver leaves the flag false; either case gives
    // false.
    public static boolean getEnableAdb(Context mContext) {
        ContentResolver cr = mContext.getContentResolver();
        boolean enableAdb = Settings.Secure.getInt(cr, "adb_enabled", 0) > 0;
        
        return (connected[0]) && (enableAdb);
    }
    
    // Each call registers another receiver on the given context. Every receiver copies the
    // broadcast's boolean "connected" extra into connected[0].
    public static void registerUsbConnected(Context mContext) {
        BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if(action.equals(DeviceManager.ACTION)){
                    DeviceManager.connected[0] = intent.getExtras().getBoolean("connected");
                }
            }
        };
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(ACTION);
        mContext.registerReceiver(mUsbReceiver, ifilter);
    }

    // Opens camera 0 and writes its own parameters back to it. The result is false only when open
    // itself throws. If setParameters throws after a successful open, the camera is still
    // non-null, so it is released and true is returned.
    public static boolean isCameraCanUse(){
        boolean canUse = true;
        Camera camera = null;
        try {
            camera = Camera.open(0);
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            // only a camera that could be opened counts as usable
        }

        if(camera != null){
            camera.release();
        } else {
            canUse = false;
        }

        return canUse;
    }
    
    // Keeps only packages whose FLAG_SYSTEM bit is clear. A package with flags 0x81 has bit 0x1
    // set and is dropped, while one with flags 0x80 is kept.
    public static List<String> getAppList(Context context){
        int flag = android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        List<PackageInfo> packages=context.getPackageManager().getInstalledPackages(0);
        List<String> list = new ArrayList<String>();
        for(PackageInfo packageInfo: packages){
            if((packageInfo.applicationInfo.flags&flag)==0){
                list.add(packageInfo.packageName);
            }        
        }
        
        return list;
    }
    
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        
        return instance;
    }
    
    // Builds a 44100 Hz mono recorder with a 44100-byte buffer and tries to start it. The result
    // is false if the recorder was not idle beforehand, if it fails to reach the recording state,
    // or if any step throws IllegalStateException. The recorder is always released in finally.
    public static boolean validateMicAvailability(){  
        boolean available = true;  
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,  
                44100, AudioFormat.CHANNEL_IN_MONO,  
                AudioFormat.ENCODING_DEFAULT, 44100);  
        try {  
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {  
                available = false;  
            }  
            recorder.startRecording();  
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {  
                recorder.stop();  
                available = false;  
            }  
            recorder.stop();  
        } catch (IllegalStateException e) {  
            available = false;  
        } finally {  
            recorder.release();  
        }  
          
        return available;  
    }
    
    // Runs su only after an su file is found, so a device without one never spawns a process.
    // Synchronized, so concurrent calls on the singleton run one at a time.
    public synchronized boolean isRoot() {
        boolean isRooted = hasSuFile();
        Log.i(LOGTAG, "isRoot hasSuFile:" + isRooted);
        if (isRooted)
        {
            isRooted = isExecuteSuSuccess();
        }
        Log.i(LOGTAG, "isRooted:" + isRooted);
        return isRooted;
    }
      
    // True only when all four RealMachineUtils checks return false. Short-circuit evaluation stops
    // at the first check that returns true.
    public static boolean isRunRealMachine(Context context){
        return !RealMachineUtils.notHasLightSensorManager(context) && !RealMachineUtils.isFeatures() && !RealMachineUtils.checkIsNotRealPhone() && !RealMachineUtils.checkPipes();
    }
}
