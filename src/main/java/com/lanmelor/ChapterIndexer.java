package com.lanmelor;

import reader.engine.core.page.turn.ChapterPosition;

public class ChapterIndexer {

    public Object getIndexOf(ChapterPosition position) {
        return null;
    }
}
