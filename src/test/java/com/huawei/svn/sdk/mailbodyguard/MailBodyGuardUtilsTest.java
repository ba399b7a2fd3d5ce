/*
 * Checks the stored mail policies. Each test clears MailPolicyBiz's singleton so it is built for
 * the test's application, and stores policies made by policy() through getData and
 * insertMailPolicyWithList. One test then feeds a pushed message to parseIMData and reads every
 * stored sender back; the other queries policies for an empty mail list.
 */
package com.huawei.svn.sdk.mailbodyguard;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.svn.sdk.mailbodyguard.netUtils.MailBodyguardHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mail body guard's pushed policies: a new policy replaces the stored one of the same title and
 * sender only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MailBodyGuardUtilsTest {

    @Test
    public void anotherSendersPolicyOfTheSameTitleSurvives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MailPolicyBiz.instance = null;
        MailPolicyBiz biz = MailPolicyBiz.getInstance(app);
        biz.insertMailPolicyWithList(MailBodyGuardUtils.getData(new JSONArray("["
                + policy("1", "alice@corp.example") + "," + policy("2", "bob@partner.example") + "]")));

        try {
            MailBodyGuardUtils.parseIMData("{\"mailpoliocy\":[" + policy("3", "alice@corp.example") + "]}", app);
        } catch (UnsatisfiedLinkError e) {
            // The feedback sent after the replacement needs the SDK's native user name.
        }

        List<String> senders = new ArrayList<>();
        for (MailPolicyBean bean : biz.getALLRecordFromDB()) {
            senders.add(bean.getSender_emailAddr());
        }
        // The sender of the replaced policy has no entry left and only the other sender's policy
        // remains; the list is compared in the order getALLRecordFromDB returns it.
        assertEquals(Collections.singletonList("bob@partner.example"), senders);
    }

    @Test
    public void anEmptyMailListMatchesNoPolicy() throws Exception {
        MailPolicyBiz.instance = null;
        MailPolicyBiz biz = MailPolicyBiz.getInstance(RuntimeEnvironment.getApplication());
        biz.insertMailPolicyWithList(MailBodyGuardUtils.getData(new JSONArray("[" + policy("1", "alice@corp.example") + "]")));

        // An empty mail array gives an empty result even though a policy is stored.
        assertEquals(0, MailBodyguardHelper.querytPolicyMail(new JSONArray()).length());
    }

    /**
     * Every policy shares the title, serial and operation fields; only the id and the sender
     * differ.
     */
    private static String policy(String id, String sender) {
        return "{\"policy_id\":\"" + id + "\",\"serial_num\":\"1\",\"sender_emailAddr\":\"" + sender
                + "\",\"email_title\":\"Quarterly report\",\"operation\":\"2\"}";
    }
}
