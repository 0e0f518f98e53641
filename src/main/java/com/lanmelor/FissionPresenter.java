/*
 * Fetches share, invite and earnings data for the social fission screens and hands each result to
 * the attached view. Every request method builds a CommonObserver that adds its subscription to
 * the presenter's composite disposable. It then posts a runnable to the IO executor that builds
 * the request body and subscribes the service call. A server error flag or a transport failure
 * reaches the view as null, except for earnings, which have a separate fail callback carrying a
 * message.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 社交裂变相关接口
 */
public class FissionPresenter extends BasePresenter<FissionView> {



    /**
     * Sends shareAppId and the invitation location as the body; on a business error it passes null
     * to the view and also reports the failure.
     */
    public void requestShareConfig(final String shareAppId) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Keeping the disposable in the presenter's composite lets it be disposed together
                // with the presenter's other pending requests.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // getError true means the server flagged a business failure even though the call
                // itself completed.
                if (!result.getError()) {
                    ShareConfigBean shareConfigBean = result.getJavaBean(ShareConfigBean.class);
                    view.getShareConfig(shareConfigBean);
                } else {
                    view.getShareConfig(null);
                    //业务上接口返回失败上报
                    UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/app/share/cfg", result.getErrCode(), result.getMsg(), "邀请页面底部", "分享配置");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                view.getShareConfig(null);
            }
        };

        // The observer is built on the calling thread and captured here; only body building and
        // subscribing run on the IO executor.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> jsonMap = new HashMap<>();
                jsonMap.put("shareAppId", shareAppId);
                // loc carries the index of ShareLoc.Invitation, marking the request as coming from
                // the invitation page.
                jsonMap.put("loc", ShareLoc.Invitation.indexOf());

                subscribe(getService(ApiService3.class).getShareConfig(RequestBodies.create(jsonMap)), observer);
            }
        });
    }

    /**
     * 获取邀请好友列表
     */
    public void requestRecommendList() {
        // Same flow as the share config request, with null passed for the parameters and no error
        // report; the recommend list or null goes to getRecommendList.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {
                    MultiFissionInviteRecommendListBean inviteListBean = result.getJavaBean(MultiFissionInviteRecommendListBean.class);
                    view.getRecommendList(inviteListBean);
                } else {
                    view.getRecommendList(null);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                view.getRecommendList(null);
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Passes null instead of a parameter map, as the invite config and earnings
                // requests also do.
                subscribe(getService(ApiService2.class).getInviteRecommendList(RequestBodies.create(null)), observer);
            }
        });
    }

    /**
     * 获取邀请配置
     */
    public void requestInviteConfig() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {
                    InviteConfigBean inviteConfigBean = result.getJavaBean(InviteConfigBean.class);
                    // Both branches pass the same value, so a null parse and a business error look
                    // identical to the view.
                    if (null != inviteConfigBean) {
                        view.getInviteConfig(inviteConfigBean);
                    } else {
                        view.getInviteConfig(null);
                    }
                } else {
                    view.getInviteConfig(null);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                view.getInviteConfig(null);
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getService(ApiService2.class).getInviteConfig(RequestBodies.create(null)), observer);
            }

        });
    }

    /**
     * 获取我的收益信息
     */
    public void requestMyMoney() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {
                    MultiFissionMyMoneyBean myMoneyBean = result.getJavaBean(MultiFissionMyMoneyBean.class);
                    view.multiFissionMyMoney(myMoneyBean);
                } else {
                    // The view gets the server message on a business error and the transport error
                    // text on onFail, so it can show why earnings failed to load.
                    view.multiFissionMyMoneyFail(result.getMsg());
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
                subscribe(getService(ApiService2.class).getMyMoney(RequestBodies.create(null)), observer);
            }
        });
    }

}
