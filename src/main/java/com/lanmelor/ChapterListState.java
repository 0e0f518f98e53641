package com.lanmelor;

import java.util.ArrayList;

/**
 * A group of chapters on the download list (row type 1). Its own check state is the inherited
 * observer; the chapters stay in the group whether it is expanded or not.
 */
public class ChapterListState extends RequestState {
    public ArrayList<DownloadChapter> chapters = new ArrayList<>();
    public boolean expanded;
    /**
     * Adapter position of the group's row, set when the row is bound.
     */
    public int position;

    public ChapterListState() {
        requestCode = 1;
    }
}
