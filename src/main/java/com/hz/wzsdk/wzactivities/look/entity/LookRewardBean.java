package com.hz.wzsdk.wzactivities.look.entity;

/** Answer of /ad/api/wz/looklook/reward (a look-look reward claimed); the page reads no field of it. */
public class LookRewardBean {
}
