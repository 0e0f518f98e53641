/*
 * Drives a phone login flow that first tries one-click login through UMVerifyHelper and falls back
 * to an SMS-code dialog. The fallback is either a float dialog or a full-screen one, chosen by
 * ContentConfig.getWz_sdk_type(). The constructor builds that dialog and the verify helper.
 * routeLogin then switches between the two paths, dismissing everything already shown before each
 * switch. Token results arrive in tokenListener, and SMS and login requests go through
 * PhoneLoginPresenter. The presenter reports back through the PhoneLoginView methods here, which
 * drive the progress dialog, the resend countdown and the caller's LoginCallback.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.umeng.UmengConfig;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.entity.login.UserInfo;
import com.hz.wzsdk.core.ui.dialog.UnregisterTipsDialog;
import com.hz.wzsdk.core.ui.dialog.login.FullLoginDialog;
import com.hz.wzsdk.core.ui.dialog.login.LoginPhoneFloatDialog;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

public class LoginPhoneHelper implements PhoneLoginView {
    public static final String TAG = "LoginPhoneHelper";
    private Activity activity;
    public String loginParams;
    private UMVerifyHelper verifyHelper;
    private LoginCallback callback;
    public PhoneLoginPresenter presenter;
    private LoginAuthManager dialogManager;
    public FullLoginDialog fullLoginDialog;
    public LoginPhoneFloatDialog floatDialog;
    /**
     * Cached resend-SMS view of whichever dialog was created; getSmsCodeSuccess resolves it again
     * if it is still null.
     */
    public TextView sendCodeButton = null;

    public LoginPhoneHelper(Activity activity, String params, LoginCallback listener) {
        this.activity = activity;
        this.loginParams = params;
        this.callback = listener;
        this.presenter = new PhoneLoginPresenter(this);

        initLoginUi();
        initUMVerify();
    }

    private void initLoginUi() {
        // Type 2 selects the float dialog and every other value the full-screen one; routeLogin(2)
        // tests the same value to decide which dialog to show, so the one it shows is the one
        // built here.
        if (ContentConfig.getWz_sdk_type() == 2) {
            createFloatDialog();
        } else {
            createFullLoginDialog();
        }
    }

    public static void launchLogin(Activity activity, String params, LoginCallback listener) {
        AdLogger.logInfo(TAG, "launchLogin");
        LoginPhoneHelper helper = new LoginPhoneHelper(activity, params, listener);
        // Type 3 starts with one-click login; each failure path below falls back to routeLogin(2),
        // the SMS dialog.
        helper.routeLogin(3);
    }

 
    /**
     * Prefers the float dialog's button and returns null when neither dialog exists.
     */
    private TextView getSendCodeView() {
        if (floatDialog != null) {
            return floatDialog.getTvSendSms();
        }
        if (fullLoginDialog != null) {
            return fullLoginDialog.getSendSmsView();
        }
        return null;
    }

    public void dismissAllDialogs() {
        if (null != fullLoginDialog) {
            fullLoginDialog.dismiss();
        }
        if (null != floatDialog) {
            floatDialog.dismiss();
        }

        // Also closes the one-click authorization page and its loading indicator, so switching
        // paths never leaves that page on screen.
        if (null != verifyHelper) {
            verifyHelper.quitLoginPage();
            verifyHelper.hideLoginLoading();
        }
    }


    /**
     * 初始化一键登录
     */
    public void initUMVerify() {
        try {
            // tokenListener is assigned by a field initializer, which runs before the constructor
            // body, so it is already set here even though it is declared further down.
            verifyHelper = UMVerifyHelper.getInstance(activity, tokenListener);
            verifyHelper.setAuthListener(tokenListener);
            verifyHelper.setLoggerEnable(AppUtils.isAppDebug());
            verifyHelper.setAuthSDKInfo(UmengConfig.getInstance().appSecret);

            // If getInstance throws, verifyHelper stays null and routeLogin(3) falls back to the
            // SMS dialog; dialogManager may then be null, which both token callbacks check before
            // release.
            dialogManager = LoginAuthManager.create(activity, verifyHelper);
            dialogManager.setOnSwitchListener(new LoginAuthManager.OnSwitchListener() {
                @Override
                public void onSwitch() {
                    // Switching away from the one-click page opens the SMS login dialog.
                    routeLogin(2);
                }
            });
            dialogManager.setup();

        } catch (Throwable e) {
            AdLogger.logException("login dialog manager, initUMVerify fail", e);
        }
    }

    /**
     * Type 2 shows the SMS dialog and type 3 requests a one-click token; any other value only
     * dismisses what is open.
     */
    public void routeLogin(int type) {
        dismissAllDialogs();
        if (type != 2) {
            if (type == 3) {
                // Without a verify helper one-click login cannot run, so the call repeats with
                // type 2.
                if (null == verifyHelper) {
                    routeLogin(2);
                    return;
                }
                //获取token
                AdLogger.logInfo(TAG, "getLoginToken");
                // The result comes back asynchronously in tokenListener; 2000 is the timeout
                // argument given to the SDK.
                verifyHelper.getLoginToken(activity, 2000);
            }
        } else {
            //选择登录方式，走正常的登录逻辑
            if (ContentConfig.getWz_sdk_type() != 2) {
                fullLoginDialog.show();
            } else {
                // The float dialog is handed to DialogQueueManager instead of being shown
                // directly.
                DialogQueueManager.INSTANCE.addTask(activity, floatDialog, true);
            }
        }
    }


    public final UMTokenResultListener tokenListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String tokenRet) {
            try {
                UMTokenRet parsedTokenRet = UMTokenRet.fromJson(tokenRet);
                // A null parse result falls back to the SMS dialog.
                if (parsedTokenRet == null) {
                    AdLogger.logInfo(TAG, "UMVerify, onTokenSuccess, tokenRet is null");
                    routeLogin(2);
                    return;
                }
                AdLogger.logInfo(TAG, "UMVerify, onTokenSuccess, tokenRet: " + parsedTokenRet.getCode());
                // Only the code that the log line below marks as success proceeds. The
                // authorization page is closed and the token is sent to the presenter, whose
                // outcome returns through this class's PhoneLoginView methods.
                if ("600000".equals(parsedTokenRet.getCode())) {
                    AdLogger.logInfo(TAG, "UMVerify, onTokenSuccess, 获取token成功");
                    if (null != dialogManager)
                        dialogManager.release();
                    verifyHelper.quitLoginPage();
                    presenter.verifyToken(UmengConfig.getInstance().appId, parsedTokenRet.getToken());
                }
            } catch (Throwable throwable) {
                AdLogger.logError(TAG, "get token success, handle fail", throwable);
            }
        }

        @Override
        public void onTokenFailed(String error) {
            try {
                UMTokenRet tokenRet = UMTokenRet.fromJson(error);
                AdLogger.logDebug(TAG, "UMVerify, onTokenFailed, reason: " + error);
                // A null tokenRet compares as a null code and so takes the SMS fallback. The
                // cancel code reports failure to the caller without opening another dialog.
                if (TextUtils.equals(tokenRet != null ? tokenRet.getCode() : null, "700000")) {
                    if (callback != null) {
                        callback.onFail("用户取消一键登录");
                    }
                } else {
                    routeLogin(2);
                }
                // Released on both branches, so the manager is torn down after any failure.
                if (null != dialogManager)
                    dialogManager.release();
            } catch (Throwable throwable) {
                AdLogger.logError(TAG, "get token fail, handle fail", throwable);
            }
        }
    };

    public final void createFloatDialog() {
        if (null == floatDialog) {
            floatDialog = new LoginPhoneFloatDialog(activity, loginParams);
        }
        // Unlike createFullLoginDialog, the listeners are attached again even when the dialog
        // already exists.
        floatDialog.setSendSmsListener(new LoginPhoneFloatDialog.SmsSendListener() {
            @Override
            public void onSendSms(View view, String phone) {
                presenter.requestSmsCode(phone);
            }
        })
                .setPhoneLoginListener(new LoginPhoneFloatDialog.PhoneLoginListener() {
                    @Override
                    public void onPhoneLogin(View view, String phone, String smsCode) {
                        // Progress stays up until onLoginSuccess, onQuickLoginSuccess,
                        // onLoginError or onAccountStatus dismisses it.
                        showProgress();
                        presenter.loginWithSmsCode(phone, smsCode);
                    }
                })

                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
        sendCodeButton = floatDialog.getTvSendSms();
    }

    public final void createFullLoginDialog() {
        if (null == fullLoginDialog) {
            fullLoginDialog = new FullLoginDialog(activity, loginParams);
        } else {
            // An existing full dialog is kept as it is, with its listeners already set.
            return;
        }
        fullLoginDialog.setType("1")
                .setSendSmsListener(new FullLoginDialog.OnSendSmsListener() {
                    @Override
                    public void onSendSms(View view, String phone) {
                        presenter.requestSmsCode(phone);
                    }
                })
                .setLoginListener(new FullLoginDialog.OnLoginListener() {
                    @Override
                    public void onLogin(View view, String phone, String smsCode) {
                        showProgress();
                        presenter.loginWithSmsCode(phone, smsCode);
                    }
                })
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
        sendCodeButton = fullLoginDialog.getSendSmsView();
    }

    public void showProgress() {
        CustomProgressDialog.show(activity);
    }

    public void dismissProgress() {
        CustomProgressDialog.disMissDialog();
    }

    @Override
    public void getSmsCodeSuccess() {
        if (null == sendCodeButton) {
            sendCodeButton = getSendCodeView();
        }
        if (null != sendCodeButton) {
            // 60 * 1000 = 60000 is the countdown length given to the presenter, which calls onTick
            // with a second count and onFinish at the end.
            presenter.startCountDown(60 * 1000, new PhoneLoginPresenter.CountDownListener() {
                @Override
                public void onFinish() {
                    // At the end the button returns to the reacquire text, the normal background
                    // and the enabled state.
                    sendCodeButton.setText(R.string.wz_login_sms_reacquire);
                    sendCodeButton.setBackground(activity.getDrawable(R.drawable.shape_common_button_r12_bg));
                    sendCodeButton.setEnabled(true);
                }

                @Override
                public void onTick(int second) {
                    // Each tick keeps the button disabled with the alternate background, and the
                    // text update is skipped once the activity is finishing.
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.setBackground(activity.getDrawable(R.drawable.shape_common_button_r12_bg2));
                    if (!activity.isFinishing()) {
                        sendCodeButton.setText(String.format(activity.getResources().getString(R.string.wz_login_sms_sceond), second));
                    }
                }
            });
        }
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        dismissProgress();
        // The caller hears of success only when userInfo carries a non-empty hzToken; the dialogs
        // are dismissed either way.
        if (null != callback && null != userInfo && !TextUtils.isEmpty(userInfo.getHzToken())) {
            callback.onLoginSuccess(userInfo);
        }
        dismissAllDialogs();
    }

    @Override
    public void onQuickLoginSuccess(UserInfo userInfo) {
        // Unlike onLoginSuccess, the user info is forwarded without a null or token check.
        if (null != callback) {
            callback.onLoginSuccess(userInfo);
        }

        dismissAllDialogs();
        dismissProgress();
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onLoginError(String error) {
        // The error is both shown as a toast and passed to the caller; the login dialogs are not
        // dismissed here.
        dismissProgress();
        ToastUtils.toast(error);

        if (null != callback) {
            callback.onFail(error);
        }
    }

    @Override
    public void onRequestError(String error) {

    }

    @Override
    public void onToast(String toast) {

    }

    @Override
    public void onToast() {

    }

    @Override
    public void onAccountStatus(int state, String error) {
        dismissProgress();
        // A positive state shows the unregister tips and reopens the SMS dialog once they close;
        // zero or a negative state goes straight back to the SMS dialog.
        if (state > 0) {
            UnregisterTipsDialog dialog = new UnregisterTipsDialog(activity, state);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    routeLogin(2);
                }
            });
        } else {
            routeLogin(2);
        }
    }

    @Override
    public void showUnregisterTips(int state) {
        // Only shows the tips; unlike onAccountStatus, it neither dismisses progress nor reroutes.
        UnregisterTipsDialog dialog = new UnregisterTipsDialog(activity, state);
        dialog.show();
    }


    /**
     * Result channel for the caller: onFail receives the one-click cancel message and SMS login
     * errors, and onCancel fires from a dialog's back button.
     */
    public interface LoginCallback {
        void onLoginSuccess(UserInfo userInfo);

        void onFail(String error);

        void onCancel();
    }
}
