package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity$d;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import java.util.List;

/**
 * Hands chapter titles from the menu to the activity. Conversion of Chinese chapter numbers only
 * runs for a book not read from a pirated site (whose titles are kept as the site gives them).
 */
public class ReaderMenuListener implements NADefaultMenuView.a {
    public final LiteReaderActivity$d activityHolder;

    public ReaderMenuListener(LiteReaderActivity$d activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override // com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView.a
    public void onChapterTitles(List<String> reversedTitles) {
        // The activity call always runs before any conversion.
        this.activityHolder.this$0.updateCatalog(reversedTitles, true);
        if (!this.activityHolder.this$0.book.getPiratedWebsiteReadExp()) {
            BookDataUtils.convertChineseChapterNumbers(reversedTitles);
        }
    }
}
