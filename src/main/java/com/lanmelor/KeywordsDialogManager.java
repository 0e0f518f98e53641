/*
 * Keeps one shared keyword dialog tied to an Activity and passes its events to a single listener.
 * Callers set the activity and listener first. showDialog builds the dialog on first use, while
 * dismiss and selectKeyword hide it and notify the listener. A countdown timer can delay showing
 * the dialog, and release drops the dialog, timer, listener and activity.
 */
package com.lanmelor;

import android.app.Activity;
import android.os.CountDownTimer;

public class KeywordsDialogManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    public volatile static KeywordsDialogManager instance;
    public Activity activity;
    public KeywordsDialogListener listener;
    public KeywordsDialog keywordsDialog;
    public DismissCountDownTimer countDownTimer;
    public interface KeywordsDialogListener {
        void onKeywordSelected(String keyword); // 选择热词
        void onDismiss(boolean for_user); // 隐藏弹窗
        void onDialogShown(); // 显示弹窗
    }

    public static KeywordsDialogManager getInstance() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized ("AGS.KeywordsDialogManager") {
                if (instance == null) {
                    instance = new KeywordsDialogManager();
                }
            }
        }
        return instance;
    }

    public void dismiss() {
        keywordsDialog.dismiss();
        if (listener != null) {
            // A plain dismiss reports false to onDismiss; selectKeyword hides the dialog without
            // calling onDismiss at all.
            listener.onDismiss(false);
        }
    }

    public final void showDialog() {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("AGS.KeywordsDialogManager", "show HotWords Dialog");
        }
        // Nothing is created or shown while the activity is finishing, and the listener is not
        // told either.
        if (!activity.isFinishing()) {
            // Built on first show and reused later; release sets it back to null, so the next show
            // builds a new one.
            if (keywordsDialog == null) {
                keywordsDialog = new KeywordsDialog(activity);
            }
            keywordsDialog.show();

            if (listener != null) {
                listener.onDialogShown();
            }
        }
    }

    public void selectKeyword(String keyword) {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("AGS.KeywordsDialogManager", "mKeywordsDialogListener=" + listener);
        }

         keywordsDialog.dismiss();

        if (listener != null) {
            listener.onKeywordSelected(keyword);
        }
    }


    public void setKeywordsDialogListener(KeywordsDialogListener listener) {
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * After this, setActivity must be called again before showDialog, which reads activity.
     */
    public void release() {
        if (keywordsDialog != null){
            keywordsDialog.release();
        }
        keywordsDialog = null;
        cancelCountDownTimer();
        this.listener = null;
        this.activity = null;
    }

    /**
     * Tracks whether a countdown is pending; onFinish and cancelCountDownTimer clear it.
     */
    public boolean timerRunning = false;

    public void cancelCountDownTimer() {
        if (!timerRunning) {
            return;
        }
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("AGS.KeywordsDialogManager", "cancelCountDownTimer");
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timerRunning = false;
    }

    public void startCountDownTimer(long time) {
        // Cancelling first keeps only the newest countdown alive; start(3000) followed by
        // start(5000) one second later shows the dialog once, at about six seconds.
        cancelCountDownTimer();
        timerRunning = true;
        countDownTimer = new DismissCountDownTimer(time);
        countDownTimer.start();
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("AGS.KeywordsDialogManager", "startCountDownTimer");
        }
    }

    /**
     * Despite its name, this timer shows the dialog when it runs out; the 100 ms ticks do nothing.
     */
    public class DismissCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    到计时结束的毫秒数
         */
        public DismissCountDownTimer(long millisInFuture) {
            super(millisInFuture, 100);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            showDialog();
            timerRunning = false;
        }
    }
}
