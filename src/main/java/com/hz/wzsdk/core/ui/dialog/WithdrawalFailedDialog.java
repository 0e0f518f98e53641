/*
 * Reports a failed withdrawal and, when WeChat is not bound yet, offers a button that starts the
 * OPERATE_BIND_WECHAT operation through QuickManager. The isBindWx flag given at construction
 * decides in initData whether that button is hidden. After a successful bind a success toast shows
 * and the optional Callback2 is told; a failure toasts the returned message. initData looks up the
 * views and must run before initViews attaches the click listener.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

/**
 * 提现失败
 */
public class WithdrawalFailedDialog extends AdDialog {

    public Callback2 callback;

    public TextView bindButton;
    public Button actionButton;
    public RoundFrameLayout bannerLayout;

    public boolean isBindWx;

    public WithdrawalFailedDialog(Activity activity, boolean isBindWx) {
        super(activity);
        this.isBindWx = isBindWx;
        setCanceledOnTouchOutside(false);
        // Back key and outside touches are disabled, so the dialog closes through its button.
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
        return R.layout.dialog_withdrawal_failed;
    }

    @Override
    public void initViews() {
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the bind result and the callback arrive after the dialog is
                // already closed.
                dismiss();
                // The ad-related callbacks below are left empty; only onSuccess and onFail act.
                QuickManager.INSTANCE.startWithAndroid(activityRef.get(), "OPERATE_BIND_WECHAT", "", new QuickManager.QuickCallback() {
                    @Override
                    public void onAdInfo(WzAdInfo wzAdInfo) {

                    }

                    @Override
                    public void onRewardStatus(boolean isReward) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onSuccess(String modOpt) {
                        ToastUtils.toast(R.string.hzwz_text_bind_success);

                        // A null callback still gets the success toast, just no notification.
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }

                    @Override
                    public void onFail(String modOpt, String msg) {
                        ToastUtils.toast(msg);
                    }
                });
            }
        });
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void initData() {
        bindButton = findViewById(R.id.btn_withdrawal_failed_bind);
        bannerLayout = findViewById(R.id.bannerLayout);

        // When WeChat is already bound the bind button is hidden; for example, new
        // WithdrawalFailedDialog(activity, true) shows no way to start binding from here.
        if (isBindWx) {
            if (actionButton != null) {
                actionButton.setVisibility(View.GONE);
            }
            bindButton.setVisibility(View.GONE);
        }

        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    /**
     * A separate type from WithdrawalAccountErrorDialog.Callback2 despite the same shape, so
     * callers must pass this nested interface.
     */
    public interface Callback2 {
        void onConfirm();
    }
}
