package com.huawei.partner360library.util;

/**
 * observer of the subject
 *
 */
public interface Observer {
    /**
     * Receive a notification from the subject
     *
     * @param responseName responseName
     */
    void response(String responseName);
}
