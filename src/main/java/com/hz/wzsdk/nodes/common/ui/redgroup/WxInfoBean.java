package com.hz.wzsdk.nodes.common.ui.redgroup;

/**
 * One message of the red-packet group chat: the member's nickname and avatar, the text, the row
 * type (0 feed ad, 1 plain text, the default, 2 red packet), for a red packet the ad type that opens
 * it (0 reward video, 1 interstitial, 2 full video) and whether it is taken, and the gold won.
 */
public class WxInfoBean {
    private String nickname;
    private String avatar;
    private String content;
    private int itemType = 1;
    private int videoType;
    private boolean over;
    private String rewardGold;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public boolean getOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    public String getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(String rewardGold) {
        this.rewardGold = rewardGold;
    }
}
