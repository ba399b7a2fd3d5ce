/*
 * A file-transfer task whose performRequest does nothing with the request and never calls the
 * callback or the progress listener.
 */
package com.huawei.hms.network.embeded;

import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.filetransfer.IPhxFileTransferTask;
import com.huawei.cbg.phoenix.filetransfer.network.callback.Progress;
import com.huawei.cbg.phoenix.filetransfer.network.common.Request;

public class NoopFileTransferTask implements IPhxFileTransferTask {

    @Override
    public void performRequest(Request request, Callback callback, Progress progress) {
    }
}
