/*
 * Handles a button click on the shelf-edit dialog. It removes the checked books through the
 * activity, asks the shelf listener held by BookDeleteRecorder to refresh if one is set, reloads
 * the books, notifies the adapter, and closes the activity. The which argument is not checked, so
 * any button ends up here.
 */
package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

import novel.reader.core.ui.shelf.adapter.ShelfChangeListener;

public class ShelfEditConfirmListener implements DialogInterface.OnClickListener {
    public final NovelShelfEditActivity activity;

    public ShelfEditConfirmListener(NovelShelfEditActivity novelShelfEditActivity) {
        this.activity = novelShelfEditActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.removeCheckedBooks();
        ShelfChangeListener shelf = BookDeleteRecorder.getInstance().shelfChangeListener;
        if (shelf != null) {
            shelf.refresh(true);
        }
        this.activity.reloadBooks();
        this.activity.adapter.notifyDataSetChanged();
        this.activity.finish();
    }
}
