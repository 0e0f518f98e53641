/*
 * Drives the phone login screen: it asks the server for an SMS code, logs in with that code or
 * with an app key and token, and runs the resend countdown. Each request method builds a parameter
 * map and subscribes through addSubscribe. Results come back only through view callbacks and
 * showMessage. The error codes 400028 and 400029 become the numbers 1 and 2 for showUnregisterTips
 * or onAccountStatus. One timer field is shared by startCountDown and cancelCountDown.
 */
package com.lanmelor;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.login.UserInfo;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for phone login. Each request is built on a TaskExecutor2 IO thread, and every
 * Disposable is added to disposables so the calls can be released together.
 */
public class PhoneLoginPresenter extends BasePresenter<PhoneLoginView> {
    /**
     * Holds the timer from the latest startCountDown; it is null before any start and after
     * cancelCountDown.
     */
    public CountDownTimer countDownTimer;

    public PhoneLoginPresenter(PhoneLoginView view) {
        this.view = view;
    }

    /**
     * Sends mobile with opt set to 1. A response without error shows its message and calls
     * getSmsCodeSuccess. The two known error codes show unregister tips 1 or 2 with no message.
     * Any other error only shows the message.
     */
    public void requestSmsCode(String mobile) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("opt", 1);
                addSubscribe(createService(LoginService.class).getSmsCode(RequestParams.create(params)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                PhoneLoginPresenter.this.showMessage(message);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                PhoneLoginPresenter.this.disposables.add(d);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    PhoneLoginPresenter.this.showMessage(response.getMsg());
                                    PhoneLoginPresenter.this.view.getSmsCodeSuccess();
                                } else if ("400028".equals(response.getErrCode())) {
                                    PhoneLoginPresenter.this.view.showUnregisterTips(1);
                                } else if ("400029".equals(response.getErrCode())) {
                                    PhoneLoginPresenter.this.view.showUnregisterTips(2);
                                } else {
                                    PhoneLoginPresenter.this.showMessage(response.getMsg());
                                }
                            }
                        });
            }
        });
    }

    public void startCountDown(long millisInFuture, CountDownListener countDownListener) {
        // A negative duration starts nothing and leaves countDownTimer as it was.
        if (millisInFuture < 0) {
            return;
        }
        // Ticks every 500 ms. The field is overwritten here, so cancelCountDown reaches only the
        // latest timer.
        countDownTimer = new CountDownTimer(millisInFuture, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countDownListener != null) {
                    // Integer division drops the fraction: 59,700 ms remaining gives 59, and
                    // anything under 1,000 ms gives 0. With two ticks a second, consecutive ticks
                    // can report the same number.
                    countDownListener.onTick((int) (millisUntilFinished / 1000));
                }

            }

            @Override
            public void onFinish() {
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelCountDown() {
        // Nulling the field after cancel makes a repeated call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Sends mobile and code. onFail both shows the message and calls onLoginError, so every
     * failure path reaches the view through onLoginError.
     */
    public void loginWithSmsCode(String mobile, String smsCode) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("code", smsCode);
                addSubscribe(createService(LoginService.class).loginBySmsCode(RequestParams.create(params)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                PhoneLoginPresenter.this.showMessage(message);
                                PhoneLoginPresenter.this.view.onLoginError(message);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                PhoneLoginPresenter.this.disposables.add(d);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    UserInfo userInfo = response.getJavaBean(UserInfo.class);
                                    // A response marked successful still counts as a failure when
                                    // it has no UserInfo or an empty HzToken; the view then gets
                                    // the phone-login-failure string instead of onLoginSuccess.
                                    if (userInfo == null || TextUtils.isEmpty(userInfo.getHzToken())) {
                                        PhoneLoginPresenter.this.view.onLoginError(
                                                ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_login_phone_fail));
                                        return;
                                    }
                                    PhoneLoginPresenter.this.view.onLoginSuccess(userInfo);
                                } else {
                                    PhoneLoginPresenter.this.view.onLoginError(response.getMsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Logs in with an app key and token. Unlike the other two requests, every view call here is
     * guarded by a null check. Failures reach onAccountStatus with 0, or with 1 or 2 for the two
     * known error codes.
     */
    public void verifyToken(String appkey, String token) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("appKey", appkey);
                params.put("token", token);
                addSubscribe(createService(LoginService.class).loginByToken(RequestParams.create(params)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                PhoneLoginPresenter.this.showMessage(message);
                                if (PhoneLoginPresenter.this.view != null) {
                                    PhoneLoginPresenter.this.view.onAccountStatus(0, message);
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                PhoneLoginPresenter.this.disposables.add(d);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    UserInfo userInfo = response.getJavaBean(UserInfo.class);
                                    // Here a missing user or an empty HzToken only shows the
                                    // failure string; the view gets neither onQuickLoginSuccess
                                    // nor onAccountStatus.
                                    if (userInfo == null || TextUtils.isEmpty(userInfo.getHzToken())) {
                                        PhoneLoginPresenter.this.showMessage(
                                                ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_login_phone_fail));
                                        return;
                                    }
                                    if (PhoneLoginPresenter.this.view != null) {
                                        PhoneLoginPresenter.this.view.onQuickLoginSuccess(userInfo);
                                    }
                                } else {
                                    // 1 and 2 mark the two known error codes, 0 any other error
                                    int errorType;
                                    if ("400028".equals(response.getErrCode())) {
                                        errorType = 1;
                                    } else if ("400029".equals(response.getErrCode())) {
                                        errorType = 2;
                                    } else {
                                        // Only unknown error codes show the server message; for
                                        // types 1 and 2 the message goes to the view alone through
                                        // onAccountStatus.
                                        PhoneLoginPresenter.this.showMessage(response.getMsg());
                                        errorType = 0;
                                    }
                                    if (PhoneLoginPresenter.this.view != null) {
                                        PhoneLoginPresenter.this.view.onAccountStatus(errorType, response.getMsg());
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Gets whole seconds, truncated, on each tick, then one onFinish call; startCountDown accepts
     * a null listener and then skips both calls.
     */
    public interface CountDownListener {
        void onTick(int secondsUntilFinished);

        void onFinish();
    }
}
