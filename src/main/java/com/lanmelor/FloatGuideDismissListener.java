/*
 * Closes the given novel float guide activity whenever the dialog this listener is attached to is
 * dismissed.
 */
package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FloatGuideDismissListener implements DialogInterface.OnDismissListener {

    public final NovelFloatGuideActivity activity;

    public FloatGuideDismissListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Finishing here ties the activity's lifetime to the dialog's.
        activity.finish();
    }
}
