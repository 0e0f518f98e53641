/*
 * Handles the cancel button of the float guide's coupon reminder dialog by logging the click,
 * dismissing the dialog and then finishing the guide activity, so the screen closes together with
 * the dialog.
 */
package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public CancelClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelUbcLogger.reportCouponReminder("click", "cancel_button");
        dialog.dismiss();
        activity.finish();
    }
}
