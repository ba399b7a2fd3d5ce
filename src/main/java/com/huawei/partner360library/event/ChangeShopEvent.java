/*
 * Event-bus event that carries the tenant id of the newly switched shop, both as its payload and
 * in a field.
 */
package com.huawei.partner360library.event;

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent;

/**
 * 切换门店成功事件通知
 */
public class ChangeShopEvent extends PhxBusBaseEvent<Integer> {
    int tenantId;

    public ChangeShopEvent(int tenantId) {
        super(tenantId);
        this.tenantId = tenantId;
    }
}
