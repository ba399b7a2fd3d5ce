/*
 * Callback type handed to PxSuspendManager.checkSuspendZone by updateWindowLayout; it receives a
 * PxSuspendZone.
 */
package com.huawei.cit.suspend;

public interface IOnZoneOccupiedListener {
    void onZoneOccupied(PxSuspendZone mirrorZone);
}
