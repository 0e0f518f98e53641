/*
 * Start of the four-card flight chain. It is passed as the callback of slot 1's flight; it flies
 * slot 2 (list index 1) and chains FlyCardFourDoneCallback. Later links read this object's fields
 * back.
 */
package com.hz.wzsdk.wzactivities.collectluck.ui;

import com.hz.wzsdk.wzactivities.collectluck.entity.LuckyCardBean;

import java.util.List;

public class FlyCardFourStep implements CollectLuckFragment.AnimCallback {
    public final CollectLuckFragment fragment;
    /**
     * Holds the fragment's drop list untyped, so each link casts its entry to LuckyCardBean.
     */
    public final List list;
    public final boolean withdrawFlag;
    public final float availableAmount;

    public FlyCardFourStep(CollectLuckFragment fragment, List list,
                           boolean withdrawFlag, float availableAmount) {
        this.fragment = fragment;
        this.list = list;
        this.withdrawFlag = withdrawFlag;
        this.availableAmount = availableAmount;
    }

    @Override
    public void onFinish() {
        fragment.playFlyAnim(fragment.mIvCollectSuccessText2,
                ((LuckyCardBean) list.get(1)).getCardId(),
                new FlyCardFourDoneCallback(this));
    }
}
