/*
 * Asks the user to confirm unbinding the WeChat account, in one of two modes picked by type. With
 * type 1 the left button starts an account check through the presenter. The LoginView callback
 * onAccountChecked then runs WeChat authorization and sends the returned unionid to the unbind
 * API. Any other type makes the left button close the dialog and open the customer service page.
 * The right button only closes the dialog, and the remaining LoginView callbacks do nothing here.
 */
package com.hz.wzsdk.core.ui.dialog.login;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.HttpCallback;
import com.lanmelor.ProfileSmsActivityPresenter;
import com.lanmelor.LoginView;
import com.lanmelor.ShareAuthCallback;
import com.lanmelor.UserManager;
import com.lanmelor.ShareHelper;

import java.util.Map;

/**
 *
 * <p>
 * 微信解绑提示
 * <p>
 */

public class WxUnbindDialog extends AdDialog implements LoginView {

    /**
     * 1 means the phone check has passed and unbinding can go ahead directly; WxUnbindSmsDialog
     * passes 1 after its SMS code is verified. Any other value switches the left button and
     * message to contacting customer service.
     */
    public int type;
    public ShapeTextView leftButton;
    public ShapeTextView rightButton;
    public TextView contentView;
    public RoundFrameLayout bannerLayout;

    @FieldMarker
    public ProfileSmsActivityPresenter presenter;

    public WxUnbindDialog(Activity activity, int type) {
        super(activity);
        this.type = type;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.85f);
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_wx_unbind_dialog;
    }

    @Override
    public void initViews() {
        // Relies on initData having already found the buttons, since the fields are assigned
        // there.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are dropped so a single tap cannot start two account checks or
                // open the service page twice.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // In type 1 the dialog stays open here; it closes only from the unbind success
                // path.
                if (type == 1) {
                    presenter.checkAccount();
                }else{
                    // The dialog is dismissed before the service page opens, so it does not remain
                    // behind it.
                    dismiss();
                    ContactServiceManager.getInstance().openDefaultService();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // Right button is a plain close in both modes.
                dismiss();
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    /**
     * Unused here, because this dialog continues the unbind in onAccountChecked instead.
     */
    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void initData() {
        contentView = (TextView)findViewById(R.id.tv_content);
        leftButton = (ShapeTextView) findViewById(R.id.tv_left);
        rightButton = (ShapeTextView) findViewById(R.id.tv_right);
        bannerLayout = (RoundFrameLayout)findViewById(R.id.bannerLayout);
        // Type 1 labels the left button as the confirm action, and its message states that the
        // phone check passed. Other types ask the user to contact customer service. Both messages
        // warn that every product on the device is unbound and withdrawal becomes unavailable.
        if (type == 1) {
            leftButton.setText("确定解绑");
            contentView.setText("手机验证已通过，解除后，当前设备上全部玩赚产品均解绑，且无法提现。");
        }else{
            leftButton.setText("联系客服");
            contentView.setText("如需要解绑微信，请联系客服。解除后，当前设备上全部玩赚产品均解绑，且无法提现。");
        }
        // The banner is requested after the texts are set, into bannerLayout, under the
        // DialogCenter ad place.
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    @Override
    public void getSmsCodeSuccess() {

    }

    /**
     * LoginView callback. Refreshes user info, then starts WeChat authorization, which the backend
     * unbinds. The dialog closes only once it did. onError or its refusal toasts and leaves it open
     * for a retry, and onCancel leaves it open silently.
     */
    @Override
    public void onAccountChecked() {
        // User info is refreshed before authorization starts, and again after a successful unbind.
        UserManager.getInstance().refreshUserInfo();
        // The media type comes from the shared config, so the authorization target is whatever
        // that config sets for WeChat.
        ShareHelper.doOauthVerify2(activityRef.get(), ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(), new ShareAuthCallback() {
            @Override
            public void onStart(int platform_type, int type_authorize) {

            }

            @Override
            public void onComplete(int platform_type, int type_authorize, Map<String, String> map) {
                // If the authorization result has no unionid entry, Map.get returns null and null
                // is what gets sent.
                DataApi.getInstance().unbind(1, map.get("unionid"), new HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The auth flag is cleared and user info refreshed before dismissing, so
                        // the app's state reflects the unbind when the dialog closes.
                        HZWzLogin.setAuth(false);
                        UserManager.getInstance().refreshUserInfo();
                        ToastUtils.toast("解绑成功");
                        dismiss();
                    }

                    @Override
                    public void onFail(String message) {
                        // The server's own message is shown, and the dialog stays open so the user
                        // can try again.
                        ToastUtils.toast(message);
                    }
                });
            }

            @Override
            public void onError(int platform_type, int type_authorize, Throwable t) {
                ToastUtils.toast("解绑失败，请重试");
            }

            @Override
            public void onCancel(int platform_type, int type_authorize) {

            }
        });
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public void showError(String error) {

    }
}
