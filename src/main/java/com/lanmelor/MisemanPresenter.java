/*
 * Loads the miseman configuration and reports a miseman task through ApiService2. Each call builds
 * a CommonObserver and hands request creation plus subscription as a task to TaskRunner's
 * executeIo. The load result reaches the view either as parsed MisemanBean data or as an error
 * message, while the report only logs its outcome. Both observers add their subscription to the
 * presenter's disposables collection.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.miseman.MisemanBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MisemanPresenter extends BasePresenter<MisemanView> {

    /**
     * 获取玩赚达人信息
     */
    public void loadMisemanInfo() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response can arrive through onSuccess yet carry an error flag. That case goes
                // to onError with the server message instead of parsing the bean.
                if (!resultBean.getError()){
                    MisemanBean misemanBean = resultBean.getJavaBean(MisemanBean.class);
                    view.onMisemanResult(misemanBean);
                } else {
                    view.onError(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // Transport failures reach the view through the same onError path as flagged
                // responses, so the view cannot tell them apart.
                view.onError(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }
        };

        TaskRunner.getInstance().executeIo(() -> {
            ApiService2 service = getService(ApiService2.class);
            Observable<ResultBean> observable = service.getDrConfig(RequestParams.create());
            subscribe(observable, observer);
        });
    }

    /**
     * 上报玩赚达人
     */
    public void reportTask() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // Report failures are only logged, and the view is never told about report
                // results.
                HzLogger.logError("miseman", "玩赚达人上报失败--->" + errorMsg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A flagged error on an otherwise successful report response is dropped without a
                // log line; only a clean result is logged.
                if (!resultBean.getError()) {
                    HzLogger.logError("miseman", "玩赚达人上报成功--->");
                }
            }
        };

        TaskRunner.getInstance().executeIo(() -> {
            ApiService2 apiService = getService(ApiService2.class);
            Observable<ResultBean> resultBeanObservable = apiService.uploadDrSave(RequestParams.create());
            subscribe(resultBeanObservable, observer);
        });
    }
}
