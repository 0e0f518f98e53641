/*
 * Ends the three-card chain: after slot 3 lands, it reaches FlyCardThreeStep through doneCallback
 * and passes its flag and amount onward.
 */
package com.hz.wzsdk.wzactivities.collectluck.ui;

public class FlyCardThreeNextCallback implements CollectLuckFragment.AnimCallback {
    public final FlyCardThreeDoneCallback doneCallback;

    public FlyCardThreeNextCallback(FlyCardThreeDoneCallback doneCallback) {
        this.doneCallback = doneCallback;
    }

    @Override
    public void onFinish() {
        FlyCardThreeStep s = doneCallback.step;
        s.fragment.showCollectViewOrComposeView(s.withdrawFlag, s.availableAmount);
    }
}
