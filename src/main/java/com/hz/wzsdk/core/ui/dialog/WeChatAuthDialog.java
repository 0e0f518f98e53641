/*
 * Prompts the user to authorize WeChat and drives the account steps behind that prompt. If the
 * user is not logged in, the confirm button logs them in and fetches the profile. When the profile
 * says WeChat is bound, it reports success through ActionCallback; otherwise it starts the
 * OPERATE_BIND_WECHAT operation through QuickManager. A logged-in user goes straight to binding.
 * Views are looked up in initData and must exist before initViews attaches listeners. Every close
 * goes through the overridden dismiss, which then calls DialogApi.showActivityChap.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.lanmelor.UserManager;

/**
 * 微信授权的提示框
 */
public class WeChatAuthDialog extends AdDialog {

    public String avatar;
    public ActionCallback callback;
    public TextView confirmButton;
    public TextView cancelButton;
    public RoundFrameLayout bannerLayout;

    public WeChatAuthDialog(Activity activity, String avatar, ActionCallback callback) {
        super(activity);
        this.avatar = avatar;
        this.callback = callback;
        // Outside touches and the back key do not close the dialog, so it closes through its
        // buttons or the confirm flow.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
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
        return R.layout.dialog_wechat_auth_tips;
    }

    @Override
    public void initViews() {

        // confirmButton is assigned in initData, so initData must have run before this or the call
        // throws NullPointerException.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeated taps so the login or bind flow is not started twice at
                // once.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                if (!HZWzLogin.isLoggedIn()) {
                    // Not logged in yet: after login the freshly fetched profile decides whether
                    // binding is still needed, rather than assuming the bind state.
                    HZWzLogin.login(activityRef.get(), "" , new HZWzLogin.OnUserLoginListener() {
                        @Override
                        public void onSuccess() {
                            UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
                                @Override
                                public void onError(String eror) {
                                    ToastUtils.toast(eror);
                                }

                                @Override
                                public void onSuccess(MineInfo mineInfo) {
                                    // A wxBind value of 1 is treated as already bound, so binding
                                    // is skipped; if no callback is set, this branch leaves the
                                    // dialog open.
                                    if(mineInfo.getWxBind() == 1){
                                        // 绑定成功回调
                                        if(getCallback(WeChatAuthDialog.this) != null){
                                            getCallback(WeChatAuthDialog.this).onConfirm();
                                            dismiss();
                                        }
                                    } else {
                                        callBindWechat(WeChatAuthDialog.this);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onVisitor() {

                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.toast("登录取消");
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            ToastUtils.toast(errorMsg);
                        }

                    });
                } else {
                    // Already logged in: the profile is not checked, so binding starts even if
                    // WeChat is already bound.
                    callBindWechat(WeChatAuthDialog.this);
                }

            }
        });


        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * cancel() runs before dismiss(), so the caller hears about the cancel before dismiss calls
     * DialogApi.
     */
    private void onCancelClick(View view) {
        if (callback != null) {
            callback.cancel();
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs first so the dialog is closed before DialogApi is asked to show its
        // next item; confirm and cancel both end up here.
        super.dismiss();
        DialogApi.getInstance().showActivityChap(activityRef.get());
    }

    @Override
    public void initData() {
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_ok);
        bannerLayout = findViewById(R.id.bannerLayout);
        // Loads a banner for the DialogCenter ad place into bannerLayout as soon as the views are
        // bound.
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    /**
     * The ad-related callbacks are left empty; only the final success or failure of the bind
     * operation is acted on.
     */
    public final void startWechatBind() {
        QuickManager.INSTANCE.startWithAndroid(activityRef.get(), "OPERATE_BIND_WECHAT", null, new QuickManager.QuickCallback() {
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
                // Refreshes the cached user info so later reads see the new bind state before the
                // caller is told.
                UserManager.getInstance().refreshUserInfo();

                // Without a callback the dialog is not dismissed after a successful bind.
                if (callback != null) {
                    callback.onConfirm();
                    dismiss();
                }
            }

            @Override
            public void onFail(String modOpt, String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    public interface ActionCallback {
        void onConfirm();

        void cancel();
    }

    /**
     * These static helpers give the anonymous listeners an explicit instance through which they
     * reach this dialog's method and field.
     */
    public static void callBindWechat(WeChatAuthDialog dialog) {
        dialog.startWechatBind();
    }

    public static ActionCallback getCallback(WeChatAuthDialog dialog) {
        return dialog.callback;
    }
}
