package com.huawei.svn.sdk.mailbodyguard;

/**
 * Set by the mail app; told of each new mail policy whether its operation rolls the mail back.
 */
public interface PostNewPolicyListener {
    void postEventBus(boolean isRollBack);
}
