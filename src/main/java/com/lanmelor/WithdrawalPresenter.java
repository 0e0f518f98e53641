package com.lanmelor;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.core.entity.dialog.WithdrawalRecommendBean;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * The cash withdrawal page's requests: the balance with the withdrawal options, the node apps,
 * the recent withdrawals, the withdrawal itself and the offers shown after a failed one.
 */
public class WithdrawalPresenter extends BasePresenter<WithdrawalView> {

    /** A withdrawal option that opens a page (its route) instead of withdrawing here. */
    public boolean isRouteMode(WithdrawalConfigBean.WithdrawalModeBean item) {
        return item != null && item.getFuncType() > 0 && !TextUtils.isEmpty(item.getFuncOpt());
    }

    /** The user's balance and the withdrawal options, reported together. */
    public void loadWithdrawalPageData() {
        ApiService2 api = getService(ApiService2.class);
        Observable<ResultBean[]> both = Observable.zip(api.getUserInfo(RequestParams.build(null)),
                api.getWithdrawConfig(RequestParams.build(null)), (info, config) -> new ResultBean[]{info, config});
        subscribe(both, new CommonObserver<ResultBean[]>() {
            @Override
            public void onSuccess(ResultBean[] results) {
                MineInfo info = results[0].getError() ? null : results[0].getJavaBean(MineInfo.class);
                WithdrawalConfigBean config = results[1].getError() ? null : results[1].getJavaBean(WithdrawalConfigBean.class);
                if (view == null) {
                    return;
                }
                if (info == null || config == null || config.getList() == null) {
                    view.onWithdrawalPageError();
                    return;
                }
                UserManager.getInstance().saveUserInfo(info);
                view.onWithdrawalPageDataResult(info, config);
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.onWithdrawalPageError();
                }
            }
        });
    }

    public void loadWithdrawalNodeList() {
        subscribe(getService(ApiService3.class).getWithdrawalNodes(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view != null) {
                    view.onWithdrawalNodeListResult(resultBean.getError() ? null : resultBean.getJavaBean(WithdrawalNodeListBean.class));
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.onWithdrawalNodeListResult(null);
                }
            }
        });
    }

    public void loadWithdrawalRecord() {
        subscribe(getService(ApiService2.class).getWithdrawRecord(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                WithdrawalRecordListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(WithdrawalRecordListBean.class);
                if (view != null) {
                    view.onWithdrawalRecordResult(bean == null || bean.getList() == null || bean.getList().isEmpty() ? null : bean);
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.onWithdrawalRecordResult(null);
                }
            }
        });
    }

    /**
     * Applies for the withdrawal option withdrawId of scheme schemeId. The reply's data holds the
     * amount, the fee and isCheck (1 while the withdrawal waits for review).
     */
    public void withdraw(int withdrawId, int schemeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("withdrawId", withdrawId);
        params.put("schemeId", schemeId);
        subscribe(getService(ApiService3.class).applyWithdraw(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view == null) {
                    return;
                }
                if (resultBean.getError()) {
                    view.onWithdrawalResult(false, false, resultBean.getMsg(), resultBean.getErrCode());
                    return;
                }
                JsonObject data = resultBean.getJavaBean(JsonObject.class);
                String amount = data != null && data.has("amount") ? data.get("amount").getAsString() : "";
                String fee = data != null && data.has("fee") ? data.get("fee").getAsString() : "";
                boolean isCheck = data != null && data.has("isCheck") && data.get("isCheck").getAsInt() == 1;
                UserManager.getInstance().refreshUserInfo();
                view.onWithdrawalResult(true, isCheck, amount, fee);
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.onWithdrawalResult(false, false, message, "");
                }
            }
        });
    }

    /** The offers the page shows when a withdrawal is refused with code 200097. */
    public void loadWithdrawalFailRecommend() {
        subscribe(getService(ApiService3.class).getWithdrawalConfig(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view != null && !resultBean.getError()) {
                    view.onWithdrawalFailRec(resultBean.getJavaBean(WithdrawalRecommendBean.class));
                }
            }
        });
    }
}
