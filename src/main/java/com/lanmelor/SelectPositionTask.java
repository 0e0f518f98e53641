/*
 * Runnable that, when run, sets the fragment's chapter list selection to the position captured at
 * construction.
 */
package com.lanmelor;

public class SelectPositionTask implements Runnable {
    public final ChapterListFragment fragment;
    public final int position;

    public SelectPositionTask(ChapterListFragment insider, int position) {
        this.fragment = insider;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.chapterListView.setSelection(position);
    }

}
