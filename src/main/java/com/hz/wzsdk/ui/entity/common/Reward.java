package com.hz.wzsdk.ui.entity.common;

import java.io.Serializable;

/**
 * One reward step of an app task, as its description text ("试玩3分钟 +0.3元").
 */
public class Reward implements Serializable {
    private String rewardDesc;

    public String getRewardDesc() {
        return rewardDesc;
    }
}
