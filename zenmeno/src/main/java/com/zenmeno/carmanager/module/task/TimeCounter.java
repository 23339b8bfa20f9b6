package com.zenmeno.carmanager.module.task;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down and writes the remaining time into tv_result as days, hours, minutes and seconds.
 */
public class TimeCounter extends CountDownTimer {
    TextView tv_result;
    String tag;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TimeCounter(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * onTick and onFinish both write to tv_result, and only this constructor sets it.
     */
    public TimeCounter(long millisInFuture, long countDownInterval, TextView tv_result) {
        super(millisInFuture, countDownInterval);
        this.tv_result = tv_result;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each unit is the truncated total taken modulo the next larger unit. For example,
        // 90061000 ms gives 1天1时1分1秒.
        long dayNum = millisUntilFinished / 1000 / 60 / 60 / 24;// 天
        long hourNum = millisUntilFinished / 1000 / 60 / 60;//小时
        long minuteNum = millisUntilFinished / 1000 / 60;//分钟
        long second = millisUntilFinished / 1000;
        long secondNum = second % 60;//秒
        String stringBuffer = dayNum + "天" +
                (hourNum % 24) + "时" +
                (minuteNum % 60) + "分" +
                secondNum + "秒";
        tv_result.setText(stringBuffer);
    }

    @Override
    public void onFinish() {
        tv_result.setText("0天0小时0分0秒");
    }

    /**
     * tag is a free label that the timer itself never reads.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
