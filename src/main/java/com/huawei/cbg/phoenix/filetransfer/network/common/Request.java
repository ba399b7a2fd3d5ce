package com.huawei.cbg.phoenix.filetransfer.network.common;

/**
 * A transfer request.
 */
public interface Request {
}
