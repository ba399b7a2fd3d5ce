package com.huawei.idesk.sdk.http;

/**
 * HTTP through the iDesk tunnel.
 */
public interface IHttpApi {
}
