package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.nodes.common.ui.redgroup.WxInfoListBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the red-packet group pages: the user's assets, the members shown in the chat
 * (/user/api/wz/user/rank/fakeList) and the group's reports (/app/api/redBag/group/report).
 */
public class RedGroupPresenter extends BasePresenter<RedGroupView> {

    /** Loads the user's assets for the page when refreshUser is set. */
    public void initialize(boolean refreshUser) {
        if (!refreshUser) {
            return;
        }
        UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
            @Override
            public void onSuccess(MineInfo info) {
                view.getUserInfoResult(info);
            }

            @Override
            public void onError(String message) {
                view.getUserInfoResult(null);
            }
        });
    }

    /** Reports the group's state: 1 the user entered, 2 a red packet was opened. */
    public void requestBonusState(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        subscribe(getService(ApiService.class).redBagGroupReport(RequestBodies.requestBody(params)), new RedGroupObserver());
    }

    public void fetchWxInfo() {
        subscribe(getService(ApiService.class).userRankFakeList(RequestBodies.emptyBody()), new RedGroupObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                view.getWxInfo(response.getError() ? null : response.getJavaBean(WxInfoListBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getWxInfo(null);
            }
        });
    }

    private class RedGroupObserver extends CommonObserver<ResultBean> {
        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            disposables.add(d);
        }
    }
}
