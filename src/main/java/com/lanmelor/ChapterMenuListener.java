package com.lanmelor;

/** Told when a chapter row of the catalogue menu (NovelChapterListAdapter) is tapped. */
public interface ChapterMenuListener {
    /** index: the chapter's place in the book's whole chapter list. */
    void onChapterSelected(int index);
}
