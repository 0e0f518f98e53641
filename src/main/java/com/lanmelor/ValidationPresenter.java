/*
 * Presenter that sends requests and reports their outcomes to its view. validatePassword runs on
 * an IO task from TaskRunner: it puts type and commandKey into a map, subscribes to the
 * checkRedCommand call, and adds the subscription to compositeDisposable. A result without the
 * error flag calls validatePasswordSuccess, while a flagged result or a failed call calls
 * validatePasswordFail with a message. requestCustomerService passes the type to
 * ContactServiceManager and forwards the returned bean or error text to the view.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ValidationPresenter extends BasePresenter<ValidationView> {

    /**
     * 验证口令
     */
    public void validatePassword(final int packetType, final String commandKey) {
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // packetType is boxed into an Integer, and commandKey goes into the map as given,
                // null included.
                map.put("type", packetType);
                map.put("commandKey", commandKey);
                subscribe(getService(ApiService2.class).checkRedCommand(RequestBodies.create(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The base onSubscribe runs first, then the Disposable is kept in
                        // compositeDisposable with the presenter's other subscriptions.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // A false error flag means the command was accepted; otherwise the
                        // server's getMsg text is passed to the fail callback.
                        if (!resultBean.getError()) {
                            view.validatePasswordSuccess();
                        } else {
                            view.validatePasswordFail(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String info) {
                        super.onFail(info);
                        // A failed call and a rejected command reach the same view callback, each
                        // with its own message text.
                        view.validatePasswordFail(info);
                    }
                });
            }
        });
    }

    /**
     * 请求客服联系方式
     */
    public void requestCustomerService(int type) {
        // The callback only relays results: a bean goes to customerServiceSuccess and an error
        // text goes to customerServiceFail.
        ContactServiceManager.getInstance().requestServiceConfig(type, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean bean) {
                view.customerServiceSuccess(bean);
            }

            @Override
            public void onError(String errorMsg) {
                view.customerServiceFail(errorMsg);
            }
        });
    }
}
