/*
 * Passes a click on to onNoDoubleClick only when more than the throttle interval has passed since
 * the last accepted click. It keeps one timestamp per listener instance, so a listener shared by
 * several views throttles them together.
 */
package com.zenmeno.adlibrary.xbanner;

import android.view.View;

public abstract class OnDoubleClickListener implements View.OnClickListener {
    /**
     * 最新一次点击事件
     */
    private long mLastClickTime = 0;

    /**
     * 判断两次点击事件时间
     */
    private int mThrottleFirstTime = 1 * 1000;

    public OnDoubleClickListener(){
        mThrottleFirstTime=1000;
    }

    public OnDoubleClickListener(int throttleDoubleTime) {
        mThrottleFirstTime = throttleDoubleTime;
    }

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // The test is strictly greater-than: with 1000 ms, a click exactly 1000 ms after the last
        // accepted one is dropped and one at 1001 ms passes. Dropped clicks leave mLastClickTime
        // unchanged.
        if ((nowTime - mLastClickTime) > mThrottleFirstTime) {
            mLastClickTime = nowTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
