/*
 * Sends real-name, Alipay-binding and phone-binding requests through ApiService and reports each
 * outcome to its view. Every public method first builds a CommonObserver, then queues a runnable
 * on TaskRunner's IO executor, where subscribe ties the service call to that observer. Each
 * observer adds its Disposable to the shared disposables set. It treats both onFail and a
 * ResultBean whose getError() is true as failure, passing the message to the view.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.realname.WxRealNameBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RealNamePresenter extends BasePresenter<RealNameCallback> {

    /**
     * 验证身份信息
     *
     * @param idCard 身份证
     * @param name   姓名
     */
    public void verifyIdentity(final String idCard, final String name) {
        // Built before the runnable so the anonymous IO task can capture it as an effectively
        // final local.
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                // The super call runs CommonObserver's own failure handling before the view is
                // told.
                super.onFail(msg);
                view.onSubmitFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Keeping the Disposable in the shared set lets the presenter dispose of this
                // request along with its others.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A delivered response can still carry an error flag; in that case the server
                // message goes to onSubmitFailed instead of onSubmitSuccess.
                if (resultBean.getError()) {
                    view.onSubmitFailed(resultBean.getMsg());
                } else {
                    view.onSubmitSuccess();
                }
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Parameters are assembled on the IO thread, so idCard and name are read from the
                // captured finals there.
                Map<String, Object> params = new HashMap<>();
                params.put("idCard", idCard);
                params.put("name", name);
                subscribe(getService(ApiService.class).submitRealName(RequestParams.create(params)), commonObserver);
            }
        });
    }

    /**
     * 查询实名信息
     */
    public void fetchRealNameInfo() {
        // Routes transport failures and flagged responses to onRealNameInfoFailed rather than to
        // the submit callbacks.
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onRealNameInfoFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (resultBean.getError()) {
                    view.onRealNameInfoFailed(resultBean.getMsg());
                    // Returning here keeps getJavaBean from parsing an error response.
                    return;
                }
                WxRealNameBean bean = resultBean.getJavaBean(WxRealNameBean.class);
                // The parsed bean is passed to onRealNameResult as it is.
                view.onRealNameResult(bean);
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // RequestParams.empty() means the query sends no parameters.
                subscribe(getService(ApiService.class).getRealNameInfo(RequestParams.empty()), commonObserver);
            }
        });
    }

    /**
     * 提交支付宝
     *
     * @param idCard     身份证号码
     * @param aliAccount 支付宝
     */
    public void bindAlipayAccount(final String idCard, final String name, final String aliAccount) {
        // Reports through the same onSubmitFailed and onSubmitSuccess as verifyIdentity, so the
        // view cannot tell the two submissions apart by callback.
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onSubmitFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (resultBean.getError()) {
                    view.onSubmitFailed(resultBean.getMsg());
                } else {
                    view.onSubmitSuccess();
                }
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("idCard", idCard);
                map.put("name", name);
                map.put("aliAccount", aliAccount);
                // Uses the same submitRealName endpoint as verifyIdentity, with aliAccount added
                // to the idCard and name parameters.
                subscribe(getService(ApiService.class).submitRealName(RequestParams.create(map)), commonObserver);
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @param idCard 身份证
     * @param phone  手机号
     */
    public void bindPhone(final String idCard, final String name, final String phone) {
        // Same success and failure routing as the other submissions.
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onSubmitFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (resultBean.getError()) {
                    view.onSubmitFailed(resultBean.getMsg());
                } else {
                    view.onSubmitSuccess();
                }
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("idCard", idCard);
                params.put("name", name);
                params.put("phone", phone);
                // Sends idCard, name and phone to submitPhone instead of submitRealName.
                subscribe(getService(ApiService.class).submitPhone(RequestParams.create(params)), commonObserver);
            }
        });
    }
}
