package com.lanmelor;

import com.hz.wzsdk.ad.entity.AdProviderConfigBean;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.everywithdrawal.EveryWithdrawalBean;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;

/**
 * The short-video page as VideoPresenter reports to it.
 */
public interface FeedContract extends BaseView {
    void getAdProviderConfigResult(AdProviderConfigBean adProviderConfigBean);

    void onProDetail(NodesInfo nodesInfo);

    void onResult(BonusResultBean bonusResultBean, String type);

    void onResultFail(String msg, String type);

    void getNoticeInfo(RewardNoticeBean rewardNoticeBean, String type);

    void getUserInfoResult(MineInfo userInfo);

    void getUserInfoFailed();

    void onWechatDaily(EveryWithdrawalBean everyWithdrawalBean);

    void onWechatDailyFail(String msg);
}
