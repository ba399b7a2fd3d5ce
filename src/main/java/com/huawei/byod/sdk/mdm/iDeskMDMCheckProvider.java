package com.huawei.byod.sdk.mdm;

import com.huawei.idesk.mdm.IMDMCheck;
import com.huawei.idesk.mdm.IMDMCheckProvider;

/**
 * Device management of the iDesk SDK. There is no management server here (no MDM), so the checks
 * have nothing to report.
 */
public class iDeskMDMCheckProvider implements IMDMCheckProvider {

    public static iDeskMDMCheckProvider mdmCheckService = new iDeskMDMCheckProvider();

    public static final IMDMCheck MDM_CHECK = new IMDMCheck() {
    };

    public static iDeskMDMCheckProvider getInstance() {
        return mdmCheckService;
    }

    @Override
    public IMDMCheck iDeskMDMCheck() {
        return MDM_CHECK;
    }
}
