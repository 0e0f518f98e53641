/*
 * Ends the five-card chain: after slot 5 lands, it walks the links back to FlyCardFiveStep and
 * passes its flag and amount to showCollectViewOrComposeView.
 */
package com.hz.wzsdk.wzactivities.collectluck.ui;

public class FlyCardFiveFinalCallback implements CollectLuckFragment.AnimCallback {
    public final FlyCardFiveLastCallback lastCallback;

    public FlyCardFiveFinalCallback(FlyCardFiveLastCallback lastCallback) {
        this.lastCallback = lastCallback;
    }

    @Override
    public void onFinish() {
        FlyCardFiveStep s = lastCallback.nextCallback.doneCallback.step;
        s.fragment.showCollectViewOrComposeView(s.withdrawFlag, s.availableAmount);
    }
}
