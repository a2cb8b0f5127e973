/*
 * Text view that, once isc is set to true, can run a 60-second cooldown with one-second ticks.
 * While it is disabled, each tick replaces the text with the seconds remaining.
 */
package com.bralero.flower.tools;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取短信验证码的按钮，startdjs 开始 60 秒倒计时，倒计时中不能点击
 */
public class TimerTextView extends TextView {
    // 手机号是否可用，为 true 才开始倒计时
    public boolean isc = false;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 开始倒计时
    public void startdjs() {
        // startdjs does nothing while isc is false, so callers set it before each call.
        if (!isc) {
            return;
        }
        // The label is captured before the countdown overwrites it, so onFinish can put it back.
        final CharSequence txt = getText();
        setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 59400 ms left this shows 59, because integer division truncates.
                setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setText(txt);
                setEnabled(true);
            }
        }.start();
    }
}
