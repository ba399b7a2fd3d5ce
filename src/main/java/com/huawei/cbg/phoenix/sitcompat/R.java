package com.huawei.cbg.phoenix.sitcompat;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static final int huawei_module_network_services = 0x7f030003;
    }

    public static final class string {
        private string() {
        }

        public static final int spec_ip_0 = 0x7f120290;

        public static final int spec_ip_1 = 0x7f120291;

        public static final int spec_ip_2 = 0x7f120292;

        public static final int networkkit_httpdns_domain = 0x7f1201e3;
    }
}
