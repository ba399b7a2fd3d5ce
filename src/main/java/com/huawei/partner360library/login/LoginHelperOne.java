/*
 * Empty final class with no members; only the type name is declared.
 */
package com.huawei.partner360library.login;

public final class LoginHelperOne {
}
