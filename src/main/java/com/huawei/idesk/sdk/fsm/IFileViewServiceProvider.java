package com.huawei.idesk.sdk.fsm;

/**
 * Gives the document viewer.
 */
public interface IFileViewServiceProvider {
    IFileViewUtil getiDeskFileViewUtil();
}
