package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import java.util.List;

public class ReaderMenuListener4 implements NADefaultMenuView.a {
    public final LiteReaderActivity.c readerCallback;

    public ReaderMenuListener4(LiteReaderActivity.c callback) {
        this.readerCallback = callback;
    }

    @Override
    public void a(List<String> items) {
        // The items go to the activity before any conversion below.
        LiteReaderActivity.akeAƒakeA߈ƒ(readerCallback.this$0, items);
        // Chinese chapter numbers are converted only when s is false.
        if (!LiteReaderActivity.vTcuƤvTcuजƤ(readerCallback.this$0).s) {
            BookDataUtils.convertChineseChapterNumbers(items);
        }
    }
}
