/*
 * Throttles clicks by letting through at most one click per 500 ms across the whole app.
 */
package com.zenmeno.carmanager.common.utils;

/**
 * 描述: 点击的工具类
 */

public class ClickUtils {

    private static long lastClickTime;

    /**
     * Returns true when the previous accepted click was under 500 ms ago; only accepted clicks
     * move the timestamp, so repeated fast taps keep being rejected until 500 ms pass.
     */
    public static boolean isTooWorryClick() {
        synchronized (ClickUtils.class) {
            long time = System.currentTimeMillis();
            if (time - lastClickTime >= 500) {
                lastClickTime = time;
                return false;
            }
        }
        return true;
    }
}
