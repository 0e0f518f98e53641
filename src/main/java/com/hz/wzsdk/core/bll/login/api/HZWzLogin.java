package com.hz.wzsdk.core.bll.login.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.login.LoginBaseManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.login.UserInfo;
import com.lanmelor.AdUserConfig;
import com.lanmelor.AlipayLogin;
import com.lanmelor.ApiService2;
import com.lanmelor.AppContextHolder3;
import com.lanmelor.HttpCallback;
import com.lanmelor.LoginPhoneHelper;
import com.lanmelor.RequestParams;
import com.lanmelor.ShareAuthCallback;
import com.lanmelor.ShareHelper;
import com.lanmelor.UserManager;

import java.util.Map;

/**
 * The earn SDK's sign-in state and sign-in entry points. The state (signed in, WeChat authorized)
 * is kept in preferences and set by the account code (LoginApi.setLogin/setAuth). A user who is
 * already signed in gets onSuccess at once; sign-in and phone binding go through the phone login
 * (LoginPhoneHelper). A WeChat bind asks a guest to sign in first, then hands the WeChat
 * authorization (ShareHelper.getPlatformInfo2) to the backend, which binds it to the signed-in user.
 * Alipay authorization runs through the served Alipay SDK (AlipayLogin).
 */
public class HZWzLogin {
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
        auth(activity, listener);
    }

    public static void wechatAuth(Activity activity, OnLoginAuthListener listener) {
        auth(activity, listener);
    }

    public static void startWechatAuth(Activity activity, OnLoginAuthListener listener) {
        auth(activity, listener);
    }

    public static void bindWechat(Activity activity, OnLoginAuthListener listener) {
        auth(activity, listener);
    }

    public static void authWechat(Activity activity, OnBindWechatListener listener) {
        auth(activity, listener);
    }

    /**
     * A guest signs in first (login: onLoginSuccess). The WeChat account then authorized is bound to the
     * user by the backend (DataApi.reportBind): onLoginSuccess and onAuthSuccess, or onFail with its refusal.
     */
    private static void auth(final Activity activity, final OnLoginAuthListener listener) {
        if (listener == null) {
            return;
        }
        if (!isLogin()) {
            login(activity, "", new OnUserLoginListener() {
                @Override
                public void onSuccess() {
                    listener.onLoginSuccess();
                    auth(activity, listener);
                }

                @Override
                public void onVisitor() {
                    listener.onCancel();
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onFail(String message) {
                    listener.onFail(message);
                }
            });
            return;
        }
        ShareHelper.getPlatformInfo2(activity, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(), new ShareAuthCallback() {
            @Override
            public void onStart(int platform, int action) {
            }

            @Override
            public void onComplete(int platform, int action, Map<String, String> data) {
                DataApi.getInstance().reportBind(1, data.get("unionid"), new HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        setAuth(true);
                        listener.onLoginSuccess();
                        listener.onAuthSuccess();
                    }

                    @Override
                    public void onFail(String message) {
                        listener.onFail(message);
                    }
                });
            }

            @Override
            public void onError(int platform, int action, Throwable error) {
                listener.onFail(error.getMessage());
            }

            @Override
            public void onCancel(int platform, int action) {
                listener.onCancel();
            }
        });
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
