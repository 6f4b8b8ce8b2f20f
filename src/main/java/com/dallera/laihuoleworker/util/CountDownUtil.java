/*
 * Runs a countdown on a verification code button. start disables the TextView and switches to the
 * counting colour, and a CountDownTimer writes the remaining seconds on each tick. When the time
 * is up it re-enables the view with the finished colour and text. Both colours are the view's
 * current text colour until setCountDownColor replaces them.
 */
package com.dallera.laihuoleworker.util;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中不可点并显示剩余秒数，结束后恢复“重新获取”。
 */
public class CountDownUtil {

    private TextView textView;
    private long millis;
    private int countingColor;
    private int finishedColor;

    public CountDownUtil(TextView textView, long millis) {
        this.textView = textView;
        this.millis = millis;
        countingColor = textView.getCurrentTextColor();
        // Both colours start out the same, so without setCountDownColor the text colour never
        // changes.
        finishedColor = countingColor;
    }

    /** 颜色资源id：计时中、计时结束 */
    public void setCountDownColor(int countingColorRes, int finishedColorRes) {
        // Takes colour resource ids, not colour ints, and resolves them immediately.
        countingColor = ContextCompat.getColor(textView.getContext(), countingColorRes);
        finishedColor = ContextCompat.getColor(textView.getContext(), finishedColorRes);
    }

    public void start() {
        // A disabled view ignores taps, so no second timer starts from a click while counting.
        textView.setEnabled(false);
        textView.setTextColor(countingColor);
        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, because ticks rarely land on whole seconds. For example, 59990ms left
                // shows 60 and 58995ms shows 59.
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setTextColor(finishedColor);
                textView.setText("重新获取");
            }
        }.start();
    }
}
