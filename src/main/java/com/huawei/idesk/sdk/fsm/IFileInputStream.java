package com.huawei.idesk.sdk.fsm;

import java.io.InputStream;

/**
 * Reads a file of the iDesk file system.
 */
public abstract class IFileInputStream extends InputStream {
}
