package com.lanmelor;

import android.app.Dialog;
import android.view.View;

import app.main.sdk.data.model.ad.AdInfo;
import app.main.sdk.ui.dialog.DialogCallback;

public class AdDialogAction {

    public final DialogCallback callback;
    public final boolean useAltCallback;

    public AdDialogAction(DialogCallback mCallback, boolean useAlt) {
        callback = mCallback;
        useAltCallback = useAlt;
    }

    /**
     * Both arguments are cast, so anything other than a Dialog and a View throws
     * ClassCastException. The dialog is dismissed before any other step.
     */
    public void onDialogAction(Object dialog, Object view) {
        Dialog mDialog = (Dialog) dialog;
        View mView = (View) view;
        mDialog.dismiss();

        if (callback != null) {
            // The report is sent only when a callback was supplied.
            StatsReporter.report(ReportContext.obtain(true), "show", "afd", "1086", "addetailurl", null, "encourage");
        }

        final ResultCallback<AdInfo> resultCallback = new AdClickListener2().callback;

        if (resultCallback == null) {
            return;
        }

        // The flag picks chapter-end reward ads over default ads. Both paths wrap the same result
        // callback for success and error.
        if (!useAltCallback) {
            AdRepository.INSTANCE.loadDefaultAds(
                    new DefaultAdsCallback(this, resultCallback),
                    new DefaultAdsErrorCallback(this, resultCallback));
        } else {
            AdRepository.INSTANCE.loadChapterEndReward(
                    new ChapterRewardCallback(this, resultCallback),
                    new ChapterRewardErrorCallback(this, resultCallback));
        }
    }
}
