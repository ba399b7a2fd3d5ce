/*
 * Forwards each IMailHelper call unchanged to the static MailBodyguardHelper, passing arguments
 * and results straight through. This shared instance holds no state of its own, so every instance
 * acts on the same helper.
 */
package com.huawei.byod.sdk.mail;

import com.huawei.idesk.mail.IMailHelper;
import com.huawei.svn.sdk.mailbodyguard.PostNewPolicyListener;
import com.huawei.svn.sdk.mailbodyguard.netUtils.MailBodyguardHelper;

import org.json.JSONArray;

/**
 * The iDesk SDK's mail policies: the mail body guard of the SVN SDK.
 */
public class iDeskMailHelper implements IMailHelper {

    public static iDeskMailHelper mailHelper = new iDeskMailHelper();

    public static iDeskMailHelper getInstance() {
        return mailHelper;
    }

    @Override
    public void deletePolicyMailCallback(JSONArray policyIds) {
        MailBodyguardHelper.deletePolicyMailCallback(policyIds);
    }

    @Override
    public void getTokenAndPolicy() {
        MailBodyguardHelper.getTokenAndPolicy();
    }

    @Override
    public void networkRecoveryAndRequest() {
        MailBodyguardHelper.networkRecoveryAndRequest();
    }

    @Override
    public void parseImCommandAndInsertData(String data) {
        MailBodyguardHelper.parseImCommandAndInsertData(data);
    }

    @Override
    public boolean getMailPolicy() {
        return MailBodyguardHelper.getMailPolicy();
    }

    @Override
    public JSONArray querytPolicyMail(JSONArray policyIds) {
        // The method name is spelled querytPolicyMail both in the interface and in the helper, and
        // each side has to keep that spelling.
        return MailBodyguardHelper.querytPolicyMail(policyIds);
    }

    @Override
    public void setPostNewPolicyListener(PostNewPolicyListener listener) {
        // The listener is passed to the static helper and is not stored in this instance.
        MailBodyguardHelper.setPostNewPolicyListener(listener);
    }
}
