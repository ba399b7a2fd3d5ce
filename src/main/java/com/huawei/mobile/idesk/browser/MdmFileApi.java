/*
 * Connects the browser's file and screen-policy calls to the AnyOffice SDK. Files and streams are
 * built as the SDK's SvnFile classes, so callers typed against java.io get the SDK's
 * implementations. Screenshot permission follows SDKPolicy, opening a file is handed to
 * SDK.openLocalFile, and the device ID is always empty.
 */
package com.huawei.mobile.idesk.browser;

import android.app.Activity;
import android.content.Context;

import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;
import com.huawei.anyoffice.sdk.fsm.SvnFile;
import com.huawei.anyoffice.sdk.fsm.SvnFileInputStream;
import com.huawei.anyoffice.sdk.fsm.SvnFileOutputStream;
import com.huawei.anyoffice.sdk.sandbox.SDKScreenShot;
import com.huawei.mobile.idesk.SDK;
import com.huawei.safebrowser.api.MdmAPI;
import com.huawei.safebrowser.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;

public class MdmFileApi implements MdmAPI {

    /**
     * If the policy cannot be read because the user is not authenticated, or the SDK's native policy
     * library is not there, this is logged and the window's screenshot state is left as it was.
     */
    @Override
    public void disableScreenShot(Activity activity) {
        try {
            // Both branches set the window explicitly, so an activity blocked earlier gets
            // screenshots back once the policy stops asking for the block.
            if (SDKPolicy.getInstance().shouldDisableScreenShot()) {
                SDKScreenShot.disableScreenShot(activity);
            } else {
                SDKScreenShot.ableScreenShot(activity);
            }
        } catch (UserNotAuthenticatedException | UnsatisfiedLinkError e) {
            Log.i("SDK", "shouldDisableScreenShot " + e.getMessage());
        }
    }

    @Override
    public File newFile(String sandboxPath) {
        return new SvnFile(sandboxPath);
    }

    @Override
    public FileInputStream getFileInputStream(File file) throws FileNotFoundException {
        // An SvnFileInputStream is returned, so code expecting a plain FileInputStream still reads
        // through the SDK stream.
        return new SvnFileInputStream(file);
    }

    @Override
    public OutputStream newOutputStream(String path, boolean append) throws FileNotFoundException {
        return new SvnFileOutputStream(path, append);
    }

    @Override
    public boolean openFile(Context context, String filePath) {
        // The outcome of openLocalFile is not checked, so true is returned whenever the call does
        // not throw.
        SDK.openLocalFile(context, filePath, null);
        return true;
    }

    @Override
    public String getDeviceID() {
        // No identifier is provided by this class; callers always receive an empty string.
        return "";
    }
}
