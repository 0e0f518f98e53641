/*
 * Builds the bookmark list panel and recolors it for the reader's current color profile.
 * onCreateView creates the BookMarkAdapter once and keeps it across view recreations, then
 * inflates the layout, gives the list an empty view, and stores the views that applyTheme later
 * recolors. applyTheme checks only the adapter for null, so onCreateView must have set rootView,
 * titleText, emptyText and chapterList first. refreshMenu reads the profile name from
 * ReaderHolder.instance, brings countLabel's alpha mode into line with it, applies the matching
 * theme, and updates the purchaseHint title color.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.example.novelaarmerge.R;

import org.geometerplus.fbreader.bookmark.BookMarkAdapter;

import reader.controller.ReaderController;

public class ChapterMenuFragment extends BaseFragment2 {

    /**
     * Taken from the FFFF824A color resource in initColors and passed to the adapter whenever one
     * exists.
     */
    public int accentColor;
    public ListView chapterList;
    public BookMarkAdapter bookmarkAdapter;
    /**
     * Only refreshMenu reads this, and it checks both the holder and its titleView for null first.
     */
    public SortViewHolder purchaseHint;
    public View rootView;
    /**
     * Holds the chapter_empty RelativeLayout, not a text view; it serves as the list's empty view
     * and each theme sets its background.
     */
    public RelativeLayout titleText;
    public TextView emptyText;
    /**
     * refreshMenu only reads and toggles its alpha mode, and skips that step while this is null.
     */
    public ChangeChapterMenuView countLabel;

    /**
     * Only the exact string "defaultDark" selects the night colors; any other name, even a
     * different dark name, gets the day colors. The day branch sets the adapter's text color and
     * the night branch does not.
     */
    public final void applyTheme(String theme) {
        BookMarkAdapter adapter = bookmarkAdapter;
        if (adapter == null) {
            return;
        }
        if (theme.equals("defaultDark")) {
            rootView.setBackgroundColor(Color.parseColor("#191919"));
            adapter.setItemBackground(R.drawable.bdreader_list_item_night_selector);
            adapter.setAccentColor(Color.parseColor("#666666"));
            adapter.setTitleColor(Color.parseColor("#494949"));

            titleText.setBackgroundColor(Color.parseColor("#191919"));
            getContext();
            emptyText.setTextColor(NovelUtils.getSkinColor(R.color.GC1));

            Resources res = getActivity().getResources();
            Drawable imgMark = res.getDrawable(R.drawable.bdreader_bookmark_empty_night);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, imgMark, null, null);
        } else {
            rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            adapter.setItemBackground(R.drawable.bdreader_list_item_day_selector);
            adapter.setAccentColor(getActivity().getResources().getColor(R.color.FFFF824A));
            adapter.setTitleColor(getActivity().getResources().getColor(R.color.FF1F1F1F));
            adapter.setTextColor(getActivity().getResources().getColor(R.color.FF858585));

            titleText.setBackgroundColor(Color.parseColor("#FFFFFF"));
            getContext();
            emptyText.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            Drawable imgMark = getActivity().getResources().getDrawable(R.drawable.bdreader_bookmark_empty);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, imgMark, null, null);
        }
        // Notifying the adapter makes the visible rows rebind with the new selector and colors;
        // postInvalidate redraws the list and can be called off the UI thread.
        adapter.notifyDataSetChanged();
        chapterList.postInvalidate();
    }

    /**
     * Uses the fragment's getResources, so the fragment must be attached; when no adapter exists
     * yet, the accent color is only stored.
     */
    public final void initColors(Context context) {
        accentColor = getResources().getColor(R.color.FFFF824A);
        getResources().getColor(R.color.ffffff);
        getResources().getColor(R.color.ff999999);
        getResources().getColor(R.color.ff666666);
        if (bookmarkAdapter != null) {
            bookmarkAdapter.setAccentColor(accentColor);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // The adapter is created only when the field is null, so bookmark data and colors survive
        // a rebuilt view.
        if (bookmarkAdapter == null) {
            bookmarkAdapter = new BookMarkAdapter(context);
        }
        initColors(context);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        // With attachToRoot true, inflate returns the wrapper it was given, so rootView and the
        // returned view are the same LinearLayout.
        rootView = inflater.inflate(R.layout.bdreader_chapter_menu, view, true);
        rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        Resources res = getActivity().getResources();

        titleText = (RelativeLayout) rootView.findViewById(R.id.chapter_empty);
        titleText.setBackgroundColor(Color.parseColor("#FFFFFF"));

        emptyText = (TextView) rootView.findViewById(R.id.chapter_empty_text);
        getContext();
        emptyText.setTextColor(NovelUtils.getSkinColor(R.color.GC1));

        TextView emptyTextRemind = (TextView) rootView.findViewById(R.id.chapter_empty_text_remind);

        String emptyString = getActivity().getResources().getString(R.string.bdreader_empty_bookmark_text);
        emptyText.setText(emptyString);
        Drawable imgMark = getActivity().getResources().getDrawable(R.drawable.bdreader_bookmark_empty);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null, imgMark, null, null);

        LinearLayout bookmarkListContainer = (LinearLayout) rootView
                .findViewById(R.id.chapter_list_container);
        // -1 is MATCH_PARENT, so the list container fills its parent in both directions.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        bookmarkListContainer.setLayoutParams(params);
        chapterList = (ListView) rootView.findViewById(R.id.chapterList);
        // While the adapter has no items, the list is hidden and the chapter_empty layout is shown
        // in its place.
        chapterList.setEmptyView(titleText);
        // The day selector is always set here; refreshMenu switches it to night through applyTheme
        // when the profile is "defaultDark".
        bookmarkAdapter.setItemBackground(R.drawable.bdreader_list_item_day_selector);
        chapterList.setAdapter(bookmarkAdapter);
        chapterList.postInvalidate();
        chapterList.setOnItemClickListener(new BookmarkItemClickListener(this));
        return view;
    }

    /**
     * Does nothing to the theme when the holder or its profile name is null; purchaseHint is still
     * updated.
     */
    public void refreshMenu(Context context) {
        ReaderController readerContext = (ReaderController) ReaderHolder.instance;
        if (readerContext != null) {
            if (readerContext.getColorProfileName() != null && countLabel != null) {
                // Toggles only on a mismatch. For example, profile "defaultDark" with mode Day, or
                // profile "sepia" with mode Night, toggles once; a matching pair leaves the mode
                // as it is.
                if (((readerContext.getColorProfileName().equals("defaultDark") && countLabel.getAlphaMode() == BMenuView.AlphaMode.Day))
                        || (!readerContext.getColorProfileName().equals("defaultDark") && countLabel.getAlphaMode() == BMenuView.AlphaMode.Night)) {
                    countLabel.toggleAlphaMode();
                }
            }
            if (readerContext.getColorProfileName() != null) {
                applyTheme(readerContext.getColorProfileName());
            }
        }
        if (purchaseHint != null && purchaseHint.titleView != null) {
            getContext();
            purchaseHint.titleView.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
        }

    }

}
