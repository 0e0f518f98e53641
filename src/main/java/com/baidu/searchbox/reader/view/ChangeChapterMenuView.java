package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.lanmelor.ActionHandler;
import com.lanmelor.AdUtils;
import com.lanmelor.BookModel;
import com.lanmelor.ChapterListFragment;
import com.lanmelor.ChapterMenuFragment;
import com.lanmelor.ReaderHolder;

import app.reader.menu.settings.PayPanel;
import reader.controller.ReaderController;

/** The chapter menu: its catalogue page (a pick opens that chapter), previous and next chapter, reload of a failed one. */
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

    /**
     * On its first show the menu puts its catalogue page into itself (the reader is a FragmentActivity) and hands
     * the page's list the chapter pick: the page moves to that chapter and its text is fetched, as a page turn does.
     */
    @Override
    public void show() {
        if (chapterListFragment == null && getContext() instanceof FragmentActivity) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            addView(page);
            chapterListFragment = new ChapterListFragment();
            chapterListFragment.menuView = this;
            chapterListFragment.clickListener = reloadListener; // its error view's retry
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .add(page.getId(), chapterListFragment).commitNowAllowingStateLoss();
            chapterListFragment.applyThemeColors(getAlphaMode(), getContext()); // its rows' text colours too
            chapterListFragment.chapterAdapter.setMenuListener(new MenuListener() {
                @Override
                public void onChapterSelected(int index) {
                    ReaderController controller = (ReaderController) ReaderHolder.instance;
                    PayPanel pay = AdUtils.getPayPreviewController(); // the old chapter's pay page; a paid pick shows its own
                    if (pay != null) {
                        pay.hide();
                    }
                    String start = BookModel.formatPosition(0, 0, 0);
                    controller.openChapter(index, start);
                    controller.setChapterOffset(index, start);
                    controller.downloadChapter(index);
                    // closed as the reader's menus close (its "menu_hide"): the next tap opens the main menu again
                    ActionHandler close = controller.actions.get("menu_hide");
                    if (close != null) {
                        close.execute();
                    }
                }
            });
        }
        if (chapterListFragment != null) {
            chapterListFragment.updateSelection();
        }
        super.show();
    }

    public static ChapterListFragment getChapterListFragment(ChangeChapterMenuView view) {
        return view.chapterListFragment;
    }

    public static ChapterMenuFragment getBookmarkFragment(ChangeChapterMenuView view) {
        return view.bookmarkFragment;
    }
}
