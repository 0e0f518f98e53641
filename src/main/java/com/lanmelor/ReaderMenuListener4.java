package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity$d;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import java.util.List;

public class ReaderMenuListener4 implements NADefaultMenuView.a {
    public final LiteReaderActivity$d readerCallback;

    public ReaderMenuListener4(LiteReaderActivity$d callback) {
        this.readerCallback = callback;
    }

    @Override
    public void onChapterTitles(List<String> items) {
        // The items go to the activity before any conversion below.
        readerCallback.this$0.updateCatalog(items, true);
        // Chinese chapter numbers are converted only for a book not read from a pirated site.
        if (!readerCallback.this$0.book.getPiratedWebsiteReadExp()) {
            BookDataUtils.convertChineseChapterNumbers(items);
        }
    }
}
