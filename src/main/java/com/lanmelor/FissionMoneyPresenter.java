/*
 * Fetches the user's multi-fission money from the server and reports the outcome to the attached
 * FissionMoneyView. The observer is built on the calling thread, and TaskExecutor2 then runs the
 * subscribe call on an IO thread with that observer. Its subscription is added to the inherited
 * disposables.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;

import io.reactivex.disposables.Disposable;

public class FissionMoneyPresenter extends BasePresenter<FissionMoneyView> {


    public void requestMultiFissionMoney() {

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response flagged as an error and a transport failure both end in
                // multiFissionMyMoneyFail, carrying the server message or the failure text.
                if (!resultBean.getError()) {
                    MultiFissionMyMoneyBean multiFissionMyMoneyBean = resultBean.getJavaBean(MultiFissionMyMoneyBean.class);
                    view.multiFissionMyMoney(multiFissionMyMoneyBean);
                } else {
                    view.multiFissionMyMoneyFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                view.multiFissionMyMoneyFail(errorMsg);
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getService(ApiService2.class).getMultiFissionMoney(RequestBodies.of(null)), commonObserver);
            }
        });

    }

}
