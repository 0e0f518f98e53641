/*
 * Presenter that fetches a multi-fission withdrawal detail by withdraw id and delivers the outcome
 * to its MultiFissionView. requestWithdrawalDetail builds an observer first, then posts work onto
 * the IO executor, where the id is wrapped into a request body and subscribed with that observer.
 * The observer records its Disposable in the presenter's disposables, parses successful results
 * into MultiFissionInviteWithdrawalDetailBean, and routes both server-side errors and transport
 * failures to multiFissionWithdrawalDetailFail.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalDetailBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MultiFissionWithdrawalPresenter extends BasePresenter<MultiFissionView> {
    /**
     * These static accessors let the anonymous observer reach the presenter's view; all three
     * return the same view field.
     */
    public static BaseView getSuccessView(MultiFissionWithdrawalPresenter presenter) {
        return presenter.view;
    }

    public static BaseView getFailView(MultiFissionWithdrawalPresenter presenter) {
        return presenter.view;
    }

    public static BaseView getDetailView(MultiFissionWithdrawalPresenter presenter) {
        return presenter.view;
    }

    public void requestWithdrawalDetail(String withdrawId) {
        CommonObserver<ResultBean> fetchObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Keeping the subscription in the presenter's disposables collection lets code
                // that clears that collection cancel this request.
                MultiFissionWithdrawalPresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // getError() true means the server answered but rejected the request, so its
                // message takes the same failure path as a transport error in onFail.
                if (!resultBean.getError()) {
                    MultiFissionInviteWithdrawalDetailBean bean = resultBean.getJavaBean(MultiFissionInviteWithdrawalDetailBean.class);
                    ((MultiFissionView) getSuccessView(MultiFissionWithdrawalPresenter.this)).multiFissionWithdrawalDetail(bean);
                } else {
                    ((MultiFissionView) getFailView(MultiFissionWithdrawalPresenter.this)).multiFissionWithdrawalDetailFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                ((MultiFissionView) getDetailView(MultiFissionWithdrawalPresenter.this)).multiFissionWithdrawalDetailFail(error);
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The request body carries the single key withdrawId; a null id is stored as-is,
                // since HashMap accepts null values.
                Map<String, Object> params = new HashMap<>();
                params.put("withdrawId", withdrawId);
                subscribe(createService(ApiService2.class).getMultiFissionWithdrawDetail(RequestBodies.create(params)), fetchObserver);
            }
        });
    }
}
