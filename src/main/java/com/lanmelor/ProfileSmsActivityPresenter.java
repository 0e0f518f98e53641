/*
 * Presenter for an SMS verification screen that sends three requests: one sends an SMS code, one
 * checks the account, and one verifies an entered code. Each request is posted to TaskExecutor2's
 * IO executor, given a body built by RequestBodies, and subscribed through the inherited subscribe
 * with a CommonObserver. Each Disposable is added to the shared disposables collection. Results
 * reach the view, cast to LoginView, or are shown through showMessage. A CountDownTimer kept in
 * countDownTimer is created by startCountDown and released by cancelCountDown.
 */
package com.lanmelor;

import android.os.CountDownTimer;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ProfileSmsActivityPresenter extends BasePresenter<LoginView>{
    /**
     * Set by startCountDown and cleared by cancelCountDown; it is null when no timer is held.
     */
    public CountDownTimer countDownTimer;

    /**
     * All five static accessors return the same view field, and their callers cast the result to
     * LoginView.
     */
    public static BaseView getViewOnCodeSuccess(ProfileSmsActivityPresenter presenter) {
        return presenter.view;
    }

    public static BaseView getViewOnCodeFail(ProfileSmsActivityPresenter presenter) {
        return presenter.view;
    }

    public static BaseView getViewOnSmsSuccess(ProfileSmsActivityPresenter presenter) {
        return presenter.view;
    }

    public static BaseView getViewOnSmsFail(ProfileSmsActivityPresenter presenter) {
        return presenter.view;
    }

    public static BaseView getViewForRequest(ProfileSmsActivityPresenter presenter) {
        return presenter.view;
    }

    public void requestSmsCode(final String mobile){
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                final Map<String, Object> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("opt", 3);
                // The body carries the mobile number and opt 3. A reply with getError() false
                // counts as success, and the server message is shown in both cases.
                subscribe(getService(ApiService3.class).sendSmsCode(RequestBodies.fromMap(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        showMessage(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each subscription joins the presenter's shared disposables collection,
                        // as in the other two requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        if (!result.getError()) {
                            showMessage(result.getMsg());
                            ((LoginView) getViewForRequest(ProfileSmsActivityPresenter.this)).getSmsCodeSuccess();
                        }else{
                            showMessage(result.getMsg());
                        }
                    }
                });
            }
        });
    }

    public interface CountDownListener {
        void onTick2(int seconds);

        void onFinish();
    }

    public void startCountDown(long t, final CountDownListener listener) {
        // A negative duration starts nothing, while zero is allowed.
        if (t < 0) {
            return;
        }
        // Ticks every 500 ms and reports whole seconds left, truncated, so 2900 ms and 2400 ms
        // both report 2.
        countDownTimer = new CountDownTimer(t, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A null listener is allowed; the timer still runs, but nothing is notified.
                if (listener != null) {
                    listener.onTick2((int) (millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field makes a second cancel call do nothing.
            countDownTimer = null;
        }
    }

    public void checkAccount(){
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Sends an empty body. Only success reaches the view, as onAccountChecked, and
                // errors are shown as messages.
                subscribe(getService(ApiService3.class).checkAccount(RequestBodies.empty()), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        showMessage(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        if (!result.getError()) {
                            ((LoginView) getViewOnSmsSuccess(ProfileSmsActivityPresenter.this)).onAccountChecked();
                        }else{
                            showMessage(result.getMsg());
                        }
                    }
                });
            }
        });
    }

    public void verifyCode(final String code) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                final Map<String, Object> map = new HashMap<>();
                map.put("code", code);
                subscribe(getService(ApiService3.class).verifySmsCode(RequestBodies.fromMap(map)), new CommonObserver<ResultBean>() {

                    @Override
                    public void onFail(String msg) {
                        // Unlike the other two requests, a failed verification goes to the view's
                        // showError rather than to showMessage.
                        super.onFail(msg);
                        ((LoginView) getViewOnSmsFail(ProfileSmsActivityPresenter.this)).showError(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        if (!result.getError()) {
                            ((LoginView) getViewOnCodeSuccess(ProfileSmsActivityPresenter.this)).onVerifySuccess();
                        }else{
                            ((LoginView) getViewOnCodeFail(ProfileSmsActivityPresenter.this)).showError(result.getMsg());
                        }
                    }
                });
            }
        });
    }
}
