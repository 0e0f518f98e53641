/*
 * Modal dialog that shows a formatted amount and a banner ad, takes the user through login and
 * Alipay authorization, and reports the result to an AuthListener. initData looks up the views and
 * fills them, and initViews wires the confirm, balance and close controls on those views. The
 * confirm path logs in first when needed, checks the bound state from freshly fetched user info,
 * and otherwise calls authorizeAliPay, whose callbacks close the dialog and report success or
 * failure. Every close goes through the overridden dismiss, which also asks DialogApi to show the
 * activity chap.
 */
package com.hz.wzsdk.wzactivities.moneytree.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.wzactivities.R;
import com.lanmelor.MoneyUtils;
import com.lanmelor.UserManager;

public class AliPayAuthDialog extends AdDialog {

    public MultipleTextView amountView;
    public TextView depositBalanceView;
    public ShapeTextView okView;
    public RoundFrameLayout bannerLayout;

    /**
     * Amount passed in by the caller; it is only displayed, formatted through MoneyUtils, in
     * initData.
     */
    public float amount;

    /**
     * Receiver of the result; it may be null, so every call site checks it first.
     */
    public AuthListener listener;

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    /**
     * Each close made by this class's handlers calls one of these: success for an already bound or
     * newly authorized account, fail for the balance button and for every authorization error or
     * cancel, and cancel only for the close control.
     */
    public interface AuthListener {
        void onAuthSuccess();
        void onAuthFail();
        void cancel();
    }

    public AliPayAuthDialog(Activity activity, float amount, AuthListener listener) {
        super(activity);
        this.amount = amount;
        this.listener = listener;
        // Outside taps and the back key cannot close the dialog, so the listener learns how it
        // closed only through the handlers wired in initViews.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.85f);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_alipay_auth;
    }

    @Override
    public void initViews() {
        // Uses okView, which initData assigns, so initData must have run before this wiring.
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore rapid repeat taps so login or authorization is not started twice.
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (!HZWzLogin.isLogin()) {
                    HZWzLogin.login(activityRef.get(), "", new HZWzLogin.OnUserLoginListener() {
                        @Override
                        public void onSuccess() {
                            UserManager.instance().getUserInfo(new UserManager.OnUserInfoCallback() {
                                @Override
                                public void onSuccess(MineInfo userInfo) {
                                    // When getAlipayBind returns 1 the dialog closes and reports
                                    // success without authorizing; any other value starts
                                    // authorization.
                                    if (userInfo.getAlipayBind() == 1) {
                                        dismiss();
                                        if (AliPayAuthDialog.this.listener != null)
                                            AliPayAuthDialog.this.listener.onAuthSuccess();
                                    } else {
                                        startAuthorize(AliPayAuthDialog.this);
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    // A failed user info fetch only shows a toast; the dialog
                                    // stays open so the user can tap again.
                                    ToastUtils.toast(message);
                                }
                            });
                        }
                        @Override
                        public void onFail(String errorMessage) {
                            ToastUtils.toast(errorMessage);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.toast("登录取消");
                        }

                        @Override
                        public void onVisitor() {
                        }
                    });
                }else {
                    startAuthorize(AliPayAuthDialog.this);
                }
            }
        });
        depositBalanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the listener hears onAuthFail before the dismiss, the reverse of the order
                // used in authorizeAliPay.
                if (listener != null)
                    listener.onAuthFail();
                dismiss();
            }
        });
        // The inherited close control maps to the listener's cancel, the only path that calls it.
        closeContainer.setOnClickListener(this::onCancelClick);
    }

    /**
     * Forwards to authorizeAliPay on the given dialog; the click callbacks pass
     * AliPayAuthDialog.this.
     */
    private void startAuthorize(AliPayAuthDialog aliPayAuthDialog) {
        aliPayAuthDialog.authorizeAliPay();
    }

    private void onCancelClick(View view) {
        if (listener != null)
            listener.cancel();
        dismiss();
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void dismiss() {
        // Close the window first, then let DialogApi show the activity chap for the same activity;
        // every close in this class passes through here.
        super.dismiss();
        DialogApi.getInstance().showActivityChap(activityRef.get());
    }

    /**
     * All four callbacks dismiss before notifying the listener; an Alipay cancel or error is
     * reported as onAuthFail, never as cancel.
     */
    public final void authorizeAliPay() {
        HZWzLogin.authorizeAlipay(activityRef.get(), new HZWzLogin.OnAlipayAuthListener() {
            @Override
            public void onFail(String errorMessage) {
                ToastUtils.toast(errorMessage);
                dismiss();
                if (listener != null)
                    listener.onAuthFail();
            }

            @Override
            public void onCancel() {
                ToastUtils.toast("授权取消");
                dismiss();
                if (listener != null)
                    listener.onAuthFail();
            }

            @Override
            public void onSuccess() {
                // Refresh cached user info so later reads see the new binding before success is
                // reported.
                UserManager.instance().refreshUserInfo();
                dismiss();
                if (listener != null)
                    listener.onAuthSuccess();
            }

            @Override
            public void onError(String message) {
                ToastUtils.toast(message);
                dismiss();
                if (listener != null)
                    listener.onAuthFail();
            }
        });
    }

    @Override
    public void initData() {
        okView = findViewById(R.id.tv_ok);
        amountView = findViewById(R.id.tv_amount);
        depositBalanceView = findViewById(R.id.tv_depositBalance);
        bannerLayout = findViewById(R.id.bannerLayout);
        // The views must be looked up before this line; the amount is shown through
        // MoneyUtils.format.
        amountView.setContentText(MoneyUtils.format(amount));

        // Load a banner ad into bannerLayout at the DialogCenter ad place; the 0 and null
        // arguments are passed as they stand.
        QuickManager.INSTANCE.showBannerAd(activityRef.get(),bannerLayout, AdPlaceEnum.DialogCenter.getKey(),0,null);
    }
}
