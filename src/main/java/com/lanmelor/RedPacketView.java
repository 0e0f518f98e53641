package com.lanmelor;

import com.hz.wzsdk.wzactivities.redpocket.entity.RedGroupResponse;
import com.hz.wzsdk.wzactivities.redpocket.entity.VideoPayBean;

/** The red-packet page as RedPacketPresenter fills it. */
public interface RedPacketView extends BaseView {
    void showRedGroup(RedGroupResponse bean);

    void showError(String msg);

    void showVideoReward(VideoPayBean bean);

    void showVideoFail(String msg);

    void showRedGroupSuccess();

    void checkFail(String msg);
}
