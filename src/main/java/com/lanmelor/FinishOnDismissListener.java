/*
 * Finishes the NovelFloatGuideActivity given at construction whenever the dialog this listener is
 * set on is dismissed, so closing the dialog also closes the activity.
 */
package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    public final NovelFloatGuideActivity activity;

    public FinishOnDismissListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
