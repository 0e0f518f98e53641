/*
 * Shows an error message with one confirm button and a banner ad. setErrorContent stores the text,
 * and initData copies it into the views, so the text must be set before initData runs. A tap on
 * the button goes to the ErrorTipsCallback unless showLoading has put the dialog into loading
 * mode. In loading mode a progress bar appears, the button is relabelled, and a timer dismisses
 * the dialog. cancelTimer stops that timer.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

public class ErrorTipsDialog extends AdDialog {
    public String errorTips;
    public RelativeLayout okButtonLayout;
    public TextView errorTipsView;
    public TextView okButton;
    public String btnText;
    /**
     * Set only by showLoading and never cleared, so once loading starts the button ignores taps
     * for the rest of this dialog's life.
     */
    public boolean loading;
    public ProgressBar progressBar;
    public ErrorTipsCallback callback;

    public RxTimerUtils timer;

    public RoundFrameLayout bannerLayout;
    public ErrorTipsDialog(Activity activity) {
        super(activity,3000);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_error_tips;
    }
    public void showLoading(String text){
        try {
            loading = true;
            // Looks the bar up here in case initData has not assigned it yet.
            if (progressBar==null){
                progressBar = findViewById(R.id.progress_bar);
            }
            progressBar.setVisibility(View.VISIBLE);
            // okButton is only assigned in initData. Before that, this line throws and the catch
            // prints the error, leaving loading true with no timer started.
            okButton.setText(text);
            timer = RxTimerUtils.get();
            // doNext dismisses the dialog, so unless cancelTimer is called, loading mode ends by
            // closing the dialog on the timer set with the 4000 value here.
            timer.timer(4000, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                   dismiss();
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        okButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loading){
                    return;
                }
                if (callback != null){
                    callback.onConfirm();
                }
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    public void cancelTimer(){
        // Does nothing if showLoading never created a timer.
        if (timer!=null){
            timer.cancel();
        }
    }

    public void setCallback(ErrorTipsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initData() {
        errorTipsView = findViewById(R.id.tv_error_tips);
        okButton = findViewById(R.id.btn_ok);
        okButtonLayout = findViewById(R.id.rl_btn_ok);
        progressBar = findViewById(R.id.progress_bar);
        bannerLayout = findViewById(R.id.bannerLayout);
        errorTipsView.setText(errorTips);
        okButton.setText(btnText);
        QuickManager.INSTANCE.showBannerAd(activityRef.get(),bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0,null);
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    /**
     * Only stores the strings; calling this after initData does not change the text already shown.
     */
    public void setErrorContent(String errorTips,String btnText){
        this.errorTips = errorTips;
        this.btnText = btnText;
    }

    public interface ErrorTipsCallback{
        void onConfirm();
    }

}
