/*
 * Ends the four-card chain: after slot 4 lands, it reaches FlyCardFourStep through the links and
 * passes its flag and amount onward.
 */
package com.hz.wzsdk.wzactivities.collectluck.ui;

public class FlyCardFourLastCallback implements CollectLuckFragment.AnimCallback {
    public final FlyCardFourNextCallback nextCallback;

    public FlyCardFourLastCallback(FlyCardFourNextCallback nextCallback) {
        this.nextCallback = nextCallback;
    }

    @Override
    public void onFinish() {
        FlyCardFourStep s = nextCallback.doneCallback.step;
        s.fragment.showCollectViewOrComposeView(s.withdrawFlag, s.availableAmount);
    }
}
