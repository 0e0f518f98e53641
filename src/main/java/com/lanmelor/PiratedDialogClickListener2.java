/*
 * Handles a dialog button press by adding the given book to the bookshelf through the activity,
 * then sending a click statistic tagged with the book's id.
 */
package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import novel.reader.data.model.BookInfo;

public class PiratedDialogClickListener2 implements DialogInterface.OnClickListener {
    public final NovelPiratedDialogActivity activity;
    public final BookInfo bookInfo;

    public PiratedDialogClickListener2(NovelPiratedDialogActivity novelPiratedDialogActivity, BookInfo bookInfo) {
        this.activity = novelPiratedDialogActivity;
        this.bookInfo = bookInfo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        // The shelf add comes first, so the statistic is sent only after the add call has
        // returned.
        NovelPiratedDialogActivity.addToBookshelf(this.activity, this.bookInfo);
        CursorUtils.sendListStat("novel_hijack", "click", "reader_close_popup", "addedtoshelf_yes", null, this.bookInfo.bookId, null);
    }
}
