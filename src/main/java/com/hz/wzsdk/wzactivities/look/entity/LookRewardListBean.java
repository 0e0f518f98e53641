package com.hz.wzsdk.wzactivities.look.entity;

/** Answer of /ad/api/wz/looklook/reward-list; the page reads no field of it. */
public class LookRewardListBean {
}
