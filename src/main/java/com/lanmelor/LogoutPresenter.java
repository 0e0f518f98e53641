/*
 * Deregisters the account with a reason from the user and reports the outcome to the view.
 * deregister builds an observer that turns each outcome into one onUnregisterResult call. It then
 * sends the reason to the server from an IO task through the presenter's subscribe helper.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.login.LogoutBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LogoutPresenter extends BasePresenter<LogoutView> {

    /**
     * 注销账号
     */
    public void deregister(String reason){
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                view.onUnregisterResult(false, errorMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adds the request's Disposable to the presenter's disposables collection.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if(!resultBean.getError()){
                    LogoutBean userInfoBean = resultBean.getJavaBean(LogoutBean.class);
                    if (null != userInfoBean) {
                        //保存token
                        AdUserConfig.saveToken(userInfoBean.getHzToken());
                        view.onUnregisterResult(true, "");
                    } else {
                        view.onUnregisterResult(false, "注销账号失败，请重试");
                    }
                }else{
                    view.onUnregisterResult(false, resultBean.getMsg());
                }
            }
        };
        TaskExecutor2.getInstance()
                .executeIo(new Runnable() {
                    @Override
                    public void run() {
                        Map<String,Object> validate_data_map = new HashMap<>();
                        // The reason is sent under the key deregisterReason; a null reason goes
                        // into the HashMap unchanged.
                        validate_data_map.put("deregisterReason", reason);
                        subscribe(getService(ApiService2.class).deregister(RequestBodies.ofMap(validate_data_map)), observer);
                    }
                });
    }

}
