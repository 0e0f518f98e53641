/*
 * Click handler that closes the dialog activity without adding the given book, then records a
 * click statistic tagged with that book's id.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import novel.reader.data.model.BookInfo;

public class ReaderClosePopupListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;
    public final BookInfo item;

    public ReaderClosePopupListener(NovelPiratedDialogActivity novelPiratedDialogActivity, BookInfo bookInfo) {
        this.activity = novelPiratedDialogActivity;
        this.item = bookInfo;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NovelPiratedDialogActivity.closeWithoutAdding(this.activity, this.item);
        // The statistic is sent after the close call, and item must be non-null because its bookId
        // is read here.
        CursorUtils.sendListStat("novel_encode", "click", "reader_close_popup", "addedtoshelf_no", null, this.item.bookId, null);
    }
}
