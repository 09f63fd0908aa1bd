/*
 * Drives a countdown on a Button. While the timer ticks, the button cannot be clicked and shows
 * the seconds left in grey. When it finishes, the button's text, primary colour and clickability
 * are restored. Nothing happens until start() is called on the timer.
 */
package com.selmetec.wen.widget;

import android.os.CountDownTimer;
import android.widget.Button;

import com.selmetec.wen.R;
import com.selmetec.wen.util.UIUtils;

public class ButtonTimer extends CountDownTimer {

    private Button mButton;

    /**
     * @param mButton         Button
     * @param millisInFuture    倒计时总时间(毫秒)
     * @param countDownInterval 每次倒计时间隔(毫秒)
     */
    public ButtonTimer(Button mButton,
                       long millisInFuture,
                       long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mButton = mButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setClickable(false);
        // Integer division floors the remaining time, so 59500 ms shows as 59.
        mButton.setText((millisUntilFinished / 1000) + "秒后可以发送");
        mButton.setTextColor(UIUtils.getColor(R.color.text_grey));
    }

    @Override
    public void onFinish() {
        mButton.setText("获取验证码");
        mButton.setTextColor(UIUtils.getColor(R.color.colorPrimary));
        mButton.setClickable(true);
    }
}
