/*
 * Feeds a ListView of book chapters. Each row shows a shortened chapter name, a status label and
 * an offline label, and its colours depend on whether the chapter is the current one or a removed
 * one. The constructor reads the current book from the global reader controller, which sets the
 * free-label rule, the local-TXT mode and the starting current index. getView maps a row position
 * to a chapter index, reversed when descending, and bindView fills the row and stores that index
 * as a keyed view tag. The shared click listener reads the tag back, passes the index to the menu
 * listener and reports click and chapter-switch events through the event sink.
 */
package com.baidu.searchbox.reader.view;

import com.lanmelor.ReaderHolder;

import novel.sdk.core.config.ConfigReader;

import com.lanmelor.CatalogItem;

import com.lanmelor.ChapterList;

import com.lanmelor.MathUtils;

import com.lanmelor.AdUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;
import com.lanmelor.AdProvider;
import com.lanmelor.ChapterUpdateTask;
import com.lanmelor.EventSink2;
import com.lanmelor.HostBridge;

import java.util.ArrayList;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import novel.sdk.reader.core.service.ReaderEvent;
import novel.sdk.reader.core.service.ServiceHolder;

import reader.controller.ReaderController;
import novel.reader.model.book.type.BookFormat;

public class ChapterListAdapter extends BaseAdapter{
    /**
     * Display order: when false, row 0 shows the last chapter; getItem and getView both apply the
     * mapping.
     */
    public boolean ascending = true;
    public int normalTextColor;
    public int currentTextColor;
    public int offlineTextColor;
    public int lockedTextColor;
    public int statusTextColor;
    public ArrayList<CatalogItem> chapters;
    /**
     * Index into chapters in list order, not a row position; bindView compares it to colour the
     * current row and onClick compares it to detect a chapter switch.
     */
    public int currentChapterIndex;
    public Context appContext;
    public LayoutInflater inflater; // 用于加载布局文件的LayoutInflater对象
    public EventSink2 eventListener;
    /**
     * Applied to every row on each getView, so a change shows on the next redraw.
     */
    public int backgroundRes;
    /**
     * Turned off in the constructor when the book's free flag is "0"; when off, paid chapters get
     * the free-chapter label in bindView.
     */
    public boolean showFreeLabel = true;
    /**
     * One listener instance is shared by all rows; each row's chapter index comes from its view
     * tag, not from the listener.
     */
    public final ItemClickListener clickListener = new ItemClickListener();
    public boolean isLocalTxt = false;

    /**
     * If no reader controller exists yet, the free label stays on, local-TXT mode stays off and
     * the current index stays 0; the event sink is read once here and kept.
     */
    public ChapterListAdapter(Context context) {
        this.appContext = context;
        inflater = (LayoutInflater) appContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ReaderController readerController = (ReaderController) ReaderHolder.instance;
        if (readerController != null) {
            Book book = readerController.currentBook;
            if (book != null && TextUtils.equals("0", book.getFree())) {
                showFreeLabel = false;
            }

            if (book != null && book.getReadType() == BookFormat.LOCAL_TXT) {
                isLocalTxt = true;
            } else {
                isLocalTxt = false;
            }

            currentChapterIndex = readerController.getCurrentPageNumber();
        }
        eventListener = ServiceHolder.sInstance.eventSink;
    }

    /**
     * These static accessors read and replace adapter state from other classes; setChapters,
     * unlike setChapterList, does not call notifyDataSetChanged.
     */
    public static int getCurrentChapterIndex(ChapterListAdapter adapter) {
        return adapter.currentChapterIndex;
    }

    public static ArrayList getChapters(ChapterListAdapter adapter) {
        return adapter.chapters;
    }

    public static ArrayList setChapters(ChapterListAdapter adapter, ArrayList list) {
        adapter.chapters = list;
        return list;
    }

    public static BMenuView.MenuListener getMenuListener(ChapterListAdapter adapter) {
        return adapter.menuListener;
    }

