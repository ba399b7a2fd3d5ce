package com.huawei.it.rms;

/**
 * Result of RMSDecryptor.decryptFile: the path of the decrypted file, or the failure, or the
 * user's cancel.
 */
public interface IRMSCallback {
    void onSuccess(String resultPath, boolean encrypted);

    void onFailure(Throwable t);

    void onCancel();
}
