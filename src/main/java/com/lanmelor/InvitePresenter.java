package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoRuleBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The invite pages' requests: the apps recommended for inviting and the share settings of one
 * (InviteView), and for the invite-friends page also the user's fission rules
 * (MultiFissionInfoView, FissionsRecommendView).
 */
public class InvitePresenter extends BasePresenter<BaseView> {

    /** The recommended apps and the fission rules of the invite-friends page. */
    public void loadData() {
        loadInfoRule();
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

    private void loadInfoRule() {
        subscribe(getService(ApiService2.class).getFissionInfoRule(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    onFail(resultBean.getMsg());
                } else if (view instanceof MultiFissionInfoView) {
                    ((MultiFissionInfoView) view).multiFissionInfoRule(resultBean.getJavaBean(MultiFissionInfoRuleBean.class));
                }
            }

            @Override
            public void onFail(String message) {
                if (view instanceof MultiFissionInfoView) {
                    ((MultiFissionInfoView) view).multiFissionInfoRuleFail(message);
                }
            }
        });
    }
}
