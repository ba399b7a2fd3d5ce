package com.huawei.cbg.phoenix.modules;

public final class R {
    private R() {
    }
}
