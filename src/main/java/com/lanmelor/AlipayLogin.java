/*
 * Runs an Alipay authorization and then a server login with the returned auth code.
 * startAlipayLogin stores appId, pid and a fresh nonce in static fields, signs the auth parameters
 * through AuthInfoBuilder and passes them to authenticateWithAlipay, which runs AuthTask.authV2
 * inside an executeIo task. On success, loginWithAuthCode posts the code together with the stored
 * appId through ApiService3.loginByAuthCode, so it relies on startAlipayLogin having run first.
 */
package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.umeng.UmengConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.login.entity.AuthResult;
import com.hz.wzsdk.core.entity.ResultBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AlipayLogin {
    //授权参数
    public static String authNonce = "";
    /**
     * These fields are static, so all instances share the values from the most recent
     * startAlipayLogin call.
     */
    public static String appId = "";//支付宝appId
    /**
     * Unlike appId, pid is not checked for emptiness, so an empty pid from the config goes to
     * AuthInfoBuilder as it is.
     */
    public static String pid = "";

    /**
     * 发起支付宝登录
     *
     * @param activity          必须
     * @param loginListener     回调
     */
    public void startAlipayLogin(Activity activity, HZWzLogin.LoginListener loginListener) {
        // A null config, a null alipay section or an empty appId ends the call with onError before
        // any static field is written.
        if (UmengConfig.getConfig() == null || UmengConfig.getConfig().alipay == null || TextUtils.isEmpty(UmengConfig.getConfig().alipay.appId)) {
            loginListener.onError("支付宝appId为空");
            return;
        }
        appId = UmengConfig.getConfig().alipay.appId;
        pid = UmengConfig.getConfig().alipay.pid;
        authNonce = UUID.randomUUID().toString();
        //构造授权参数
        Map<String, String> params = AuthInfoBuilder.build(pid, appId, authNonce, true);
        String authInfo = AuthInfoBuilder.sign(params);
        //调用授权接口
        authenticateWithAlipay(activity,authInfo, loginListener);
    }

    /**
     * 登录
     *
     * @param activity          activity
     * @param authInfo          alipay config
     * @param loginListener     回调
     */
    public final void authenticateWithAlipay(final Activity activity, final String authInfo, HZWzLogin.LoginListener loginListener) {
        // authV2 returns its result map directly, so it waits for the authorization to finish;
        // running it through TaskExecutor2 keeps that wait off the caller.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> resultMap = authTask.authV2(authInfo, true);
                AuthResult authResult = new AuthResult(resultMap, true);
                // 校验resultStatus是否为9000并且resultCode为200
                String resultStatus = authResult.getResultStatus();
                String resultCode = authResult.getResultCode();
                // Both values must match: a status of 9000 with a code of 500 is not a success and
                // goes on to the auth code checks below.
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                    loginWithAuthCodeOn(AlipayLogin.this, authResult.getAuthCode(), loginListener);
                } else if (TextUtils.isEmpty(authResult.getAuthCode())) {
                    //用户取消登录
                    if (null != loginListener) {
                        loginListener.onCancel();
                    }
                } else {
                    //授权失败
                    if (null != loginListener) {
                        // This branch runs only when the status check failed but an auth code
                        // still came back, and the code is put into the error text.
                        loginListener.onError(String.format("授权失败_authCode:%s", authResult.getAuthCode()));
                    }
                }
            }
        });
    }

    public final void loginWithAuthCode(final String authCode, HZWzLogin.LoginListener loginListener) {
        TaskExecutor2.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... params) {
                HashMap<String, Object> dataMap = new HashMap<>();
                dataMap.put("aliAppPlatId", appId);
                dataMap.put("authCode", authCode);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).loginByAuthCode(RequestBodies.fromMap(dataMap)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                                loginListener.onFail(errorMsg);
                            }

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                // A reply with its error flag set is still routed to onFail: error
                                // true with some msg text passes that text on.
                                if (!resultBean.getError()) {
                                    loginListener.onSuccess();
                                } else {
                                    loginListener.onFail(resultBean.getMsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Static bridge that calls loginWithAuthCode on the given instance with the same code and
     * listener.
     */
    public static void loginWithAuthCodeOn(AlipayLogin login, String authCode, HZWzLogin.LoginListener loginListener) {
        login.loginWithAuthCode(authCode, loginListener);
    }

}
