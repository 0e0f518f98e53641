package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.lanmelor.ChapterMenuListener;
import com.lanmelor.LoadMoreCallback;
import com.lanmelor.NovelChapterListAdapter;

/**
 * The scroll reader's catalogue menu: the book's chapter groups with a pinned group title; a
 * tapped chapter opens in the reader page.
 */
public class NADefaultMenuView extends FrameLayout {
    public final HeaderFixedExpandableListView chapterListView;
    public final NovelChapterListAdapter chapterAdapter;

    /** Told the catalogue's chapter titles, last chapter first (the lite reader's ReaderMenuListener). */
    public interface a {
        void onChapterTitles(List<String> reversedTitles);
    }

    /** The lite reader's listener of this menu (LiteMenuListener); the menu makes no calls on it. */
    public interface c {
    }

    public NADefaultMenuView(Context context) {
        super(context);
        chapterListView = new HeaderFixedExpandableListView(context);
        chapterListView.setGroupIndicator(null);
        chapterAdapter = new NovelChapterListAdapter(context, chapterListView);
        chapterAdapter.menuListener = new ChapterMenuHandler(this);
        chapterListView.setAdapter(chapterAdapter);
        addView(chapterListView, new LayoutParams(-1, -1));
    }

    /** Opens a tapped chapter in the reader page and closes the menu. */
    public static class ChapterMenuHandler implements ChapterMenuListener {
        public final NADefaultMenuView menuView;
        /** The number of chapter groups the catalogue shows. */
        public int groupCount;

        public ChapterMenuHandler(NADefaultMenuView menuView) {
            this.menuView = menuView;
        }

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        @Override
        public void onChapterSelected(int index) {
            if (menuView.getContext() instanceof LiteReaderActivity) {
                LiteReaderView readerView = ((LiteReaderActivity) menuView.getContext()).getLiteReaderView();
                LiteReaderView.loadChapter(readerView, index, new LoadMoreCallback(readerView.endlessListener), 0, null);
            }
            menuView.setVisibility(GONE);
        }
    }
}
