/*
 * Finishes the pirated-website dialog activity when its dialog is dismissed, so closing the dialog
 * also closes the screen that hosts it.
 */
package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

public class NovelPiratedDismissListener implements DialogInterface.OnDismissListener {
    public final NovelPiratedDialogActivity activity;

    public NovelPiratedDismissListener(NovelPiratedDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
