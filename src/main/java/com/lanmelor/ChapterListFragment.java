/*
 * Builds and maintains a reader menu page that lists a book's chapters, with an error panel and an
 * empty-state panel beside the list. onCreateView inflates the layout with an inflater matching
 * the menu's day or night mode, wires the retry button and creates the chapter adapter once.
 * updateSelection then switches between the error panel and the list and scrolls near the current
 * chapter. refreshMenuTheme compares the reader's color profile with the menu's mode, and on a
 * mismatch recolors the views and swaps in a freshly themed ListView. The sort flag, adapter and
 * views are fields shared by all of these steps, and static helpers expose them to other classes.
 */
package com.lanmelor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.baidu.searchbox.reader.view.ChapterListAdapter;
import com.example.novelaarmerge.R;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import androidx.fragment.app.FragmentActivity;
import reader.controller.ReaderController;
import reader.core.view.text.page.PageCollection;
import novel.reader.model.book.type.BookFormat;
import reader.engine.core.page.turn.ChapterPosition;

public class ChapterListFragment extends BaseFragment2 {
    /**
     * Drives the adapter's order, the scroll target in updateSelection and which sort icon
     * updateSortIcon shows; it starts as true.
     */
    public boolean sortAscending = true;
    public ListView chapterListView;
    public ChapterListAdapter chapterAdapter;
    public SortViewHolder sortItem;
    public ChangeChapterMenuView menuView;
    public View errorView;
    public ImageView errorIconView;
    public TextView errorTitleView;
    public TextView reloadButton;
    public RelativeLayout chapterEmptyLayout;
    public TextView emptyTextView;
    public View.OnClickListener clickListener;

    /**
     * Replaces the chapter ListView with one inflated by a mode-specific inflater, in the same
     * slot of the same parent, and keeps the old adapter; it returns without change if there is no
     * list, the list has no ViewGroup parent, the list cannot be found in that parent or no
     * inflater is available.
     */
    public final void rebuildChapterListView(BMenuView.AlphaMode mode, Context context) {
        ListView existingListView = chapterListView;
        if (existingListView == null) {
            return;
        }

        ViewParent parentView = existingListView.getParent();
        if (parentView == null || !(parentView instanceof ViewGroup)) {
            return;
        }

        ViewGroup parentViewGroup = (ViewGroup)parentView;
        int listViewIndex = parentViewGroup.indexOfChild(existingListView);
        if (listViewIndex < 0) {
            return;
        }

        LayoutInflater inflater = BookLookup.inflateThemedView(context, mode);
        if (inflater == null) {
            return;
        }

        // Clearing the old list's adapter unregisters that list's data observer, so only the new
        // list reacts when the adapter changes.
        parentViewGroup.removeView(existingListView);
        ListAdapter existingAdapter = existingListView.getAdapter();
        existingListView.setAdapter(null);

        LinearLayout tempLayout = new LinearLayout(context);
        tempLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The whole menu layout is inflated into a throwaway LinearLayout only so its themed
        // ListView can be taken out.
        View menuLayout = inflater.inflate(R.layout.bdreader_chapter_menu, tempLayout, true);
        ListView newListView = (ListView)menuLayout.findViewById(R.id.chapterList);

        // The new list still belongs to the inflated layout, and a View with a parent cannot be
        // added to another ViewGroup, so it is detached first.
        ViewParent newListParent = newListView.getParent();
        if (newListParent != null && newListParent instanceof ViewGroup) {
            ((ViewGroup)newListParent).removeView(newListView);
        }

        // Inserting at the old index keeps the list in the same position among its siblings.
        parentViewGroup.addView(newListView, listViewIndex);
        configureChapterListView(newListView);
        newListView.setAdapter(existingAdapter);
        newListView.postInvalidate();
        // The field is switched last, so later calls such as updateSelection act on the new list.
        chapterListView = newListView;
    }

