package com.huawei.cbg.phoenix.face.network;

/**
 * A request that is sent by start() and can be cancelled.
 */
public interface IPxHttpTask {
    void start();

    void cancle();
}
