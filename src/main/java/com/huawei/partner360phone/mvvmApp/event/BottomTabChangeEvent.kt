/*
 * Wraps a nullable Int as a Phoenix bus event for bottom tab changes.
 */
package com.huawei.partner360phone.mvvmApp.event

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent

class BottomTabChangeEvent(integer: Int?) : PhxBusBaseEvent<Int?>(integer)
