/*
 * Handles the button click in the pirated-novel dialog by saving the dialog's book to the local
 * shelf and closing the dialog, with a dismiss callback and a shelf tip when the save works and a
 * toast is requested.
 */
package com.lanmelor;

import android.view.View;

import app.log.NovelShelfManager;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

/**
 * 按钮点击
 */
public class PiratedDialogClickListener4 implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;

    public PiratedDialogClickListener4(NovelPiratedDialogActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // With no book info there is nothing to save, so the dialog just closes.
        if (NovelPiratedDialogActivity.getBookInfo(activity) == null) {
            activity.closeDialog();
            return;
        }
        boolean ok = NovelShelfManager.getInstance(activity)
                .saveLocalBook(NovelPiratedDialogActivity.getBookInfo(activity));
        // Only a successful save with needToast equal to "1" runs the callback and the tip; in
        // every other case the dialog only closes.
        if (ok && NovelPiratedDialogActivity.getNeedToast(activity).equals("1")) {
            PiratedDialogCallback cb = NovelBridgeHandler.pendingDialogCallback;
            // The pending callback hears of the dismissal before the dialog closes.
            if (cb != null) cb.onDismiss();
            activity.closeDialog();
            // The tip's source is novel_hijack or novel_encode depending on isHijack, and the gid
            // is passed as a string.
            BookShelfAddTip.showAddToShelfTip(false,
                    NovelPiratedDialogActivity.isHijack(activity) ? "novel_hijack" : "novel_encode",
                    "detail", null, "" + NovelPiratedDialogActivity.getGid(activity), null);
        } else {
            activity.closeDialog();
        }
    }
}
