/*
 * Wraps a CountDownTimer: setTotalTime must be called before start, and start cancels any running
 * timer first, so at most one runs. Subclasses receive each tick and the finish; stop cancels
 * without calling finish.
 */
package com.ixvera.blackrabbit.utils;

import android.os.CountDownTimer;

/**
 * A restartable countdown of a number of seconds set before each start.
 */
public abstract class CountDownTool {
    private long totalSeconds;
    private CountDownTimer timer;

    public void setTotalTime(long seconds) {
        totalSeconds = seconds;
    }

    public void start() {
        stop();
        timer = new CountDownTimer(totalSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTool.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before finish() so that a subclass can call start() again from finish
                // without its new timer being set to null afterwards.
                timer = null;
                finish();
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    protected abstract void onTick(long millisUntilFinished);

    protected abstract void finish();
}
