/*
 * Handles a tap on the claim button: it starts a video ad through QuickManager and passes a
 * VideoAdCallback holding this listener, so the ad's outcome can be sent back to the dialog.
 */
package com.hz.wzsdk.wzactivities.lucky.ui;

import android.text.TextUtils;
import android.view.View;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

public class RewardClickListener implements View.OnClickListener {

    public final TestFeedDialog dialog;
    public final String rewardSign;
    public final int adType;

    public RewardClickListener(TestFeedDialog dialog, String rewardSign, int adType) {
        this.dialog = dialog;
        this.rewardSign = rewardSign;
        this.adType = adType;
    }

    @Override
    public void onClick(View v) {
        // A null or empty reward sign leaves nothing to claim, so a toast is shown and no video
        // starts.
        if (TextUtils.isEmpty(rewardSign)) {
            ToastUtils.toast("暂无奖励");
            return;
        }
        QuickManager.INSTANCE.start(TestFeedDialog.getActivity(dialog), 2, "OPERATE_WATCH_VIDEO", AdPlaceEnum.MiniEvent.getKey(), new VideoAdCallback(this));

    }
}