    /**
     * Removes dividers, sets the day row selector, and sets the empty view only once onCreateView
     * has stored chapterEmptyLayout; a null list is ignored.
     */
    public final void configureChapterListView(ListView listView) {
        if (listView == null) {
            return;
        }

        listView.setDivider(null);
        listView.setSelector(R.drawable.bdreader_list_item_day_selector);
        if (chapterEmptyLayout == null) {
            return;
        }

        listView.setEmptyView(chapterEmptyLayout);
    }

    /**
     * The modes mismatch when the profile is "defaultDark" and the menu is in Day mode, or when
     * any other profile is active and the menu is in Night mode. For example, a dark profile with
     * a Day menu toggles the menu to Night, then recolors and rebuilds the list for Night. The
     * sort icon is refreshed whether or not a toggle happened.
     */
    public void refreshMenuTheme(Context context) {
        boolean modeMismatch = false;
        ReaderController reader = (ReaderController)ReaderHolder.instance;
        if (reader != null && reader.getColorProfileName() != null && menuView != null) {
            modeMismatch = reader.getColorProfileName().equals("defaultDark") && menuView.getAlphaMode() == BMenuView.AlphaMode.Day
                || !reader.getColorProfileName().equals("defaultDark") && menuView.getAlphaMode() == BMenuView.AlphaMode.Night;
        }

        if (modeMismatch) {
            menuView.toggleAlphaMode();
            if (menuView != null) {
                applyThemeColors(menuView.getAlphaMode(), context);
                rebuildChapterListView(menuView.getAlphaMode(), context);
            }
        }

        updateSortIcon(sortItem);
    }

