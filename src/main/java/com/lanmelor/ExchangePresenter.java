package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.ExchangeGoldBean;
import com.hz.wzsdk.ui.entity.assets.ExchangeConfigBean;
import com.hz.wzsdk.ui.entity.assets.GoldExchangeRecordListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The gold exchange page's requests. The page data (the user's gold and the exchange settings)
 * comes from two requests and is reported once both have answered.
 */
public class ExchangePresenter extends BasePresenter<ExchangeView> {
    private volatile MineInfo mMineInfo;
    private volatile ExchangeConfigBean mConfig;

    public void getMineInfo() {
        mMineInfo = null;
        subscribe(getService(ApiService3.class).getUserInfo(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                MineInfo info = resultBean.getError() ? null : resultBean.getJavaBean(MineInfo.class);
                if (info == null) {
                    onFail(resultBean.getMsg());
                    return;
                }
                UserManager.getInstance().saveUserInfo(info);
                mMineInfo = info;
                deliverPageData();
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.onExchangePageDataError();
                }
            }
        });
    }

    public void getExchangeConfig() {
        mConfig = null;
        subscribe(getService(ApiService2.class).getExchangeGoldConfig(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                ExchangeConfigBean config = resultBean.getError() ? null : resultBean.getJavaBean(ExchangeConfigBean.class);
                if (config == null) {
                    onFail(resultBean.getMsg());
                    return;
                }
                mConfig = config;
                deliverPageData();
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.onExchangePageDataError();
                }
            }
        });
    }

    private void deliverPageData() {
        if (view != null && mMineInfo != null && mConfig != null) {
            view.onExchangePageDataResult(mMineInfo, mConfig);
        }
    }

    /** The latest exchanges; none reports null. */
    public void getExchangeRecord() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        subscribe(getService(ApiService2.class).getExchangeList(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                GoldExchangeRecordListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(GoldExchangeRecordListBean.class);
                if (view != null) {
                    view.onExchangeRecord(bean == null || bean.getList() == null || bean.getList().isEmpty() ? null : bean);
                }
            }
        });
    }

    /** Exchanges the given gold for cash; a refusal is told to the user. */
    public void exchangeGold(String gold) {
        Map<String, Object> params = new HashMap<>();
        params.put("gold", gold);
        subscribe(getService(AppApiService.class).exchangeGold(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                ExchangeGoldBean bean = resultBean.getError() ? null : resultBean.getJavaBean(ExchangeGoldBean.class);
                if (bean == null) {
                    showError(resultBean.getMsg());
                } else if (view != null) {
                    view.onExchangeGold(bean);
                }
            }

            @Override
            public void onFail(String message) {
                showError(message);
            }
        });
    }
}
