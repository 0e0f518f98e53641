/*
 * Ends the two-card chain: after slot 2 lands, it hands the step's flag and amount to
 * showCollectViewOrComposeView.
 */
package com.hz.wzsdk.wzactivities.collectluck.ui;

public class FlyCardTwoDoneCallback implements CollectLuckFragment.AnimCallback {
    public final FlyCardTwoStep step;

    public FlyCardTwoDoneCallback(FlyCardTwoStep step) {
        this.step = step;
    }

    @Override
    public void onFinish() {
        step.fragment.showCollectViewOrComposeView(step.withdrawFlag, step.availableAmount);
    }
}
