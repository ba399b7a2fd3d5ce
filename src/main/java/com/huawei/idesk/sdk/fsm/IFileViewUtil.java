package com.huawei.idesk.sdk.fsm;

import com.huawei.byod.sdk.fsm.IDeskOpenDocOption;
import com.huawei.idesk.sdk.exception.NoRMSAppFoundException;
import com.huawei.idesk.sdk.exception.NoRecommendedAppException;

/**
 * Opens documents in a viewer app.
 */
public interface IFileViewUtil {
    /**
     * @return the text encrypted with the SDK's key, the same bytes for the same text every time
     */
    byte[] encryptString(String text);

    void openDocWithSDK(IDeskOpenDocOption option) throws NoRecommendedAppException, NoRMSAppFoundException;
}
