package com.hz.wzsdk.wzactivities.redpocket.entity;

/** Answer of the red-packet video reward report (RedPacketPresenter.reportVideoReward); no page reads its fields. */
public class VideoPayBean {
}
