package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity$d;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import java.util.List;

/**
 * Hands chapter titles from the menu to the activity. Conversion of Chinese chapter numbers only
 * runs when the flag read below is false.
 */
public class ReaderMenuListener implements NADefaultMenuView.a {
    public final LiteReaderActivity$d activityHolder;

    public ReaderMenuListener(LiteReaderActivity$d activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override // com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView.a
    public void a(List<String> reversedTitles) {
        // The activity call always runs before any conversion.
        LiteReaderActivity.akeAƒakeA߈ƒ(this.activityHolder.this$0, reversedTitles);
        if (!LiteReaderActivity.vTcuƤvTcuजƤ(this.activityHolder.this$0).s) {
            BookDataUtils.convertChineseChapterNumbers(reversedTitles);
        }
    }
}
