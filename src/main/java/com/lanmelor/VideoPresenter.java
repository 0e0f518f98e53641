package com.lanmelor;

import com.hz.wzsdk.ad.entity.AdProviderConfig;
import com.hz.wzsdk.ad.entity.AdProviderConfigBean;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.everywithdrawal.EveryWithdrawalBean;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the short-video page: its node's detail for the head, the ad provider's content id,
 * the watch rewards and reports, and the withdrawal every N videos.
 */
public class VideoPresenter extends BasePresenter<FeedContract> {

    /** The node (product) detail of the page's head; null on failure (default head). */
    public void requestConfig(String appId) {
        Map<String, Object> params = new HashMap<>();
        params.put("targetAppId", appId);
        subscribe(getService(ApiService3.class).getAppDetail(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view != null) {
                    view.onProDetail(resultBean.getError() ? null : resultBean.getJavaBean(NodesInfo.class));
                }
            }

            @Override
            public void onFail(String msg) {
                if (view != null) {
                    view.onProDetail(null);
                }
            }
        });
    }

    /** The config of one ad provider (by key); null when it is not listed or the request fails. */
    public void requestAdProvider(final String providerKey) {
        subscribe(getService(ApiService3.class).getProviderConfig(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                AdProviderConfig config = resultBean.getError() ? null : resultBean.getJavaBean(AdProviderConfig.class);
                AdProviderConfigBean found = null;
                if (config != null && config.getPadDefList() != null) {
                    for (AdProviderConfigBean bean : config.getPadDefList()) {
                        if (bean != null && providerKey.equals(bean.getKey())) {
                            found = bean;
                            break;
                        }
                    }
                }
                if (view != null) {
                    view.getAdProviderConfigResult(found);
                }
            }

            @Override
            public void onFail(String msg) {
                if (view != null) {
                    view.getAdProviderConfigResult(null);
                }
            }
        });
    }

    /** Claims the bonus of rewardSign after its video (reward: the video was watched to the end). */
    public void reportWatchReward(String rewardSign, boolean reward, final String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("rewardSign", rewardSign);
        params.put("isReward", reward ? 1 : 0);
        subscribe(getService(ApiService3.class).receiveBonus(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                BonusResultBean result = resultBean.getError() ? null : resultBean.getJavaBean(BonusResultBean.class);
                if (view == null) {
                    return;
                }
                if (result == null) {
                    view.onResultFail(resultBean.getMsg(), type);
                } else {
                    UserManager.getInstance().refreshBalance();
                    view.onResult(result, type);
                }
            }

            @Override
            public void onFail(String msg) {
                if (view != null) {
                    view.onResultFail(msg, type);
                }
            }
        });
    }

    /** Reports one watched video of the task key. */
    public void reportWatch(String taskKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskKey", taskKey);
        params.put("num", 1);
        subscribe(getService(ApiService3.class).postReport(RequestParams.build(params)), new CommonObserver<ResultBean>());
    }

    public void refreshBalance() {
        UserManager.getInstance().refreshBalance();
    }

    /** Asks for the withdrawal to WeChat that N watched videos earned. */
    public void bindWechat() {
        subscribe(getService(ApiService3.class).applyEveryWithdrawal(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view == null) {
                    return;
                }
                if (resultBean.getError()) {
                    view.onWechatDailyFail(resultBean.getMsg());
                } else {
                    view.onWechatDaily(resultBean.getJavaBean(EveryWithdrawalBean.class));
                }
            }

            @Override
            public void onFail(String msg) {
                if (view != null) {
                    view.onWechatDailyFail(msg);
                }
            }
        });
    }
}
