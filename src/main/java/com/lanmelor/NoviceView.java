package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.NoviceCfgBean;
import com.hz.wzsdk.core.entity.assets.TaskInfo;

/**
 * The newcomer red-packet page as NovicePresenter fills it.
 */
public interface NoviceView extends BaseView {
    void onUserInfoResult(MineInfo mineInfo);

    /** The plan; null when there is none (the newcomer tasks are over). */
    void onNoviceCfgResult(NoviceCfgBean noviceCfgBean);

    void onError(String error);

    void onUnlockReport(TaskInfo taskInfo, boolean isSuccess);

    void onVideoReport(boolean isSuccess);

    void onNoviceRewardReceiveSuccess();

    void onNoviceRewardReceiveFailed(String error);
}
