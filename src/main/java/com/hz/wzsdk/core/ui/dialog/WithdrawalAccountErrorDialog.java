/*
 * Tells the user their withdrawal account has a problem and offers one button to go fill in
 * details. The button closes the dialog and then fires the optional Callback2 set through
 * setCallback. initData finds the views and must run before initViews attaches the listener.
 * initData also loads a DialogCenter banner ad into bannerLayout.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

/**
 *  账户异常
 */
public class WithdrawalAccountErrorDialog extends AdDialog {

    public Callback2 callback;

    public ShapeTextView fillInfoButton;
    public RoundFrameLayout bannerLayout;

    public interface Callback2 {
        void onConfirm();
    }

    public WithdrawalAccountErrorDialog(Activity activity) {
        super(activity);
        // Back key and outside touches are disabled, so the button is the way the user closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85);
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_withdrawal_account_error;
    }

    @Override
    public void initViews() {
        fillInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the callback runs with the dialog already closed;
                // with a null callback the tap just closes it.
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Runs before initViews is usable, since fillInfoButton must be non-null when the listener is
     * attached.
     */
    @Override
    public void initData() {
        fillInfoButton = findViewById(R.id.btn_fill_info);
        bannerLayout = findViewById(R.id.bannerLayout);
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }
}
