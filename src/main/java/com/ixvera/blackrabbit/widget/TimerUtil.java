package com.ixvera.blackrabbit.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdowns shown on a TextView: the 60 s wait on a "获取验证码" button after a code is sent, and the
 * 30 minute payment window.
 */
public class TimerUtil {
    private final TextView mTextView;
    private CountDownTimer mTimer;

    public TimerUtil(TextView textView) {
        this.mTextView = textView;
    }

    /**
     * SMS-code countdown: the button is disabled and shows the seconds left, then "重新获取".
     */
    public void timers() {
        cancel();
        mTextView.setEnabled(false);
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTextView.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTextView.setEnabled(true);
                mTextView.setText("重新获取");
            }
        }.start();
    }

    /**
     * Payment countdown: 30 minutes shown as mm:ss.
     */
    public void halfHourTimers() {
        cancel();
        mTimer = new CountDownTimer(30 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                mTextView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                mTextView.setText("00:00");
            }
        }.start();
    }

    public void onDestroy() {
        cancel();
    }

    private void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
