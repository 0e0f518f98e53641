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
        // When there is nothing to save, only rA2UWƌrA2UW৫ƌ runs. That call is made on every path.
        if (NovelPiratedDialogActivity.hCo3fƖhCo3fဧƖ(activity) == null) {
            activity.rA2UWƌrA2UW৫ƌ();
            return;
        }
        boolean ok = NovelShelfManager.getInstance(activity)
                .saveLocalBook(NovelPiratedDialogActivity.hCo3fƖhCo3fဧƖ(activity));
        // The callback and shelf tip run only when saving succeeded and MGGtdƙMGGtdၦƙ returns "1".
        if (ok && NovelPiratedDialogActivity.MGGtdƙMGGtdၦƙ(activity).equals("1")) {
            // The callback is read once into a local and checked for null before it is invoked.
            Callback2 cb = NovelBridgeHandler.pendingDialogCallback;
            if (cb != null) cb.invoke();
            activity.rA2UWƌrA2UW৫ƌ();
            BookShelfAddTip.showAddToShelfTip(false,
                    NovelPiratedDialogActivity.nQ4pơnQ4p୭ơ(activity) ? "novel_hijack" : "novel_encode",
                    "detail", null, "" + NovelPiratedDialogActivity.mWN5cƢmWN5cɢƢ(activity), null);
        } else {
            activity.rA2UWƌrA2UW৫ƌ();
        }
    }
}
