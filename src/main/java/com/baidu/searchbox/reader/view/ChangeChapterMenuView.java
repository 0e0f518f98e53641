package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.View;

import com.lanmelor.ChapterListFragment;
import com.lanmelor.ChapterMenuFragment;

/** The menu shown at a chapter change: previous and next chapter, and reload of a failed one. */
public class ChangeChapterMenuView extends BMenuView {
    public View.OnClickListener reloadListener;
    /** Its catalogue and bookmark pages (their menuView/countLabel point back at this menu). */
    public ChapterListFragment chapterListFragment;
    public ChapterMenuFragment bookmarkFragment;

    public ChangeChapterMenuView(Context context) {
        super(context);
    }

    public void setReloadListener(View.OnClickListener listener) {
        reloadListener = listener;
    }

    public static ChapterListFragment getChapterListFragment(ChangeChapterMenuView view) {
        return view.chapterListFragment;
    }

    public static ChapterMenuFragment getBookmarkFragment(ChangeChapterMenuView view) {
        return view.bookmarkFragment;
    }
}
