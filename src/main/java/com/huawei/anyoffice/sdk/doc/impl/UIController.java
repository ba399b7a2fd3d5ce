/*
 * Receives the activity-start callback from FileOperManager and launches the document viewer
 * activity inside the given package, using the context stored by init. init must run before
 * onActivityStart, and openFile does this for the shared sInstance.
 */
package com.huawei.anyoffice.sdk.doc.impl;

import android.content.Context;
import android.content.Intent;

import com.huawei.anyoffice.sdk.doc.api.FileOperAPI;

public class UIController implements FileOperManager.UICallback {
    
    /**
     * Singleton whose context is replaced on each init call.
     */
    public static UIController sInstance = new UIController();
    
    public FileOperAPI fileOperManagerProxy;
    
    public Context context;
    
    public static UIController getInstance() {
        return sInstance;
    }
    
    public FileOperAPI getFileOperManagerProxy() {
        return fileOperManagerProxy;
    }
    
    public void init(Context ctx) {
        context = ctx;
        this.fileOperManagerProxy = FileOperManager.asInterface();
    }
    
    @Override
    public void onActivityStart(Intent intent, String packageName) {
        performActivityStart(intent, packageName);
    }
    
    @Override
    public void onActivityFinish() {
        
    }
    
    private void performActivityStart(Intent intent, String packageName) {
        // Points the intent at a fixed viewer class inside the target package.
        intent.setClassName(packageName, "com.huawei.anyoffice.sdk.doc.ui.SDKDocViewer");
        context.startActivity(intent);
    }
    
}
