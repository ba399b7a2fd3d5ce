/*
 * Holds a q value in the public field ret, which getRet returns.
 */
package com.huawei.agconnect.common.api;

import com.huawei.agconnect.credential.obs.q;

public class BaseResponse {
    public q ret;
    public q getRet() {
        return ret;
    }
}
