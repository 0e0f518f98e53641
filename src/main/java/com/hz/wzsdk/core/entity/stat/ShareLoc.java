/*
 * Labels each share origin with an int index, a display text and a loc key, read back through
 * indexOf, getDesc and getLoc.
 */
package com.hz.wzsdk.core.entity.stat;

/**
 * 只存放分享的备注，不存放分享的结果
 */

public enum ShareLoc {
    UNKNOWN(0, "未知", "unknown"),
    APP_DETAIL(1, "玩赚详情页", "app_detail"),
    BONUS(2, "领红包页面", "bonus"),
    FUNC(3, "功能跳转", "func"),
    H5(4, "网页调用分享", "h5"),
    MGAME(5, "手游详情", "mgame_detail"),
    TASK(6, "任务详情", "task_detail"),
    Invitation(7, "邀请好友活动", "invitation_friend"),
    Fission(8, "裂变好友活动", "invitation_friend"),
    GAME(9, "玩赚游戏", "game");
    private int index;
    private String loc;
    private String desc;

    /**
     * The second argument is desc and the third is loc, so APP_DETAIL gets loc "app_detail".
     * Invitation and Fission share the loc "invitation_friend", so loc alone cannot tell them
     * apart.
     */
    ShareLoc(int index, String desc, String loc) {
        this.index = index;
        this.loc = loc;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getLoc() {
        return loc;
    }

    public int indexOf() {
        return index;
    }
}
