/*
 * Dismiss listener that ignores the activity passed to its constructor and, on dismiss, calls
 * dismiss again on the same dialog.
 */
package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

public class ShelfEditDismissListener implements DialogInterface.OnDismissListener {
    public ShelfEditDismissListener(NovelShelfEditActivity activity) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
