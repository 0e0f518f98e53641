/*
 * Dismisses the dialog and, when a callback is present, sends a show stat. It then asks the ad
 * repository to load either the default ads or a chapter-end reward. Both the success and error
 * callbacks of that load are handed the same result callback, and nothing is loaded when that
 * callback is null.
 */
package com.lanmelor;

import android.app.Dialog;
import android.view.View;

import novel.sdk.ad.reward.data.model.RewardAdData;
import app.main.sdk.ui.dialog.DialogCallback;

public class AdDialogAction {

    public final DialogCallback callback;
    public final boolean useAltCallback;

    public AdDialogAction(DialogCallback mCallback, boolean useAlt) {
        callback = mCallback;
        useAltCallback = useAlt;
    }

    public void onDialogAction(Object dialog, Object view) {
        Dialog mDialog = (Dialog) dialog;
        View mView = (View) view;
        mDialog.dismiss();

        if (callback != null) {
            CursorUtils.sendAdStat(StatsReporter.getStatFrom(true), "show", "afd", "1086", "addetailurl", null, "encourage");
        }

        final ResultCallback<RewardAdData> resultCallback = new AdClickListener2().callback;

        if (resultCallback == null) {
            return;
        }

        // False keeps the default ads path; true switches to the chapter-end reward load.
        if (!useAltCallback) {
            NovelAdRepository.INSTANCE.loadDefaultAds(
                    new DefaultAdsCallback(this, resultCallback),
                    new DefaultAdsErrorCallback(this, resultCallback));
        } else {
            NovelAdRepository.INSTANCE.loadChapterEndReward(
                    new ChapterRewardCallback(this, resultCallback),
                    new ChapterRewardErrorCallback(this, resultCallback));
        }
    }
}
