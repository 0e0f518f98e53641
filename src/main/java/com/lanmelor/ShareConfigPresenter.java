/*
 * Presenter that loads the share config and the fission config for its view. Each load first
 * builds a CommonObserver on the calling thread that turns the outcome into view callbacks, then
 * subscribes to the request on the I/O runner. Every Disposable is added to the presenter's
 * disposables from onSubscribe. A failed request or an error result gives the view null. For the
 * fission config, a non-error result that yields no bean makes the view call fissionNotOpen
 * instead.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.ui.entity.fission.FissionConfigBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ShareConfigPresenter extends BasePresenter<FissionView> {

    public void loadShareConfig() {
        CommonObserver<ResultBean> callback = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);

                // A transport failure reaches the view as null, the same value that an error
                // result gives it.
                ShareConfigPresenter.this.view.getShareConfig(null);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);

                // The Disposable joins the presenter's disposables collection together with every
                // other pending request.
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // getError() true marks a server-side error, and only a non-error result is parsed
                // into a bean.
                if (!result.getError()) {
                    ShareConfigBean bean = result.getJavaBean(ShareConfigBean.class);
                    ShareConfigPresenter.this.view.getShareConfig(bean);
                } else {
                    ShareConfigPresenter.this.view.getShareConfig(null);

                    // Error results are also reported with the request path, the server's error
                    // code and message, and two labels naming the page spot and the feature.
                    String url = DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/app/share/cfg";
                    UrlReportUtils.reportBizError(url, result.getErrCode(), result.getMsg(), "邀请页面底部", "分享配置");
                }
            }
        };

        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // The request names the app by its SHA-1 value and the fission share location
                // index.
                params.put("shareAppId", AdUserConfig.getAppSha1());
                params.put("loc", ShareLoc.Fission.indexOf());

                subscribe(getService(ApiService.class).fetchShareConfig(RequestParams.build(params)), callback);
            }
        });
    }

    public void loadFissionConfig() {
        CommonObserver<ResultBean> callback = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);

                ShareConfigPresenter.this.view.getFissionConfig(null);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);

                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {
                    FissionConfigBean bean = result.getJavaBean(FissionConfigBean.class);
                    // A non-error response that parses to no bean is reported as the feature being
                    // off, not as a failure.
                    if (bean != null) {
                        ShareConfigPresenter.this.view.getFissionConfig(bean);
                    } else {
                        ShareConfigPresenter.this.view.fissionNotOpen();
                    }
                } else {
                    ShareConfigPresenter.this.view.getFissionConfig(null);
                }
            }
        };

        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The fission request carries no extra parameters, so null is passed to
                // RequestParams.build.
                subscribe(getService(ApiService2.class).fetchFissionConfig(RequestParams.build(null)), callback);
            }
        });
    }

}
