/*
 * Holds one login fragment created by either init overload and exposes it and its login URL. Call
 * init before getLoginUrl, because getLoginUrl reads from the fragment that init creates.
 */
package com.huawei.partner360library.login;

public class PhxSaaSLogin implements IPhxSaaSLogin {

    private PhxSaasLoginFragment phxSaasLoginFragment;

    @Override
    public PhxSaasLoginFragment getLoginFragment() {
        return phxSaasLoginFragment;
    }

    @Override
    public String getLoginUrl(){
        return phxSaasLoginFragment.getLoginUrl();
    }

    @Override
    public void init(PhxSaaSLoginConfig config) {
        // Each init call replaces the held fragment with a new instance; the previous one is no
        // longer referenced here.
        phxSaasLoginFragment = new PhxSaasLoginFragment(config);
    }

    @Override
    public void init() {
        phxSaasLoginFragment = new PhxSaasLoginFragment();
    }
}
