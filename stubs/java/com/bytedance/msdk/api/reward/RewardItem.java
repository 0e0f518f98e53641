// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    boolean rewardVerify();

    Map<String, Object> getCustomData();
}
