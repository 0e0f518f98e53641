package com.hz.wzsdk.wzactivities.redpocket.entity;

/** Answer of the red-packet group info request (RedPacketPresenter.requestRedGroup); no page reads its fields. */
public class RedGroupResponse {
}
