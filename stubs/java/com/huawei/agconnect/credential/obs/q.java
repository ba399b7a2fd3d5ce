package com.huawei.agconnect.credential.obs;

/**
 * Stand-in for the result status of AGConnect core's responses (obfuscated name q; the maker's
 * SDK, not served). Nothing reads its members.
 */
public class q {
}
