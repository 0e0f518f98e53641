/*
 * Implements NADefaultMenuView.c and keeps a final reference to the LiteReaderActivity passed to
 * its constructor.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

public class LiteMenuListener implements NADefaultMenuView.c {
    public final LiteReaderActivity activity;

    public LiteMenuListener(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
