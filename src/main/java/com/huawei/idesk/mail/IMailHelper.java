/*
 * Contract for the mail policy calls that IDeskService forwards one-to-one through its static
 * mailHelper field, so a signature change here needs the matching IDeskService wrapper changed
 * too.
 */
package com.huawei.idesk.mail;

import com.huawei.svn.sdk.mailbodyguard.PostNewPolicyListener;

import org.json.JSONArray;

public interface IMailHelper {

    /**
     * 删除邮件回调
     */
    void deletePolicyMailCallback(JSONArray policyIds);

    /**
     * 获取Token并查询策略
     */
    void getTokenAndPolicy();

    /**
     * 网络恢复后处理上网策略
     */
    void networkRecoveryAndRequest();

    /**
     * 解析即时数据
     */
    void parseImCommandAndInsertData(String data);

    /**
     * 获取邮件策略
     */
    boolean getMailPolicy();

    /**
     * 刷新策略后查询的结果
     */
    JSONArray querytPolicyMail(JSONArray policyIds);

    /**
     * 设置新策略监听
     */
    void setPostNewPolicyListener(PostNewPolicyListener listener);
}
