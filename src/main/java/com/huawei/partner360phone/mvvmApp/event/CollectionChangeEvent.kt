/*
 * Wraps a nullable Boolean as a Phoenix bus event about collection changes.
 */
package com.huawei.partner360phone.mvvmApp.event

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent

class CollectionChangeEvent(isCollect: Boolean?) : PhxBusBaseEvent<Boolean?>(isCollect)