    /**
     * The error panel is chosen only for an online book whose page model is either not readable or
     * has its initialized flag set. Otherwise, including when there is no reader, the list is
     * shown.
     */
    public void updateSelection() {
        ReaderController reader = (ReaderController)ReaderHolder.instance;
        boolean showLoadError = false;
        if (reader != null && reader.isOnlineBook()) {
            PageCollection pageCollection = reader.getCurrentView();
            if (pageCollection != null && pageCollection.bookModel != null) {
                BookModel menuModel = pageCollection.bookModel;
                if (!menuModel.isReadable()) {
                    showLoadError = true;
                }

                if (menuModel.initialized) {
                    showLoadError = true;
                }
            }
        }

        if (chapterListView != null && chapterListView.getParent() != null) {
            ViewGroup listContainer = (ViewGroup)chapterListView.getParent();
            // The list's parent container is set to fill its parent in both dimensions, since -1
            // is MATCH_PARENT.
            listContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        }

        if (showLoadError) {
            // The panels are switched only when both views exist; otherwise their visibility stays
            // unchanged.
            if (errorView != null && chapterListView != null) {
                errorView.setVisibility(View.VISIBLE);
                chapterListView.setVisibility(View.GONE);
            }
        } else if (errorView != null && chapterListView != null) {
            errorView.setVisibility(View.GONE);
            chapterListView.setVisibility(View.VISIBLE);
        }

        int selectionIndex = 0;
        int totalChapters = 0;
        int currentPageIndex = 0;
        // Without a reader, the total and the current index stay 0, so the list scrolls to the
        // top.
        if (reader != null) {
            ChapterList chapters = null;
            // With no current book, the adapter is given a null chapter list and the total stays
            // 0.
            if (reader.currentBook != null) {
                chapters = reader.getChapterList();
            }

            chapterAdapter.setChapterList(chapters);
            if (chapters != null) {
                totalChapters = chapters.chapterList.size();
            }

            currentPageIndex = reader.getCurrentPageNumber();
        }

        // Rows left visible above the current chapter
        ZLibrary library = ZLibrary.Instance();
        int topMargin = "landscape".equals(library != null ? library.getOrientationOption().getValue() : null) ? 2 : 3;
        // In the descending order, the current chapter sits at row total - current - 1. For
        // example, in portrait with 50 chapters and current index 10, ascending gives 10 - 3 = 7
        // and descending gives 50 - 10 - 1 - 3 = 36. Ascending with current index 1 gives -2,
        // which the next check clamps to 0.
        selectionIndex = sortAscending
            ? currentPageIndex - topMargin
            : totalChapters - currentPageIndex - 1 - topMargin;
        if (selectionIndex < 0) {
            selectionIndex = 0;
        }

        if (chapterListView != null && chapterAdapter != null) {
            // The selection is applied at once and again through a posted SelectPositionTask with
            // the same index. The posted task runs later on the UI thread, after the
            // notifyDataSetChanged call has been handled.
            chapterListView.setSelection(selectionIndex);
            chapterAdapter.setCurrentChapterIndex(currentPageIndex);
            chapterAdapter.notifyDataSetChanged();
            chapterListView.post(new SelectPositionTask(this, selectionIndex));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        BMenuView.AlphaMode menuMode = menuView != null ? menuView.getAlphaMode() : BMenuView.AlphaMode.Day;
        LayoutInflater themedInflater = BookLookup.inflateThemedView(activity, menuMode);
        if (themedInflater != null) {
            inflater = themedInflater;
        }

        Context context = inflater.getContext();
        // On the first creation the adapter does not exist yet, so this sets nothing; when the
        // view is recreated, it recolors the adapter kept from before.
        applyAdapterColors(context);
        LinearLayout tempLayout = new LinearLayout(context);
        tempLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With attachToRoot true, inflate returns the root, so menuLayout is tempLayout itself and
        // the lookups below search the inflated children.
        View menuLayout = inflater.inflate(R.layout.bdreader_chapter_menu, tempLayout, true);
        Resources resources = getAppContext().getResources();
        ReaderController reader = (ReaderController)ReaderHolder.instance;
        ChapterList chapters = null;
        if (reader != null) {
            chapters = reader.getChapterList();
            if (chapters != null) {
                int chapterCount = chapters.chapterList.size();
            }

            if (reader.currentBook != null) {
                BookFormat bookFormat = reader.currentBook.getReadType();
                BookFormat localTxt = BookFormat.LOCAL_TXT;
            }
        }

        chapterEmptyLayout = (RelativeLayout)menuLayout.findViewById(R.id.chapter_empty);
        emptyTextView = (TextView)menuLayout.findViewById(R.id.chapter_empty_text);
        Drawable emptyDrawable = getAppContext().getResources().getDrawable(R.drawable.bdreader_chapter_empty);
        // setCompoundDrawables draws with the drawable's own bounds, so the icon is sized
        // explicitly to a 69dp square and placed above the text.
        emptyDrawable.setBounds(0, 0, getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp),
            getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
        emptyTextView.setCompoundDrawables((Drawable)null, emptyDrawable, (Drawable)null, (Drawable)null);
        LinearLayout listContainer = (LinearLayout)menuLayout.findViewById(R.id.chapter_list_container);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -1);
        listContainer.setLayoutParams(containerParams);
        errorView = menuLayout.findViewById(R.id.chapter_error);
        errorView.setBackgroundResource(R.color.ffffff);
        // A clickable error panel consumes touches, so taps on it do not reach the views
        // underneath.
        errorView.setClickable(true);
        reloadButton = (TextView)errorView.findViewById(R.id.empty_btn_reload);
        reloadButton.setText(MathUtils.errorJson("actionRetry"));
        reloadButton.setTextColor(resources.getColor(R.color.ff666666));
        reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        reloadButton.setOnClickListener(new ChapterRetryClickListener(this));
        errorIconView = (ImageView)errorView.findViewById(R.id.empty_icon);
        errorIconView.setBackgroundResource(R.drawable.novel_no_wifi_day);
        errorTitleView = (TextView)errorView.findViewById(R.id.detail_title);
        errorTitleView.setText(MathUtils.errorJson("dataError"));
        errorTitleView.setTextColor(resources.getColor(R.color.ff666666));
        chapterListView = (ListView)menuLayout.findViewById(R.id.chapterList);
        configureChapterListView(chapterListView);
        // The adapter is created only once and is reused across view recreations, so its chapters
        // and colors carry over.
        if (chapterAdapter == null) {
            chapterAdapter = new ChapterListAdapter(context);
        }

        chapterAdapter.setAscending(sortAscending);
        chapterAdapter.setBackgroundRes(R.drawable.bdreader_list_item_day_selector);
        getContext();
        chapterAdapter.setStatusTextColor(AdNavigator.getSkinColor(R.color.NC1));
        getContext();
        chapterAdapter.setLockedTextColor(AdNavigator.getSkinColor(R.color.GC5));
        getContext();
        chapterAdapter.setOfflineTextColor(AdNavigator.getSkinColor(R.color.GC5));
        chapterListView.setAdapter(chapterAdapter);
        int selectedIndex = 0;
        if (reader != null) {
            // Local TXT books get a null chapter list, which leaves the empty view showing. Every
            // other format gets the reader's list.
            if (reader.currentBook != null && reader.currentBook.getReadType() == BookFormat.LOCAL_TXT) {
                chapterAdapter.setChapterList((ChapterList)null);
            } else {
                chapterAdapter.setChapterList(reader.getChapterList());
            }

            PageCollection chapterIndexer = reader.readerView;
            if (chapterIndexer != null) {
                selectedIndex = chapterIndexer.getCurrentIndex();
            }
        }

        ZLibrary library = ZLibrary.Instance();
        int topMargin = "landscape".equals(library != null ? library.getOrientationOption().getValue() : null) ? 2 : 3;
        // Unlike updateSelection, the margin is subtracted only when the index is larger than it.
        // In portrait, index 5 becomes 2, index 3 stays 3 and index 2 stays 2.
        if (selectedIndex > topMargin) {
            selectedIndex -= topMargin;
        }

        chapterListView.setSelection(selectedIndex);
        chapterListView.postInvalidate();
        // Returns the wrapper layout, which holds the inflated menu.
        return tempLayout;
    }

