/*
 * Holds the process-wide auto-route settings, refreshed from a LoginUserInfo: whether auto routing
 * is on, the gateway used for login, and the optional gateway list. getInstance creates the single
 * instance lazily with double-checked locking.
 */
package com.huawei.mobile.weaccess.login;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AutoRoutePolicy {

    public static final String TAG = "AutoRoutePolicy";
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile AutoRoutePolicy instance;
    public List<String> optGateWayList = new ArrayList<>();
    public String currentGateWay;
    public boolean autoRoute;

    public static AutoRoutePolicy getInstance() {
        if (instance == null) {
            synchronized (AutoRoutePolicy.class) {
                if (instance == null) {
                    instance = new AutoRoutePolicy();
                }
            }
        }

        return instance;
    }

    public void changeCurrentGateWay() {
        if (this.optGateWayList.size() == 0) {
        }
    }

    public void update(LoginUserInfo info) {
        if (info == null) {
            WeaccessLog.error(TAG, "LoginUserInfo is null,update auto route policy fail.");
            return;
        }

        this.autoRoute = info.isAutoRoute();
        this.currentGateWay = info.getLoginGateway();

        // Cleared first so the list holds only the latest gateways; a missing array leaves it
        // empty.
        this.optGateWayList.clear();
        JSONArray array = info.getOptGatewayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                this.optGateWayList.add(array.optString(i));
            }
        }

        WeaccessLog.info(TAG, "update auto route policy success.");
    }
}
