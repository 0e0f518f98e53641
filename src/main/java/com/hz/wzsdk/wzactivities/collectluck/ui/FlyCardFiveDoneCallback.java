/*
 * Second flight of the five-card chain: after slot 2 lands, it flies slot 3 (list index 2) and
 * chains FlyCardFiveNextCallback, which keeps this link.
 */
package com.hz.wzsdk.wzactivities.collectluck.ui;

import com.hz.wzsdk.wzactivities.collectluck.entity.LuckyCardBean;

public class FlyCardFiveDoneCallback implements CollectLuckFragment.AnimCallback {
    public final FlyCardFiveStep step;

    public FlyCardFiveDoneCallback(FlyCardFiveStep step) {
        this.step = step;
    }

    @Override
    public void onFinish() {
        CollectLuckFragment f = step.fragment;
        f.playFlyAnim(f.mIvCollectSuccessText3,
                ((LuckyCardBean) step.list.get(2)).getCardId(),
                new FlyCardFiveNextCallback(this));
    }
}
