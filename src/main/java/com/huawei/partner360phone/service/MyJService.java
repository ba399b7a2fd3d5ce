/*
 * Empty JCommonService subclass that inherits all JPush common-service behavior unchanged.
 */
package com.huawei.partner360phone.service;

import cn.jpush.android.service.JCommonService;

public class MyJService extends JCommonService {
}
