/*
 * Holds one lazily created login network client, initialised with the application context and the
 * resolved login host.
 */
package com.huawei.cbg.phoenix.login.model;

import com.huawei.cbg.phoenix.cache.PxApplicationCache;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.mag.PxLoginUtils;

public class PxLoginModel {

    /**
     * This is a raw construction; the User type argument comes only from the field declaration.
     */
    private PxLoginNetwork<User> loginNetwork = new PxLoginNetwork();

    private PxLoginModel() {
        initLoginNetwork();
    }

    public static PxLoginModel getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The host is resolved once, here, so later metadata or environment changes do not reach this
     * client.
     */
    private void initLoginNetwork() {
        String domain = PxLoginUtils.getLoginHostUrl();
        loginNetwork.init(PxApplicationCache.getApplicationContext(), domain, null);
    }

    /**
     * The JVM builds the instance when this holder class is first touched, normally through
     * getInstance.
     */
    public static class InstanceHolder {
        public static final PxLoginModel instance = new PxLoginModel();
    }

    public PxLoginNetwork<User> getLoginNetwork() {
        return loginNetwork;
    }
}
