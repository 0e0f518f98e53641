package com.lanmelor;

import com.hz.wzsdk.wzactivities.videotask.entity.VideoTaskCfgBean;
import com.hz.wzsdk.wzactivities.videotask.entity.VideoTaskRewardBean;

/**
 * The video task page's view of VideoTaskPresenter: its settings and the reward of a watched video.
 */
public interface VideoTaskView extends BaseView {
    void cfgSuccess(VideoTaskCfgBean bean);

    void cfgFail(String msg);

    void rewardSuccess(VideoTaskRewardBean bean);

    void rewardFail(String msg);
}
