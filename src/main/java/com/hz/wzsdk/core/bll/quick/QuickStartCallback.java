package com.hz.wzsdk.core.bll.quick;

import com.hz.wzsdk.core.ad.WzAdInfo;

/** A QuickManager.start callback for a caller that only needs to know whether the page opened. */
public abstract class QuickStartCallback implements QuickManager.QuickCallback {
    public abstract void onSuccess();

    public abstract void onFail();

    @Override
    public void onSuccess(String operate) {
        onSuccess();
    }

    @Override
    public void onFail(String operate, String msg) {
        onFail();
    }

    @Override
    public void onVideoPlayComplete() {
    }

    @Override
    public void onRewardStatus(boolean isReward) {
    }

    @Override
    public void onAdInfo(WzAdInfo adInfo) {
    }
}
