/*
 * Wraps the static login calls of HZWzLogin behind a lazily created shared instance reached
 * through getInstance. Each method forwards its arguments unchanged, except that login inserts an
 * empty middle argument. Login and authorisation flags are read and set through HZWzLogin, and
 * this class stores none of them.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;

import com.hz.wzsdk.core.bll.login.LoginBaseManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;

/**
 * 登录
 */

public class LoginApi {
    public static LoginApi sInstance;

    public static LoginApi getInstance() {
        if (sInstance == null) {
            sInstance = new LoginApi();
        }
        return sInstance;
    }

    public boolean isLogin(){
        return HZWzLogin.isLogin();
    }

    public void setLogin(boolean isLogin){
        HZWzLogin.setLogin(isLogin);
    }

    //是否授权
    public boolean isAuth(){
        return HZWzLogin.isAuth();
    }

    public void setAuth(boolean isAuth){
        HZWzLogin.setAuth(isAuth);
    }

    public void logout() {
        HZWzLogin.logout();
    }

    /**
     * 主动退出登录
     * @param onLogoutListener
     */
    public void logout(LoginBaseManager.OnLogoutListener onLogoutListener) {
        // A null listener is rejected with IllegalArgumentException before HZWzLogin is ever
        // called.
        if(onLogoutListener == null){
            throw new IllegalArgumentException("OnLoginAuthListener is null");
        }
        HZWzLogin.logout(onLogoutListener);
    }

    /*
     * 登录
     * */
    public void login(Activity activity, HZWzLogin.OnUserLoginListener listener) {
        // Always fills HZWzLogin.login's middle string argument with an empty string, so callers
        // cannot set it through this method.
        HZWzLogin.login(activity, "",listener);
    }

    /*
     * 登录授权
     * */
    public void loginAndWxAuth(Activity activity, HZWzLogin.OnLoginAuthListener listener) {
        HZWzLogin.loginAndWxAuth(activity,listener);
    }

    /*
     * 静默登录结果
     * */
    public static class LoginSilenceResult {
        //是否是游客
        public boolean isVisitor;

        /**
         * A plain holder: isVisitor is public and can still be changed after construction.
         */
        public LoginSilenceResult(boolean isVisitor) {
            this.isVisitor = isVisitor;
        }
    }

    // 授权
    public void auth(Activity activity, HZWzLogin.OnBindWechatListener onBindWechatListener) {
        HZWzLogin.authWechat(activity,onBindWechatListener);
    }

    // 支付宝授权
    public void authAliPay(Activity activity,HZWzLogin.OnAliPayAuthListener onAliPayAuthListener){
        HZWzLogin.authAliPay(activity, onAliPayAuthListener);
    }
}
