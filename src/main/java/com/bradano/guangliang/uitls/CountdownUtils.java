/*
 * Disables a button for 60 seconds and relabels it every second with the seconds left. When time
 * runs out it restores the label captured at construction and enables the button again.
 */
package com.bradano.guangliang.uitls;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：60 秒内按钮不可点，显示剩余秒数，结束后恢复原文字
 */
public class CountdownUtils {
    private static final long TOTAL = 60 * 1000;
    private static final long INTERVAL = 1000;

    private Button button;
    private CharSequence originalText;

    public CountdownUtils(Button button) {
        this.button = button;
        // The label is captured only once, here, so a text set on the button later is replaced by
        // this one when the countdown ends.
        this.originalText = button.getText();
    }

    public void startCountdown() {
        button.setEnabled(false);
        button.setText(TOTAL / 1000 + "秒后重发");
        new CountDownTimer(TOTAL, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 取整到秒，避免 59.9 秒显示成 59
                button.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Restoring the text before enabling the button means the old countdown label is
                // never shown on a clickable button.
                button.setText(originalText);
                button.setEnabled(true);
            }
        }.start();
    }
}
