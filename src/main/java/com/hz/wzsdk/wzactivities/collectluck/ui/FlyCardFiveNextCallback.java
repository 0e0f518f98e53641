/*
 * Third flight of the five-card chain: after slot 3 lands, it flies slot 4 (list index 3) and
 * chains FlyCardFiveLastCallback, which keeps this link to reach FlyCardFiveStep.
 */
package com.hz.wzsdk.wzactivities.collectluck.ui;

import com.hz.wzsdk.wzactivities.collectluck.entity.LuckyCardBean;

public class FlyCardFiveNextCallback implements CollectLuckFragment.AnimCallback {
    public final FlyCardFiveDoneCallback doneCallback;

    public FlyCardFiveNextCallback(FlyCardFiveDoneCallback doneCallback) {
        this.doneCallback = doneCallback;
    }

    @Override
    public void onFinish() {
        CollectLuckFragment f = doneCallback.step.fragment;
        f.playFlyAnim(f.mIvCollectSuccessText4,
                ((LuckyCardBean) doneCallback.step.list.get(3)).getCardId(),
                new FlyCardFiveLastCallback(this));
    }
}
