package com.huawei.cbg.phoenix.modules;

/**
 * File transfer module, registered by the application under this interface.
 */
public interface IPhxFileTransfer extends IPhxModule {
}
