/*
 * Shows a loading dialog that cannot be cancelled, with a progress bar driven by a repeating timer
 * while a Lottie animation plays. The views and the timer are set up in onStart, and each tick
 * adds 20 to the shared progress counter. Reaching 3000 calls finish, which stops the timer and
 * the animation, notifies the listener and dismisses. Tapping the animation only stops the timer
 * and dismisses. Every dismissal then calls DialogApi.showActivityChap with the stored activity.
 */
package com.hz.wzsdk.wzactivities.million.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.wzactivities.R;

public class MillionLoadingDialog extends BaseDialog {

    public Activity activity;
    public LottieAnimationView animBg;
    public ProgressBar progressBar;

    public RxTimerUtils timer;

    /**
     * Starts at 0 and grows by 20 per tick, so it reaches 3000 on the 150th tick.
     */
    public int progress = 0;

    public OnFinishListener listener;

    public MillionLoadingDialog(Activity activity, OnFinishListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_million_loading_layout);

        // Back press and outside touch are both ignored, so the dialog closes only through finish
        // or a tap on the animation.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    /**
     * This is the tap-to-skip path. Unlike finish, it neither stops the animation nor calls the
     * listener.
     */
    private void onCancelClicked(View v) {
        timer.cancel();
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        initView();
    }

    private void initView() {
        animBg = findViewById(R.id.lav_million_dialog_animbg);
        progressBar = findViewById(R.id.pb_million_dialog_progress);

        timer = RxTimerUtils.get();
        timer.interval(20, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                progress += 20;
                progressBar.setProgress(progress);
                if (progress >= 3000) {
                    finish();
                }
            }

            @Override
            public void onComplete() {

            }
        });

        animBg.playAnimation();
        animBg.setOnClickListener(this::onCancelClicked);
    }

    public final void finish() {
        // The null checks let finish run before onStart has created the timer and found the views.
        if (timer != null) {
            timer.cancel();
        }
        if (animBg != null) {
            animBg.cancelAnimation();
        }

        if (listener != null) {
            listener.onFinished();
        }

        dismiss();
    }

    public interface OnFinishListener {
        /**
         * 加载完成
         */
        void onFinished();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        DialogApi.getInstance().showActivityChap(activity);
    }
}
