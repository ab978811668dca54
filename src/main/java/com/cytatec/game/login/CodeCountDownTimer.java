/*
 * Drives a verification-code label: during the countdown it greys and disables the TextView and
 * shows the seconds left, and on finish it restores the idle color and text and enables the view
 * again.
 */
package com.cytatec.game.login;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class CodeCountDownTimer extends CountDownTimer {

    /**
     * 倒计时单位毫秒
     */
    private static final int COUNTDOWN_MILLIS = 60 * 1000 + 50;
    /**
     * 验证码文案
     */
    private String idleText = "获取验证码";

    /**
     * 标识TextView
     */
    private TextView textView;

    /**
     * 闲置色值
     */
    private int idleColor = 0xFFFF6B37;

    /**
     * 运行色值
     */
    private int tickColor = 0xFFC9C9C9;

    /**
     * 带参数构造器
     *
     * @param view textView
     */
    public CodeCountDownTimer(TextView view) {
        // With 60050 ms, the first tick's remaining time sits just above 60000, so the label
        // starts at 60S; ticks come every 1000 ms.
        super(COUNTDOWN_MILLIS, 1000);
        this.textView = view;
    }

    /**
     * 时间停止方法
     */
    @Override
    public final void onFinish() {
        textView.setTextColor(idleColor);
        textView.setText(idleText);
        textView.setEnabled(true);
        this.cancel();
    }

    /**
     * 时间调度方法
     *
     * @param millisUntilFinished 剩余时间
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        textView.setTextColor(tickColor);
        textView.setEnabled(false);
        //转换成秒
        int s = (int) millisUntilFinished / 1000;
        // The cast binds before the division, so 59999 ms becomes 59 and the label shows 59S后重新获取.
        textView.setText(s + "S" + "后重新获取");
    }
}
