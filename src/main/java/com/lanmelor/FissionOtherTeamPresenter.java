package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionTeamIncomeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads another member's team: who it is and what its levels contributed to the user.
 */
public class FissionOtherTeamPresenter extends BasePresenter<FissionOtherTeamView> {

    public void loadOtherTeam(String memberId) {
        Map<String, Object> params = new HashMap<>();
        params.put("queryMemberId", memberId);
        subscribe(getService(ApiService2.class).getOtherTeam(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    onFail(resultBean.getMsg());
                } else if (view != null) {
                    view.multiFissionOtherTeam(resultBean.getJavaBean(MultiFissionTeamIncomeBean.class));
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.multiFissionOtherTeamFail(message);
                }
            }
        });
    }
}
