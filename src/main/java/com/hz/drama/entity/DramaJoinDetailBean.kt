package com.hz.drama.entity

/**
 * rewardNum, isExpedite and showExpedite can change after creation, altering equality; the two
 * flags are Ints, not Booleans.
 */
data class DramaJoinDetailBean(
    val rewardSign: String?, // 奖励标识
    val rewardGold: Int,//奖励金币
    var rewardNum: Int,   //剩余奖励次数
    val rewardStatus: Int,//奖励状态
    val goldLimit: Int,
    val totalRewardGold:Long,//累计获得金币
    val yesterdayRewardGold:Long,//昨日获得金币
    val todayRewardGold:Long,//今日获得金币
    val activityRule: String?,
    var isExpedite:Int,//是否急速获取中
    var showExpedite:Int,//是否显示加速按钮
    val showIntervalTime: Long,//显示间隔时间
    val showNum: Int,//显示次数
)
