/*
 * Subclasses the JPush message receiver without overriding anything, keeping its default
 * behaviour.
 */
package com.zenmeno.carmanager.service;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver {

}
