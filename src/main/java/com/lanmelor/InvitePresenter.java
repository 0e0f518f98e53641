package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The invite pages' requests: the apps recommended for inviting (InviteView or
 * FissionsRecommendView) and the share settings of one (InviteView).
 */
public class InvitePresenter extends BasePresenter<BaseView> {

    /** The invite-friends page's data: the recommended apps. */
    public void loadData() {
        loadRecommendList();
    }

    public void loadRecommendList() {
        subscribe(getService(ApiService2.class).getRecommendList(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    onFail(resultBean.getMsg());
                    return;
                }
                MultiFissionInviteRecommendListBean bean = resultBean.getJavaBean(MultiFissionInviteRecommendListBean.class);
                if (view instanceof InviteView) {
                    ((InviteView) view).getRecommendList(bean);
                }
                if (view instanceof FissionsRecommendView) {
                    ((FissionsRecommendView) view).multiFissionRecommend(bean);
                }
            }

            @Override
            public void onFail(String message) {
                if (view instanceof InviteView) {
                    ((InviteView) view).getRecommendList(null);
                }
                if (view instanceof FissionsRecommendView) {
                    ((FissionsRecommendView) view).multiFissionRecommendFail(message);
                }
            }
        });
    }

    /** The share settings of app shareAppId, for the fission page's invite or the plain one. */
    public void loadShareConfig(String shareAppId, boolean fission) {
        Map<String, Object> params = new HashMap<>();
        params.put("shareAppId", shareAppId);
        params.put("loc", (fission ? ShareLoc.Fission : ShareLoc.Invitation).indexOf());
        subscribe(getService(ApiService3.class).fetchShareConfig(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view instanceof InviteView) {
                    ((InviteView) view).getShareConfig(resultBean.getError() ? null : resultBean.getJavaBean(ShareConfigBean.class));
                }
            }

            @Override
            public void onFail(String message) {
                if (view instanceof InviteView) {
                    ((InviteView) view).getShareConfig(null);
                }
            }
        });
    }
}
