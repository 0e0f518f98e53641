/*
 * Fourth flight of the five-card chain: after slot 4 lands, it flies slot 5 (list index 4),
 * reading the fragment and list through nextCallback, then chains FlyCardFiveFinalCallback.
 */
package com.hz.wzsdk.wzactivities.collectluck.ui;

import com.hz.wzsdk.wzactivities.collectluck.entity.LuckyCardBean;

public class FlyCardFiveLastCallback implements CollectLuckFragment.AnimCallback {
    public final FlyCardFiveNextCallback nextCallback;

    public FlyCardFiveLastCallback(FlyCardFiveNextCallback nextCallback) {
        this.nextCallback = nextCallback;
    }

    @Override
    public void onFinish() {
        CollectLuckFragment f = nextCallback.doneCallback.step.fragment;
        f.playFlyAnim(f.mIvCollectSuccessText5,
                ((LuckyCardBean) nextCallback.doneCallback.step.list.get(4)).getCardId(),
                new FlyCardFiveFinalCallback(this));
    }
}
