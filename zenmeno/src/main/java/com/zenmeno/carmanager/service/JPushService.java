/*
 * Subclasses the JPush common service unchanged, inheriting all its behaviour.
 */
package com.zenmeno.carmanager.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
