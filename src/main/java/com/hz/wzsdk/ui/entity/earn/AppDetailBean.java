package com.hz.wzsdk.ui.entity.earn;

import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;
import com.hz.wzsdk.ui.entity.common.Reward;

import java.util.List;

/**
 * The detail of one app or game task (/app/api/wz/app/detail): the product, its pictures and
 * rewards, and what this user has done with it (play time, sign-ins, earnings).
 */
public class AppDetailBean extends ProductBean {
    private int appType;
    private String appVersionCode;
    private List<String> appHeaderImgs;
    private List<String> appBriefImgs;
    private List<Reward> rewards;
    private long myPlayTime;
    private int mySignNum;
    private String myShowRewardAmount;
    private String myShowRewardGold;
    /** 3 or 4: a newer version of this app is to be installed first (targetAppVersionVO). */
    private int interceptType;
    private VersionBean.RecBean targetAppVersionVO;

    public int getAppType() {
        return appType;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public List<String> getAppHeaderImgs() {
        return appHeaderImgs;
    }

    public List<String> getAppBriefImgs() {
        return appBriefImgs;
    }

    public void setAppBriefImgs(List<String> appBriefImgs) {
        this.appBriefImgs = appBriefImgs;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public long getMyPlayTime() {
        return myPlayTime;
    }

    public int getMySignNum() {
        return mySignNum;
    }

    public String getMyShowRewardAmount() {
        return myShowRewardAmount;
    }

    public String getMyShowRewardGold() {
        return myShowRewardGold;
    }

    public int getInterceptType() {
        return interceptType;
    }

    public VersionBean.RecBean getTargetAppVersionVO() {
        return targetAppVersionVO;
    }
}
