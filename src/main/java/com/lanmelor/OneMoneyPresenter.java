/*
 * Presenter that sends two requests through ApiService2 and reports the outcomes to its
 * OneMoneyView. Each method first builds a CommonObserver, then posts a task to TaskRunner's IO
 * executor, which fetches the service and subscribes the request with empty RequestParams. The
 * observer records its Disposable in the presenter's disposables and turns the ResultBean into a
 * typed bean for the view.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.onemoney.OneMoneyConfigBean;
import com.hz.wzsdk.ui.entity.onemoney.OneMoneyRewardBean;

import io.reactivex.disposables.Disposable;

public class OneMoneyPresenter extends BasePresenter<OneMoneyView> {

    /**
     * 参与一元现金奖励
     */
    public void applyWithdraw() {
        // Declared final so the anonymous Runnable below can reference it.
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMag) {
                super.onFail(errMag);
                view.onRequestError(errMag);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean data) {
                super.onSuccess(data);
                OneMoneyRewardBean oneMoneyRewardBean = null;
                // A reply flagged as an error, or one whose body does not map to
                // OneMoneyRewardBean, leaves the bean null and falls through to the error-code
                // checks below.
                if (!data.getError()) {
                    oneMoneyRewardBean = data.getJavaBean(OneMoneyRewardBean.class);
                }
                if (oneMoneyRewardBean != null) {
                    view.getOneMoneyApplyResult(oneMoneyRewardBean);
                } else if ("602007".equals(data.getErrCode())) {
                    view.onMoneyNotEnough();
                } else {
                    view.onRequestError(data.getMsg());
                }
            }
        };
        // Fetching the service and subscribing happen on the IO task, not on the calling thread.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ApiService2 service = OneMoneyPresenter.this.getService(ApiService2.class);
                subscribe(service.applyOneMoneyWithdraw(RequestParams.create(null)), observer);
            }
        });
    }

    public void loadConfig() {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMag) {
                super.onFail(errMag);
                view.onError(errMag);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean data) {
                super.onSuccess(data);
                OneMoneyConfigBean oneMoneyConfigBean = null;
                if (!data.getError()) {
                    oneMoneyConfigBean = data.getJavaBean(OneMoneyConfigBean.class);
                }
                if (oneMoneyConfigBean != null) {
                    // A minimum amount is saved only when it is non-empty, so an empty field
                    // leaves the stored value untouched; the view still receives the bean.
                    if (!TextUtils.isEmpty(oneMoneyConfigBean.getTaskMinAmount())) {
                        OneMoneyConfigStore.saveTaskMinAmount(oneMoneyConfigBean.getTaskMinAmount());
                    }
                    view.getOneMoneyCfgResult(oneMoneyConfigBean);
                } else {
                    // A null bean tells the view the config could not be loaded; transport
                    // failures go to onError instead.
                    view.getOneMoneyCfgResult(null);
                }
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ApiService2 service = OneMoneyPresenter.this.getService(ApiService2.class);
                subscribe(service.getOneMoneyConfig(RequestParams.create(null)), observer);
            }
        });
    }

}
