package com.huawei.cbg.phoenix.filetransfer;

import android.content.Context;

import com.huawei.cbg.phoenix.modules.IPhxFileTransfer;

/**
 * Phoenix's file transfer module, registered by the application under IPhxFileTransfer.
 */
public class PhxFileTransferImpl implements IPhxFileTransfer {
    public PhxFileTransferImpl(Context context) {
    }
}
