/*
 * Handles taps on the claim button that TestInterstitialDialog.showResult sets up. An empty
 * rewardSign only shows a no-reward toast. Otherwise it starts QuickManager's watch-video
 * operation for the MiniEvent place. The WatchVideoCallback it passes ends in claimReward on the
 * same dialog.
 */
package com.hz.wzsdk.wzactivities.lucky.ui;

import android.text.TextUtils;
import android.view.View;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

public class WatchVideoClickListener implements View.OnClickListener {
    public final TestInterstitialDialog dialog;
    public final String rewardSign;
    public final int adType;

    public WatchVideoClickListener(TestInterstitialDialog dialog, String rewardSign, int adType) {
        this.dialog = dialog;
        this.rewardSign = rewardSign;
        this.adType = adType;
    }


    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(rewardSign)) {
            ToastUtils.toast("暂无奖励");
        } else {
            QuickManager.INSTANCE.start(dialog.activity, 2, "OPERATE_WATCH_VIDEO", AdPlaceEnum.MiniEvent.getKey(), new WatchVideoCallback(this));
        }
    }
}
