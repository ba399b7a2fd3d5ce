/*
 * Singleton front end that decides once, at construction, whether AI address sorting is on, and
 * forwards sorting and comparison to IpSortModel only in that case. register() must be called to
 * hook the cache and model into the registries. When sorting is off, every method hands back its
 * input or a fixed result, so callers need not check the switch themselves.
 */
package com.huawei.hms.network.ai;

import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.network.conf.api.ConfigAPI;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class IpSortManager {
    public IpSortModel sorter;

    public IpModelCache modelCache;

    public boolean enabled;

    public IpSortManager() {
        enabled = false;
        modelCache = new IpModelCache();
        // On only when the AI policy allows it and the "ai_ipsort_switch" config value parses as
        // true; a missing or unparsable value counts as false.
        enabled = AIPolicyService.isAiEnable() &&
                StringUtils.stringToBoolean(String.valueOf(ConfigAPI.getValue("ai_ipsort_switch")), false);
        if (enabled) {
            // sorter stays null when disabled, which is why every use below is guarded by enabled.
            sorter = new IpSortModel(modelCache);
        }
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance() call, with thread safety from
     * class initialisation.
     */
    public static class InstanceHolder {
        public static final IpSortManager INSTANCE = new IpSortManager();
    }

    public static IpSortManager getInstance() {
        return IpSortManager.InstanceHolder.INSTANCE;
    }

    public void register() {
        // The cache is registered even when disabled; the model is registered only when it exists.
        AiRegistry.getInstance().registerCache("ipsort.model", modelCache);
        if (enabled) {
            ModelRegistry.getInstance().registerModel("ipsort.model", sorter);
        }
    }

    public int compare(InetAddress addr1, InetAddress addr2) {
        if (!enabled) {
            // -1 matches what IpSortModel.compareByConnectTime returns for addresses without
            // stats.
            return -1;
        }
        return sorter.compareByConnectTime(addr1, addr2);
    }

    public List<List<InetAddress>> sortAll(List<List<InetAddress>> ipLists) {
        List<List<InetAddress>> finalSorted = new ArrayList<>();
        for (List<InetAddress> ips : ipLists) {
            finalSorted.add(sort(ips));
        }
        return finalSorted;
    }

    /**
     * Returns the same list object when disabled, null or empty; otherwise a newly built sorted
     * list.
     */
    public List<InetAddress> sort(List<InetAddress> addrList) {
        if (enabled && addrList != null && !addrList.isEmpty()) {
            return sorter.sortAddresses(addrList);
        } else {
            return addrList;
        }
    }
}
