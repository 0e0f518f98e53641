package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.wzactivities.passbarrier.entity.PassBarrierCfgBean;
import com.hz.wzsdk.wzactivities.passbarrier.entity.PassBarrierRewardBean;

import java.util.Map;

/** The pass-barrier page, as PassBarrierPresenter reports to it. */
public interface PassBarrierView extends BaseView {
    void updateCheckPointCfg(PassBarrierCfgBean passBarrierCfgBean);

    /** The reply to a record report: the parameters sent and the sign of the next reward claim. */
    void updateCheckPointRecord(Map<String, Object> data, String signParam);

    void updateCheckPointReward(int goldNum);

    void updateCheckPointRewardFail(String message);

    void updateCheckPointRewardList(PassBarrierRewardBean passBarrierRewardBean);

    void updateUserInfo(MineInfo mineInfo);
}
