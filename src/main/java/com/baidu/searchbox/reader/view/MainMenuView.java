package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.lanmelor.AdProvider;
import com.lanmelor.AdUtils;
import com.lanmelor.BaseReaderCallback;
import com.lanmelor.MainMenuClickListener;
import com.lanmelor.MenuController;
import com.lanmelor.MenuViewClickListener;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import reader.controller.ReaderController;

/**
 * The reader's main menu: a bar of menu items over the page. While a chapter is being bought or
 * read aloud, the reading items are disabled, all but the catalogue.
 */
public class MainMenuView extends BMenuView {
    public MenuController menuController;
    /** The host's reader callback (ConfigReader.adController), told of menu item clicks. */
    public AdProvider adController;
    public boolean nativeMode;
    public boolean itemsEnabled = true;
    public boolean moreShowing;
    public String bookId;
    public LinearLayout itemBar;
    /** The host's add-to-shelf item of the bar and its top bar form, for the open book (null without a book). */
    public View shelfItem;
    public View shelfActionBar;

    public MainMenuView(Context context) {
        super(context);
        adController = ConfigReader.getInstance(context).adController;
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adController = ConfigReader.getInstance(context).adController;
    }

    public static boolean isNativeMode(MainMenuView view) {
        return view.nativeMode;
    }

    public static String getBookId(MainMenuView view) {
        return view.bookId;
    }

    public static void setMoreShowing(MainMenuView view, boolean showing) {
        view.moreShowing = showing;
        view.refreshMenu();
    }

    public boolean isMoreShowing() {
        return moreShowing;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setMenuViewController(MenuController controller) {
        this.menuController = controller;
    }

    /**
     * Builds the item bar the menu shows: the book's introduction and the novel home (their first-commit click
     * listeners take this menu), then the catalogue, settings and "more" menus, whose type codes (5, 2, 9) go to the
     * menu click listener (MenuController.switchMenu), the download item, the night item (夜间, which
     * MenuController.toggleDayNight turns to the night style and back) and the host's add-to-shelf item (加入书架,
     * 去书架 once the book is there), with its top bar form over the page.
     */
    public void initViews() {
        if (itemBar != null) {
            return;
        }
        itemBar = new LinearLayout(getContext());
        itemBar.setOrientation(LinearLayout.HORIZONTAL);
        addItem("\u7b80\u4ecb", new MenuViewClickListener(this));
        addItem("\u4e66\u57ce", new MainMenuClickListener(this));
        String[] labels = {"\u76ee\u5f55", "\u8bbe\u7f6e", "\u66f4\u591a"};
        int[] types = {5, 2, 9};
        for (int i = 0; i < types.length; i++) {
            final int type = types[i];
            addItem(labels[i], v -> menuClickListener.onItemClick(type));
        }
        addItem("\u4e0b\u8f7d", v -> openDownloads());
        addItem("\u591c\u95f4", v -> menuController.toggleDayNight());
        BookInfo book = openBook();
        if (adController != null && book != null) {
            shelfItem = adController.getView("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW", (Object) book);
            shelfActionBar = adController.getView("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_ACTION_BAR_VIEW", (Object) book);
        }
        if (shelfItem != null) {
            itemBar.addView(shelfItem, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (shelfActionBar != null) {
            addView(shelfActionBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        addView(itemBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        refreshMenu();
    }

    private void addItem(String label, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(label);
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(listener);
        itemBar.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void hideMenu() {
        hide();
    }

    /** The book open in the reader, or null. */
    private BookInfo openBook() {
        ReaderController reader = AdUtils.getReaderHost();
        return reader == null || reader.currentBook == null ? null : reader.currentBook.createBookInfo();
    }

    /** Each show gives the shelf views the book's shelf state of now (it may have been added elsewhere). */
    @Override
    public void onMenuAttached() {
        if (shelfItem instanceof NovelAddToBookShelfView) {
            ((NovelAddToBookShelfView) shelfItem).setBook(NovelAddToBookShelfView.getItem((NovelAddToBookShelfView) shelfItem));
        }
        if (shelfActionBar instanceof NovelAddToBookShelfActionBarView) {
            ((NovelAddToBookShelfActionBarView) shelfActionBar).setBook(NovelAddToBookShelfActionBarView.getBook((NovelAddToBookShelfActionBarView) shelfActionBar));
        }
    }

    /** The download item: the host's reader menu handles it as its item 4 (the book's offline download list). */
    private void openDownloads() {
        BaseReaderCallback host = ConfigReader.getInstance(getContext()).readerCallback;
        BookInfo book = openBook();
        ReaderMenu menu = host == null || book == null ? null : host.getReaderMenu(book);
        if (menu != null && menu.clickHandler != null && menu.clickHandler.handleClick(4, getContext(), book)) {
            hideMenu();
        }
    }

    /** Applies the enabled state and the day/night look to the items. */
    public void refreshMenu() {
        if (itemBar == null) {
            return;
        }
        itemBar.setAlpha(getAlphaMode() == AlphaMode.Night ? 0.6f : 1f);
        for (int i = 0; i < itemBar.getChildCount(); i++) {
            View item = itemBar.getChildAt(i);
            item.setEnabled(itemsEnabled || i == 2); // 目录 stays open: another chapter can be picked
        }
    }

    public void onOrientationChanged() {
        refreshMenu();
        requestLayout();
    }

    public void enableReadingItems() {
        itemsEnabled = true;
        refreshMenu();
    }

    public void disableReadingItems() {
        itemsEnabled = false;
        refreshMenu();
    }
}
