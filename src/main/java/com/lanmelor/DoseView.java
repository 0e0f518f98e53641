package com.lanmelor;

import com.hz.wzsdk.core.entity.VideoWatchNumBean;
import com.hz.wzsdk.core.entity.dialog.AdTipsBean;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseAppListBean;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseConfigBean;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseRewardBean;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseVideoBean;

/** The ad-watch page, as DosePresenter reports to it; type is the ad type a reply answers. */
public interface DoseView extends BaseView {
    void cfgSuccess(UserDoseConfigBean configBean);

    void cfgFail(String error);

    void appListSuccess(UserDoseAppListBean appListBean);

    void adTipsCfg(AdTipsBean configBean);

    void videoCountSuccess(UserDoseVideoBean videoBean, int type);

    void videoNumSuccess(VideoWatchNumBean videoWatchNumBean, int type);

    void rewardSuccess(UserDoseRewardBean bean);

    void subsidyRewardSuccess(UserDoseRewardBean rewardBean, int type);

    void fail(String error);
}