    @Override
    public int getCount () {
        // Every loaded chapter is a row, whatever the current index is.
        return chapters != null ? chapters.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        // Example: with 10 chapters in descending order, position 0 maps to index 9 and position 9
        // maps to index 0.
        final int index = ascending ? position :
                chapters.size() - position - 1;
        // Returns the chapter name, not the CatalogItem. It returns "" when the index is out of
        // range.
        return getChapterName(index);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {
        // A holder is built only for newly inflated rows, and the offline label is hidden only at
        // that point; recycled rows keep whatever visibility bindView last set.
        View itemView = convertView;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.bdreader_chapter_list_item, parent,
                    false);
            final ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView)itemView.findViewById(R.id.chapter_name);
            holder.statusView = (TextView)itemView.findViewById(R.id.chapter_free);
            holder.offlineView = (TextView)itemView.findViewById(R.id.chapter_offline);
            holder.offlineView.setVisibility(View.GONE);
            itemView.setTag(holder);
        }

        itemView.setBackgroundResource(backgroundRes);
        final int index = ascending ? position :
                chapters.size() - position - 1;

        bindView(index, itemView);
        return itemView;
    }

    /** Shows the chapters of list (none for null). */
    public void setChapterList(final ChapterList list) {
        // Copies the source list, so later changes to list.chapterList do not reach the adapter
        // until this is called again.
        this.chapters = list == null ? null : new ArrayList<>(list.chapterList);
        notifyDataSetChanged();
    }

    public void setStatusTextColor(final int statusTextColor) {
        this.statusTextColor = statusTextColor;
    }

    public void setLockedTextColor(final int lockedTextColor) {
        this.lockedTextColor = lockedTextColor;
    }
    
    public void setOfflineTextColor(final int offlineTextColor) {
        this.offlineTextColor = offlineTextColor;
    }
    
    /**
     * Does not notify the list, so rows keep their old order until the adapter is redrawn.
     */
    public void setAscending(final boolean asc) {
        ascending = asc;
    }

    public void setBackgroundRes(final int res) {
        backgroundRes = res;
    }

    public void setNormalTextColor(final int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setCurrentTextColor(final int textColor) {
        currentTextColor = textColor;
    }

    public void setCurrentChapterIndex(final int index) {
        currentChapterIndex = index;
    }

    /**
     * Hands the update to ChapterUpdateTask on the UI thread; when no reader activity exists the
     * update is dropped.
     */
    public void updateChapters(final ChapterList dir) {
        Activity fbReader = AdUtils.getFbReader();
        if (fbReader == null) {
            return;
        }
        fbReader.runOnUiThread(new ChapterUpdateTask(this, dir));
    }

    public void setMenuListener(final BMenuView.MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public final void bindView (final int index, final View convertView) {
        final ViewHolder holder = (ViewHolder)convertView.getTag();
        holder.nameView.setText(MathUtils.truncateText(getChapterName(
                index), 16, 35));
        // Current chapter wins over removed: a removed chapter that is also current still gets
        // currentTextColor.
        holder.nameView.setTextColor(index == currentChapterIndex ?
                currentTextColor :
                        (isChapterRemoved(index) ? lockedTextColor :
                                normalTextColor));
        holder.offlineView.setTextColor(offlineTextColor);
        // A removed chapter gets only the removed label; the paid and ad rules below apply only to
        // chapters that are not removed.
        if (isChapterRemoved(index)) {
            holder.statusView.setTextColor(lockedTextColor);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText("已下架");
        } else {
            holder.statusView.setTextColor(statusTextColor);
            if (!showFreeLabel && isChapterPaid(index)) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(R.string.bdreader_chapter_free);
            } else {
                holder.statusView.setVisibility(View.GONE);
            }

            // INVISIBLE keeps both labels' space in the row, so local TXT rows keep the same
            // layout as other rows.
            if (isLocalTxt) {
                holder.statusView.setVisibility(View.INVISIBLE);
                holder.offlineView.setVisibility(View.INVISIBLE);
            } else {
                ReaderController readerController = (ReaderController) ReaderHolder.instance;
                if (readerController != null) {
                    Book book = readerController.currentBook;
                    AdProvider adProvider = ConfigReader.getInstance(appContext).adProvider;
                    // When ads are available this overrides the earlier choice: the status label
                    // is always shown, with the limited-free text for non-paid chapters and the
                    // free-chapter text for paid ones.
                    if (book != null && adProvider != null && adProvider.isAdAvailable()) {
                        holder.statusView.setVisibility(View.VISIBLE);
                        if (!isChapterPaid(index)) {
                            holder.statusView.setText(R.string.bdreader_book_limit_free);
                        } else {
                            holder.statusView.setText(R.string.bdreader_chapter_free);
                        }
                    }
                }
            }
        }

        boolean isOffline = false;
        if (chapters != null && index >=0 && index < chapters.size()) {
            CatalogItem chapter = chapters.get(index);
            if (chapter!= null && !TextUtils.isEmpty(chapter.chapterId)) {

                // The id must split on "|" into exactly two parts, for example "a|b" gives "a" and
                // "b"; any other shape leaves the chapter marked as not offline.
                String[] items = chapter.chapterId.split("\\|");
                if (items.length == 2) {
                    AdProvider adProvider = ConfigReader.getInstance(appContext).adProvider;
                    if (adProvider != null) {
                        isOffline = adProvider.isChapterOffline(items[0], items[1]);
                    }
                }
            }
        }
        if (isOffline) {
            holder.offlineView.setText(R.string.bdreader_chapter_offline);
        } else {
            holder.offlineView.setText(R.string.bdreader_chapter_unoffline);
        }
        // 以视图标签保存章节序号，供点击时读取
        convertView.setTag(788660240, Integer.valueOf(index));
        // The row's chapter index is stored just before the listener is attached, so a click
        // always reads the index of the most recent bind.
        convertView.setOnClickListener(clickListener);
    }

    /**
     * Out-of-range indexes and null entries count as not removed; only pageType 2 or 3 marks a
     * chapter as removed.
     */
    public final boolean isChapterRemoved(final int index) {
        if (chapters != null && index >= 0 && index < chapters.size()) {
            CatalogItem chapterInfo = chapters.get(index);
            return chapterInfo != null && (chapterInfo.pageType == 2 || chapterInfo.pageType == 3);
        }

        return false;
    }

    /**
     * Paid is the default. Only an in-range, non-null chapter with tag "0" counts as not
     * paid.
     */
    public final boolean isChapterPaid(final int index) {

        if (chapters != null && index >= 0 && index < chapters.size()) {
            CatalogItem chapterInfo = chapters.get(index);
            if (chapterInfo != null && TextUtils.equals(chapterInfo.tag, "0")) {
                return false;
            }
        }

        return true;
    }

    /**
     * Null, empty and out-of-range entries all give "", so callers never receive null.
     */
    public final String getChapterName (final int index) {

        if (chapters != null && index >= 0 && index < chapters.size()) {
            CatalogItem chapterInfo = chapters.get(index);
            if (chapterInfo != null) {
                final String name = chapterInfo.chapterName;
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }

        return "";
    }

    // 保存目录列表子项View的Holder类
    public static class ViewHolder {
         public TextView nameView;
         public TextView statusView;
         public TextView offlineView;
    }
    /**
     * The listener runs the chapter selection first; if the menu listener throws
     * CachedCharStorageException, the book is reopened asynchronously and the events are still
     * reported.
     */
    public class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            final int index = (Integer) view.getTag(788660240);
            ReaderController readerController = (ReaderController) ReaderHolder.instance;
            try {
                menuListener.onChapterSelected(index);
            } catch (CachedCharStorageException e) {
                if (readerController != null) {
                    readerController.openBookAsync(null);
                }
            }
            if (readerController != null) {
                Book book = readerController.currentBook;
                if (book != null) {
                    // Compared before any refresh of currentChapterIndex, so it reflects the
                    // chapter that was current when the row was clicked.
                    boolean isSwitchChapter = index != currentChapterIndex;
                    // 按阅读类型的序号上报，序号0与1对应的上报值互换
                    switch (book.getReadType().ordinal()) {
                        case 0:
                            notifyReaderEvent(ChapterListAdapter.this, ReaderEvent.EVENT_CLICK_CATALOG_ITEM,
                                    new String[] { String.valueOf(1) });
                            if (isSwitchChapter) {
                                notifyReaderEvent(ChapterListAdapter.this, ReaderEvent.EVENT_SWITCH_CHAPTER,
                                        new String[] { String.valueOf(1) });
                            }
                            break;
                        case 1:
                            notifyReaderEvent(ChapterListAdapter.this, ReaderEvent.EVENT_CLICK_CATALOG_ITEM,
                                    new String[] { String.valueOf(0) });
                            if (isSwitchChapter) {
                                notifyReaderEvent(ChapterListAdapter.this, ReaderEvent.EVENT_SWITCH_CHAPTER,
                                        new String[] { String.valueOf(0) });
                            }
                            break;
                        case 2:
                            notifyReaderEvent(ChapterListAdapter.this, ReaderEvent.EVENT_CLICK_CATALOG_ITEM,
                                    new String[] { String.valueOf(2) });
                            if (isSwitchChapter) {
                                notifyReaderEvent(ChapterListAdapter.this, ReaderEvent.EVENT_SWITCH_CHAPTER,
                                        new String[] { String.valueOf(2) });
                            }
                            break;
                        case 3:
                            notifyReaderEvent(ChapterListAdapter.this, ReaderEvent.EVENT_CLICK_CATALOG_ITEM,
                                    new String[] { String.valueOf(3) });
                            if (isSwitchChapter) {
                                notifyReaderEvent(ChapterListAdapter.this, ReaderEvent.EVENT_SWITCH_CHAPTER,
                                        new String[] { String.valueOf(3) });
                            }
                            break;
                        case 4:
                            notifyReaderEvent(ChapterListAdapter.this, ReaderEvent.EVENT_CLICK_CATALOG_ITEM,
                                    new String[] { String.valueOf(4) });
                            if (isSwitchChapter) {
                                notifyReaderEvent(ChapterListAdapter.this, ReaderEvent.EVENT_SWITCH_CHAPTER,
                                        new String[] { String.valueOf(4) });
                            }
                            break;
                    }
                }
            }

        }
    }

    /**
     * Does nothing when the adapter has no event sink.
     */
    public static void notifyReaderEvent(final ChapterListAdapter adapter, final ReaderEvent event,
            final String[] params) {
        EventSink2 eventListener = adapter.eventListener;
        if (eventListener != null) {
            eventListener.onEvent2(event, params);
        }
    }

    /**
     * Set through setMenuListener and used only by the click listener; it has to be set before any
     * row is clicked.
     */
    public BMenuView.MenuListener menuListener;
}
