// Stand-in for the Umeng one-tap phone verify SDK (not served; sign-in services are not rebuilt): no carrier token is issued, getLoginToken answers onTokenFailed.
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    /** Code of the failure answer: the one-tap service is not available on this device. */
    public static final String CODE_UNAVAILABLE = "600011";

    private UMTokenResultListener listener;
    private UMAuthUIControlClickListener uiClickListener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenFailed("{\"code\":\"" + CODE_UNAVAILABLE + "\",\"msg\":\"一键登录不可用\"}");
        }
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }
}
