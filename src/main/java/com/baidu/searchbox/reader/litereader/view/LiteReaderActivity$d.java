package com.baidu.searchbox.reader.litereader.view;

/**
 * The lite reader's listener holder for its catalogue menu: the menu's title listeners
 * (ReaderMenuListener) reach the activity through it.
 */
public class LiteReaderActivity$d {
    public final LiteReaderActivity this$0;

    public LiteReaderActivity$d(LiteReaderActivity activity) {
        this.this$0 = activity;
    }
}
