package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

/**
 * "Cancel" of the offline download dialog: closes the page.
 */
public class OfflineDialogCancelListener implements View.OnClickListener {
    public final PayDownloadCoreStoryActivity activity;

    public OfflineDialogCancelListener(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