    /**
     * Puts the ascending or inverse icon to the right of the sort text at its intrinsic size and
     * applies the NC1 skin color; a null holder or a holder without text is ignored.
     */
    public final void updateSortIcon(SortViewHolder holder) {
        if (holder == null) {
            return;
        }

        TextView sortText = holder.sortText;
        if (sortText == null) {
            return;
        }

        Drawable icon = sortAscending
            ? AdUtils.getNovelResDrawable("novel_chapter_sort_icon")
            : AdUtils.getNovelResDrawable("novel_chapter_sort_inverse_icon");
        sortText.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, icon, (Drawable)null);
        getContext();
        sortText.setTextColor(AdNavigator.getSkinColor(R.color.NC1));
    }

    /**
     * Applies the GC1 skin color to normal rows and NC1 to the current row, and only when the
     * adapter already exists.
     */
    public final void applyAdapterColors(Context context) {
        int primaryText = getAppContext().getResources().getColor(R.color.FF1F1F1F);
        int secondaryText = getAppContext().getResources().getColor(R.color.ff666666);
        int highlightText = getAppContext().getResources().getColor(R.color.FFFF824A);
        int tertiaryText = getAppContext().getResources().getColor(R.color.ff76310f);
        String infoText = getAppContext().getResources().getString(R.string.bdreader_pager_tab_order_tip);
        int offlineText = getAppContext().getResources().getColor(R.color.ff999999);
        if (this.chapterAdapter != null) {
            getContext();
            this.chapterAdapter.setNormalTextColor(AdNavigator.getSkinColor(R.color.GC1));
            getContext();
            this.chapterAdapter.setCurrentTextColor(AdNavigator.getSkinColor(R.color.NC1));
        }
    }

    /**
     * Does nothing until isViewReady reports the adapter, list, error panel and empty layout as
     * present. The skin text colors are the same in both modes. Only the row selector, empty icon,
     * panel background (#FFFFFF or #191919) and no-wifi icon depend on whether the mode is Day.
     */
    public final void applyThemeColors(BMenuView.AlphaMode mode, Context context) {
        if (!isViewReady()) {
            return;
        }

        getContext();
        this.chapterAdapter.setStatusTextColor(AdNavigator.getSkinColor(R.color.NC1));
        getContext();
        this.chapterAdapter.setLockedTextColor(AdNavigator.getSkinColor(R.color.GC5));
        getContext();
        this.chapterAdapter.setOfflineTextColor(AdNavigator.getSkinColor(R.color.GC5));
        getContext();
        this.chapterAdapter.setNormalTextColor(AdNavigator.getSkinColor(R.color.GC1));
        getContext();
        this.chapterAdapter.setCurrentTextColor(AdNavigator.getSkinColor(R.color.NC1));
        Resources resources = getAppContext().getResources();
        if (mode == BMenuView.AlphaMode.Day) {
            this.chapterAdapter.setBackgroundRes(R.drawable.bdreader_list_item_day_selector);
            this.reloadButton.setTextColor(resources.getColor(R.color.ff666666));
            this.emptyTextView.setTextColor(resources.getColor(R.color.ff666666));
            Drawable emptyDrawable = getAppContext().getResources().getDrawable(R.drawable.bdreader_chapter_empty);
            emptyDrawable.setBounds(0, 0, getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp), getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
            this.emptyTextView.setCompoundDrawables((Drawable)null, emptyDrawable, (Drawable)null, (Drawable)null);
            this.errorView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            this.chapterEmptyLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            this.errorIconView.setBackgroundResource(R.drawable.novel_no_wifi_day);
            this.errorTitleView.setTextColor(resources.getColor(R.color.ff666666));
            this.reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        } else {
            this.chapterAdapter.setBackgroundRes(R.drawable.bdreader_list_item_night_selector);
            this.reloadButton.setTextColor(resources.getColor(R.color.ff666666));
            this.emptyTextView.setTextColor(resources.getColor(R.color.ff666666));
            Drawable emptyDrawable = getAppContext().getResources().getDrawable(R.drawable.bdreader_chapter_empty_night);
            emptyDrawable.setBounds(0, 0, getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp), getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
            this.emptyTextView.setCompoundDrawables((Drawable)null, emptyDrawable, (Drawable)null, (Drawable)null);
            this.errorView.setBackgroundColor(Color.parseColor("#191919"));
            this.chapterEmptyLayout.setBackgroundColor(Color.parseColor("#191919"));
            this.errorIconView.setBackgroundResource(R.drawable.bdreader_no_wifi_night);
            this.errorTitleView.setTextColor(resources.getColor(R.color.ff666666));
            this.reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        }

        // Notifying the adapter rebuilds the rows with the new colors and selector, and
        // postInvalidate schedules a redraw of the list.
        this.chapterAdapter.notifyDataSetChanged();
        this.chapterListView.postInvalidate();
    }

    /** Whether onCreateView has made the list, its adapter and the error and empty views. */
    public final boolean isViewReady() {
        return chapterAdapter != null && chapterListView != null && errorView != null && chapterEmptyLayout != null;
    }

    /**
     * Static pass-throughs give code outside the fragment read and write access to its fields.
     */
    public static boolean isSortAscending(ChapterListFragment holder) {
        return holder.sortAscending;
    }

    public static ListView getChapterListView(ChapterListFragment holder) {
        return holder.chapterListView;
    }

    public static void refreshSortItem(ChapterListFragment holder, SortViewHolder view) {
        holder.updateSortIcon(view);
    }

    public static View.OnClickListener getClickListener(ChapterListFragment holder) {
        return holder.clickListener;
    }

    /**
     * Only the flag changes and the given value is returned. The adapter's order and the sort icon
     * are not updated here, so callers must refresh them, for example through refreshSortItem.
     */
    public static boolean setSortAscending(ChapterListFragment holder, boolean view) {
        holder.sortAscending = view;
        return view;
    }

    public static ChapterListAdapter getChapterAdapter(ChapterListFragment holder) {
        return holder.chapterAdapter;
    }
}
