package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.model.CommentItem;

/**
 * Handed to AddChaptersTask: after a batch of chapters went into the scroll reader, its reader
 * view (owner.holder.readerView) scrolls back to targetItem.
 */
public class ChapterInsertListener {
    public Owner owner;
    public CommentItem targetItem;

    public static class Owner {
        public Holder holder;
    }

    public static class Holder {
        public LiteReaderView readerView;
    }
}
