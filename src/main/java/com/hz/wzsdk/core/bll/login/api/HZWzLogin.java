package com.hz.wzsdk.core.bll.login.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.login.LoginBaseManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.login.UserInfo;
import com.lanmelor.AdUserConfig;
import com.lanmelor.AlipayLogin;
import com.lanmelor.ApiService2;
import com.lanmelor.AppContextHolder3;
import com.lanmelor.LoginPhoneHelper;
import com.lanmelor.RequestParams;
import com.lanmelor.UserManager;

/**
 * The earn SDK's sign-in state and sign-in entry points. The state (signed in, WeChat authorized)
 * is kept in preferences and set by the account code (LoginApi.setLogin/setAuth). The third-party
 * sign-ins (WeChat) are outside services that this app does not carry: a request for one
 * reports onFail, so callers go on as when nobody signs in; a user who is already signed in gets
 * onSuccess at once; sign-in and phone binding go through the phone login (LoginPhoneHelper).
 * Alipay authorization runs through the served Alipay SDK (AlipayLogin).
 */
public class HZWzLogin {
    static final String UNAVAILABLE = "登录服务不可用";

    public interface OnUserLoginListener {
        void onSuccess();

        void onVisitor();

        void onCancel();

        void onFail(String message);
    }

    public interface OnLoginAuthListener {
        void onLoginSuccess();

        void onAuthSuccess();

        void onCancel();

        void onFail(String message);
    }

    public interface OnBindWechatListener extends OnLoginAuthListener {
    }

    public interface LoginListener {
        void onSuccess();

        void onCancel();

        void onError(String message);

        void onFail(String message);
    }

    public interface OnAlipayAuthListener extends LoginListener {
    }

    public interface OnAliPayAuthListener extends LoginListener {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder3.getContext().getSharedPreferences("hz_wz_login", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return prefs().getBoolean("login", false);
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static boolean isAuth() {
        return prefs().getBoolean("auth", false);
    }

    public static void setLogin(boolean login) {
        prefs().edit().putBoolean("login", login).apply();
    }

    public static void setAuth(boolean auth) {
        prefs().edit().putBoolean("auth", auth).apply();
    }

    /**
     * A signed-in user gets onSuccess at once; otherwise the phone login (LoginPhoneHelper: one-tap,
     * else an SMS code) signs the user in with the session token it answers.
     */
    public static void login(Activity activity, String params, OnUserLoginListener listener) {
        if (listener == null) {
            return;
        }
        if (isLogin()) {
            listener.onSuccess();
            return;
        }
        LoginPhoneHelper.launchLogin(activity, params, new LoginPhoneHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                RequestParams.setToken(userInfo.getHzToken());
                AdUserConfig.saveToken(userInfo.getHzToken());
                setLogin(true);
                listener.onSuccess();
            }

            @Override
            public void onFail(String error) {
                listener.onFail(error);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public static void bindPhone(Activity activity, String params, OnUserLoginListener listener) {
        login(activity, params, listener);
    }

    public static void startBindPhone(Activity activity, String params, OnUserLoginListener listener) {
        login(activity, params, listener);
    }

    public static void loginAndWxAuth(Activity activity, OnLoginAuthListener listener) {
        auth(listener);
    }

    public static void wechatAuth(Activity activity, OnLoginAuthListener listener) {
        auth(listener);
    }

    public static void startWechatAuth(Activity activity, OnLoginAuthListener listener) {
        auth(listener);
    }

    public static void bindWechat(Activity activity, OnLoginAuthListener listener) {
        auth(listener);
    }

    public static void authWechat(Activity activity, OnBindWechatListener listener) {
        auth(listener);
    }

    private static void auth(OnLoginAuthListener listener) {
        if (listener == null) {
            return;
        }
        if (isLogin() && isAuth()) {
            listener.onLoginSuccess();
            listener.onAuthSuccess();
        } else {
            listener.onFail(UNAVAILABLE);
        }
    }

    public static void authorizeAlipay(Activity activity, OnAlipayAuthListener listener) {
        new AlipayLogin().startAlipayLogin(activity, listener);
    }

    public static void authAliPay(Activity activity, OnAliPayAuthListener listener) {
        new AlipayLogin().startAlipayLogin(activity, listener);
    }

    /**
     * Signs out: the backend ends the session of the token (ApiService2.logout), then the state, the
     * session token and the user's info are cleared.
     */
    public static void logout() {
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).logout(RequestParams.build(null)), new CommonObserver<ResultBean>());
        setLogin(false);
        setAuth(false);
        RequestParams.setToken("");
        UserManager.getInstance().clearPending();
    }

    public static void logout(LoginBaseManager.OnLogoutListener listener) {
        logout();
        listener.onSuccess();
    }
}
