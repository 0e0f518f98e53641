/*
 * Drives a RecyclerView of a book's downloadable chapters, paged into ChapterListState groups, and
 * keeps their selection states and the download data manager in step. bindData splits a cached
 * batch into groups of pageSize plus a footer row, and each group and chapter stores a
 * DownloadStatus2 in its observer field. The selection handlers (group, single chapter, select
 * all, restore) set chapter states, recompute group states and then call refreshActivityStatus,
 * which pushes an overall state to the activity, and syncSelectedToManager, which copies checked
 * chapters into NovelDownloadDataManager. The shared lock guards displayItems and these state
 * changes, and refreshView mostly runs after the lock is released. Expanding a group inserts its
 * chapters right after its row and collapsing removes them; startLoadingList indexes the selected
 * chapters by key and starts a DownloadWorkerThread.
 */
package app.novel.download.list;

import novel.core.sdk.ui.download.list.model.DownloadStatus2;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;
import com.lanmelor.AppContext;
import com.lanmelor.BindDataTask;
import com.lanmelor.BookCacheEntry;
import com.lanmelor.ChapterListState;
import com.lanmelor.CursorUtils;
import com.lanmelor.NovelUtility;
import com.lanmelor.DownloadChapter;
import com.lanmelor.DownloadConfig2;
import com.lanmelor.DownloadStatusListener;
import com.lanmelor.ItemUpdateTask;
import com.lanmelor.NovelDownloadDataManager;
import com.lanmelor.RequestState;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 适配器，列表数据展示操作控制器
 */
public class NovelDownloadListAdapter extends RecyclerView.Adapter
        implements DownloadConfig2 {

    /**
     * Rows in display order: group rows, the chapters of an expanded group directly after that
     * group's row, and a last footer row whose requestCode is 3 (added by bindData).
     * getItemViewType returns each row's requestCode.
     */
    public ArrayList<RequestState> displayItems = new ArrayList<>();
    /**
     * Points at the bound batch's own chapter list (bindData assigns it, not a copy), so state
     * written to these chapters is also seen through currentBatch.chapters.
     */
    public ArrayList<DownloadChapter> batchItems = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Guards displayItems and state changes. Java monitors are reentrant, so a method already
     * holding it can call updateGroupStatus, syncSelectedToManager or getItem, which take it
     * again.
     */
    public final Object lock = new Object();
    public NovelDownloadListActivity activity;
    public RecyclerView recyclerView;
    /**
     * insertGroupItems dereferences this without a null check, so it must be set before a group is
     * expanded.
     */
    public DownloadStatusListener listState;

    /**
     * Last batch given to bindData; isBatchFlagSet and hasSelectableChapters read it.
     */
    public BookCacheEntry currentBatch;

    public String tag = "NovelDownloadListAdapter";

    /**
     * Returns null for a position at or past the end. The size check and the read both run under
     * lock, so a bindData swap of displayItems cannot happen between them.
     */
    public RequestState getItem(int position) {
        synchronized (lock) {
            if (position >= displayItems.size()) {
                return null;
            }
            return displayItems.get(position);
        }
    }

    /**
     * Checks both bounds and returns null on an empty list, but takes no lock.
     */
    public RequestState getItemOrNull(int position) {
        if (displayItems == null || displayItems.size() <= 0) {
            return null;
        }

        if (position < 0 || position > displayItems.size() - 1) {
            return null;
        }

        return displayItems.get(position);
    }

    /**
     * Only group rows count. Any PART group, or NO and YES groups together, give PART; only NO
     * groups give NO; only YES groups give YES; none of the three give DOWNLOADED. Example: groups
     * [NO, DOWNLOADED, YES] give PART, and [YES, CANT_NOT_CHECK] give YES. Without an activity or
     * rows it does not call the activity at all.
     */
    public final void refreshActivityStatus() {
        if (activity == null || displayItems == null || displayItems.size() <= 0) {
            return;
        }

        boolean needSelected = false;
        boolean needCheck = false;
        boolean part = false;
        for (int index = 0; index < displayItems.size(); index++) {
            RequestState item = displayItems.get(index);

            if (item == null || !(item instanceof ChapterListState)) {
                continue;
            }

            if (item.observer == DownloadStatus2.STATUS_NO_CHECK) {
                needSelected = true;
            }

            if (item.observer == DownloadStatus2.STATUS_YES_CHECK) {
                needCheck = true;
            }

            if (item.observer == DownloadStatus2.STATUS_PART_CHECK) {
                part = true;
            }
        }

        DownloadStatus2 status;
        if (part || (needSelected && needCheck)) {
            status = DownloadStatus2.STATUS_PART_CHECK;
        } else if (!needCheck && needSelected) {
            status = DownloadStatus2.STATUS_NO_CHECK;
        } else {
            // Reached only when no group is PART and NO is not alone, so this is either YES groups
            // only or none of NO, YES and PART.
            status = needCheck ? DownloadStatus2.STATUS_YES_CHECK : DownloadStatus2.STATUS_DOWNLOADED;
        }

        activity.setSelectStatus(status);
    }

    /**
     * Recomputes the parent group's state from its chapters, skipping DOWNLOADED and
     * CANT_NOT_CHECK ones, and stops scanning once both a NO and a YES chapter are seen. It can
     * only yield PART, YES or NO: a group with no NO or YES chapter ends as NO_CHECK.
     */
    public final void updateGroupStatus(DownloadChapter item) {
        if (item == null) {
            return;
        }

        ChapterListState group = item.parentGroup;
        if (group == null) {
            return;
        }

        boolean needSelected = false;
        boolean needCheck = false;

        synchronized (lock) {
            for (int index = 0; index < group.chapters.size(); index++) {
                DownloadChapter childTask = group.chapters.get(index);
                if (childTask == null) {
                    continue;
                }

                if (childTask.observer == DownloadStatus2.STATUS_DOWNLOADED || childTask.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                    continue;
                }
                if (childTask.observer == DownloadStatus2.STATUS_NO_CHECK) {
                    needSelected = true;
                } else if (childTask.observer == DownloadStatus2.STATUS_YES_CHECK) {
                    needCheck = true;
                }

                if (needSelected && needCheck) {
                    break;
                }
            }

            if (needCheck && needSelected) {
                group.observer = DownloadStatus2.STATUS_PART_CHECK;
            } else if (needCheck) {
                group.observer = DownloadStatus2.STATUS_YES_CHECK;
            } else {
                group.observer = DownloadStatus2.STATUS_NO_CHECK;
            }
        }
    }

    /**
     * Book-wide: in every selectable group, every type-10 chapter and every already checked
     * chapter ends YES_CHECK, while other unchecked chapters stay as they are. A group becomes YES
     * when no such unchecked chapter remains, PART when there is a mix, and NO when nothing is
     * checked. It then updates the activity and the manager under lock, refreshes the view after
     * the lock and shows a toast.
     */
    public void onSelectWholeNeedPay() {
        synchronized (lock) {
            for (int index = 0; index < displayItems.size(); index++) {
                RequestState item = displayItems.get(index);
                boolean needSelected = false;
                boolean needCheck = false;

                if (item instanceof ChapterListState) {
                    ChapterListState group = (ChapterListState) item;
                    if (item.observer == DownloadStatus2.STATUS_DOWNLOADED || item.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                        continue;
                    }

                    if (group.chapters == null || group.chapters.size() <= 0) {
                        continue;
                    }

                    for (int indexChild = 0; indexChild < group.chapters.size(); indexChild++) {
                        DownloadChapter childTask = group.chapters.get(indexChild);
                        if (childTask == null || childTask.observer == DownloadStatus2.STATUS_DOWNLOADED || childTask.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                            continue;
                        }

                        // A chapter that is neither type 10 nor already checked marks the group as
                        // still having unchecked chapters; the else branch writes YES to type-10
                        // chapters and rewrites YES to chapters that already had it.
                        if (childTask.chapterType != 10 && childTask.observer != DownloadStatus2.STATUS_YES_CHECK) {
                            needSelected = true;
                        } else {
                            childTask.observer = DownloadStatus2.STATUS_YES_CHECK;
                            needCheck = true;
                        }
                    }

                    if (needCheck && !needSelected) {
                        group.observer = DownloadStatus2.STATUS_YES_CHECK;
                    } else if (needCheck) {
                        group.observer = DownloadStatus2.STATUS_PART_CHECK;
                    } else {
                        group.observer = DownloadStatus2.STATUS_NO_CHECK;
                    }
                }
            }

            refreshActivityStatus();
            syncSelectedToManager();
        }

        // Run after the lock is released, matching the other bulk handlers.
        refreshView();
        ToastHelper.makeText(AppContext.getContext(), R.string.novel_download_select_need_pay_for_whole_buy).show(false);
    }

    /**
     * Only when NovelDownloadDataManager.hasCurrentBook() is false is the manager's chapter list
     * cleared and rebuilt from every YES_CHECK chapter; otherwise the list is left as it is and
     * only reported. It walks group.chapters rather than chapter rows, so chapters of collapsed
     * groups count too. The activity then gets the manager's list whichever branch ran.
     */
    public void syncSelectedToManager() {
        if (displayItems == null || displayItems.size() <= 0) {
            return;
        }

        synchronized (lock) {
            if (!NovelDownloadDataManager.hasCurrentBook()) {
                NovelDownloadDataManager.chapterList.clear();
            }

            for (int index = 0; index < displayItems.size(); index++) {
                RequestState item = displayItems.get(index);
                if (item instanceof ChapterListState) {
                    if (((ChapterListState) item).chapters == null || ((ChapterListState) item).chapters.size() <= 0) {
                        continue;
                    }

                    ChapterListState group = (ChapterListState) item;
                    for (int indexChild = 0; indexChild < group.chapters.size(); indexChild++) {
                        DownloadChapter childTask = group.chapters.get(indexChild);
                        if (childTask == null) {
                            continue;
                        }

                        if (childTask.observer == DownloadStatus2.STATUS_YES_CHECK) {
                            // The same hasCurrentBook test as before the loop, so nothing is added
                            // when the list was not cleared.
                            if (!NovelDownloadDataManager.hasCurrentBook()) {
                                NovelDownloadDataManager.addChapter(childTask);
                            }
                        }
                    }
                }
            }

            if (activity != null) {
                activity.onChapterListUpdated(NovelDownloadDataManager.getChapterList());
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come from DownloadViewHolder.createViewHolder; rows with no binder, or positions
        // past the end, are left unbound.
        DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
        RequestState item = getItem(position);
        if (viewHolder.item == null || item == null) {
            return;
        }

        viewHolder.item.bind(position, item);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType here is the row's requestCode, as returned by getItemViewType.
        return DownloadViewHolder.createViewHolder(activity, this, inflater, parent, viewType);
    }

    public NovelDownloadListAdapter(NovelDownloadListActivity activity, RecyclerView recyclerView) {
        new ArrayList<>();
        // displayItems stays empty until bindData; recyclerView is used only for the smooth scroll
        // in scrollToItem.
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.recyclerView = recyclerView;
    }

    /**
     * For each queued pendingChapters entry of type 2, finds the first entry in the manager's
     * chapter list with the same chapterId (ignoring case), resets it to NO_CHECK and updates its
     * group if it is still downloadable and selectable, removes it from the list and stores the
     * list back. After that it updates the activity and the manager, rebinds the list and clears
     * the queue. If either list is empty it returns early and the queue is kept.
     */
    public void flushPendingRemovals() {
        if (NovelDownloadDataManager.pendingChapters == null || NovelDownloadDataManager.pendingChapters.size() <= 0) {
            return;
        }

        if (NovelDownloadDataManager.getChapterList() == null || NovelDownloadDataManager.getChapterList().size() <= 0) {
            return;
        }

        synchronized (lock) {
            for (DownloadChapter chapter : NovelDownloadDataManager.pendingChapters) {
                if (chapter == null) {
                    continue;
                }

                // Only type-2 entries are handled here; entries of other types are skipped but
                // still dropped when the queue is cleared at the end.
                if (chapter.chapterType != 2) {
                    continue;
                }

                ArrayList<DownloadChapter> list = NovelDownloadDataManager.getChapterList();
                for (DownloadChapter chapterSrc : NovelDownloadDataManager.getChapterList()) {
                    if (chapterSrc == null) {
                        continue;
                    }

                    if (!chapterSrc.chapterId.equalsIgnoreCase(chapter.chapterId)) {
                        continue;
                    }

                    if (NovelDownloadDataManager.isChapterDownloadable(chapterSrc) &&
                            chapterSrc.observer != DownloadStatus2.STATUS_CANT_NOT_CHECK &&
                            chapterSrc.observer != DownloadStatus2.STATUS_DOWNLOADED) {
                        chapterSrc.observer = DownloadStatus2.STATUS_NO_CHECK;
                        updateGroupStatus(chapterSrc);
                    }

                    // Only the first match is removed, and the break also stops the for-each from
                    // advancing after that structural change.
                    list.remove(chapterSrc);
                    break;
                }
                NovelDownloadDataManager.setChapterList(list);
            }

            refreshActivityStatus();
            // When the manager has no current book this rebuilds its chapter list from the checked
            // chapters, so the chapters reset above drop out of it.
            syncSelectedToManager();
        }

        notifyDataSetChanged();
        NovelDownloadDataManager.pendingChapters.clear();
    }

    /**
     * Unchecks every checked type-10 chapter. needSelected is set by those and by any unchecked
     * chapter, so a group with checked non-10 chapters becomes YES_CHECK only if none is unchecked.
     */
    public void updateAllCheckState() {
        synchronized (lock) {
            for (int index = 0; index < displayItems.size(); index++) {
                RequestState item = displayItems.get(index);
                boolean needSelected = false;
                boolean needCheck = false;

                if (item instanceof ChapterListState) {
                    ChapterListState group = (ChapterListState) item;

                    if (item.observer == DownloadStatus2.STATUS_DOWNLOADED || item.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                        continue;
                    }

                    if (group.chapters == null || group.chapters.size() <= 0) {
                        continue;
                    }

                    for (int indexChild = 0; indexChild < group.chapters.size(); indexChild++) {
                        DownloadChapter childTask = group.chapters.get(indexChild);
                        if (childTask == null || childTask.observer == DownloadStatus2.STATUS_DOWNLOADED || childTask.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                            continue;
                        }

                        if (childTask.chapterType == 10 && childTask.observer == DownloadStatus2.STATUS_YES_CHECK) {
                            needSelected = true;
                            childTask.observer = DownloadStatus2.STATUS_NO_CHECK;
                        } else if (childTask.chapterType != 10 &&
                                childTask.observer == DownloadStatus2.STATUS_YES_CHECK) {
                            needCheck = true;
                        } else if (childTask.observer == DownloadStatus2.STATUS_NO_CHECK) {
                            needSelected = true;
                        }
                    }

                    if (needCheck && !needSelected) {
                        group.observer = DownloadStatus2.STATUS_YES_CHECK;
                    } else if (needCheck) {
                        group.observer = DownloadStatus2.STATUS_PART_CHECK;
                    } else {
                        group.observer = DownloadStatus2.STATUS_NO_CHECK;
                    }
                }
            }

            // Same tail as the other bulk handlers: activity state and manager sync under lock,
            // view refresh after.
            refreshActivityStatus();
            syncSelectedToManager();
        }

        refreshView();
    }

    /**
     * Finds the first chapter row in displayItems whose chapterId matches, ignoring case. Only
     * chapters of expanded groups are rows, so a chapter of a collapsed group is not found and
     * nothing happens. A match at position p scrolls to p - 1, the row just above it (for example
     * 5 scrolls to 4). The activity then binds the chapter's parent group.
     */
    public final void scrollToItem(DownloadChapter item) {
        if (item == null) {
            return;
        }

        if (displayItems == null || displayItems.size() <= 0) {
            return;
        }

        int position = -1;
        for (int index = 0; index < displayItems.size(); index++) {
            RequestState tmp = displayItems.get(index);
            if (tmp instanceof ChapterListState) {
                continue;
            }

            if (!(tmp instanceof DownloadChapter)) {
                continue;
            }

            DownloadChapter task = (DownloadChapter) tmp;

            if (task == null) {
                continue;
            }

            if (task.chapterId.equalsIgnoreCase(item.chapterId)) {
                position = index;
                break;
            }
        }

        // bindData puts a group row before any chapter row, so a chapter cannot sit at position 0;
        // this returns when there is no match.
        if (position <= 0) {
            return;
        }

        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position - 1);
        }

        if (activity != null) {
            activity.bindChapterState(item.parentGroup);
        }
    }

    @Override
    public int getItemCount() {
        // Read under lock so the count matches the list that getItem and getItemViewType see.
        synchronized (lock) {
            return displayItems == null ? 0 : displayItems.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (lock) {
            // No bounds check, unlike getItem; the footer row added by bindData has requestCode 3.
            return displayItems.get(position).requestCode;
        }
    }

    /**
     * Needs a non-empty manager chapter list and a non-empty activity.getSelectedChapterIds(). It
     * registers this adapter as the manager's downloadSettings (the adapter implements
     * DownloadConfig2), rebuilds chaptersById keyed by chapter.key so that a later chapter with
     * the same key replaces an earlier one, and runs the download on a new DownloadWorkerThread.
     */
    public void startLoadingList() {
        if (NovelDownloadDataManager.getChapterList() == null || NovelDownloadDataManager.getChapterList().size() == 0) {
            return;
        }

        if (activity == null || TextUtils.isEmpty(activity.getSelectedChapterIds())) {
            return;
        }

        NovelDownloadDataManager.downloadSettings = this;

        ArrayList<DownloadChapter> list = NovelDownloadDataManager.getChapterList();
        NovelDownloadDataManager.chaptersById.clear();

        if (list != null) {
            for (DownloadChapter chapter : list) {
                NovelDownloadDataManager.chaptersById.put(chapter.key, chapter);
            }
        }

        DownloadWorkerThread thread = new DownloadWorkerThread(this);
        thread.start();
    }

    public void postItemUpdate(DownloadChapter item) {
        // Hands the update to ItemUpdateTask on the main thread, so a worker thread can call this.
        CursorUtils.postToMainThread(new ItemUpdateTask(this, item));
    }

    /**
     * Collapses a group: removeItems takes its chapters out of displayItems by equals, not by
     * position.
     */
    public void removeGroupItems(int position, ChapterListState group) {
        if (group != null && group.chapters != null) {
            removeItems(group.chapters, position);
        }
    }

    /**
     * Sets every selectable chapter of the group to YES or NO and recomputes the group after each
     * one. Checking a type-2 chapter adds it to pendingChapters and sets containVip only while
     * isBatchFlagSet() is false, but sets isVipVideo in any case. The queue is not cleared first,
     * so it keeps earlier entries. The download tip fires only when containVip and isFull are both
     * true.
     */
    public void setGroupChecked(ChapterListState chapterListState, boolean isFull, boolean checked) {
        if (chapterListState == null || chapterListState.chapters == null || chapterListState.chapters.size() <= 0) {
            return;
        }

        synchronized (lock) {
            boolean containVip = false;
            boolean isWholeBuy = false;
            boolean isVipVideo = false;

            for (int indexChild = 0; indexChild < chapterListState.chapters.size(); indexChild++) {
                DownloadChapter childTask = chapterListState.chapters.get(indexChild);
                if (childTask == null || childTask.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK || childTask.observer == DownloadStatus2.STATUS_DOWNLOADED) {
                    continue;
                }

                if (childTask.chapterType == 2 && checked) {
                    if (!isBatchFlagSet()) {
                        NovelDownloadDataManager.pendingChapters.add(childTask);
                        containVip = true;
                    }

                    isVipVideo = true;
                }

                // Any type-10 chapter counts, checked or unchecked, before its state is
                // overwritten below.
                if (childTask.chapterType == 10) {
                    isWholeBuy = true;
                }

                childTask.observer = checked ? DownloadStatus2.STATUS_YES_CHECK : DownloadStatus2.STATUS_NO_CHECK;
                updateGroupStatus(childTask);
            }

            if (containVip && isFull) {
                if (activity != null) {
                    activity.onDownloadTipClick();
                }
            }

            if (isVipVideo) {
                if (activity != null) {
                    activity.reportSelectVip();
                }
            }

            // When the activity's book is complete, the whole book is rebalanced. Checking calls
            // onSelectWholeNeedPay (which also shows a toast); unchecking calls
            // updateAllCheckState. Both run under the reentrant lock and refresh the view
            // themselves.
            if (isWholeBuy) {
                if (activity != null && NovelDownloadDataManager.isBookComplete(activity.getSelectedChapterIds())) {
                    if (checked) {
                        onSelectWholeNeedPay();
                    } else {
                        updateAllCheckState();
                    }
                }
            }

            refreshActivityStatus();
        }

        refreshView();
    }

    /**
     * Takes no lock and counts only YES and NO chapters. YES with NO gives PART, only YES gives
     * YES, only NO gives NO, and neither gives DOWNLOADED. Example: chapters [CANT_NOT_CHECK,
     * CANT_NOT_CHECK] give DOWNLOADED here, while hasCurrentItem would give CANT_NOT_CHECK. The
     * view is refreshed before the activity status.
     */
    public void refreshGroupStatus(DownloadChapter chapterItem) {
        if (chapterItem == null) {
            return;
        }

        ChapterListState group = chapterItem.parentGroup;
        if (group == null || group.chapters == null || group.chapters.size() <= 0) {
            return;
        }

        boolean selected = false;
        boolean notSelected = false;
        for (int index = 0; index < group.chapters.size(); index++) {
            RequestState item = group.chapters.get(index);
            if (item == null) {
                continue;
            }

            if (item.observer == DownloadStatus2.STATUS_YES_CHECK) {
                selected = true;
            } else if (item.observer == DownloadStatus2.STATUS_NO_CHECK) {
                notSelected = true;
            }
        }

        if (selected && notSelected) {
            group.observer = DownloadStatus2.STATUS_PART_CHECK;
        } else if (selected || !notSelected) {
            group.observer = selected ? DownloadStatus2.STATUS_YES_CHECK : DownloadStatus2.STATUS_DOWNLOADED;
        } else {
            group.observer = DownloadStatus2.STATUS_NO_CHECK;
        }

        refreshView();
        refreshActivityStatus();
    }

    /**
     * 绑定Data
     */
    public final void bindData(BookCacheEntry downloadBatch, String bookId) {
        // activity is dereferenced below without a check, so it must be non-null. With no batch or
        // no chapter list nothing changes, not even currentBatch.
        if (downloadBatch == null || downloadBatch.chapters == null) {
            return;
        }

        currentBatch = downloadBatch;
        DownloadChapter chapterVipStatus = null;
        ArrayList<RequestState> items = new ArrayList<>();
        ChapterListState firstShow = null;
        boolean allDownloaded = true;

        synchronized (lock) {
            // Chapter states below are written to the batch's own chapter objects.
            batchItems = downloadBatch.chapters;

            if (batchItems == null || batchItems.size() <= 0) {
                // Returns inside the lock without posting BindDataTask; currentBatch is already
                // set but displayItems keeps its old rows.
                return;
            }

            String userId = NovelUtility.getLoginCid();
            // Scratch list for the chapters of the group being built; it is non-null only during
            // this loop.
            pendingItems = new ArrayList<>();
            for (int index = 0; index < batchItems.size(); index++) {
                // Default for a downloadable chapter whose file already exists.
                DownloadStatus2 state = DownloadStatus2.STATUS_DOWNLOADED;
                DownloadChapter chapterTask = batchItems.get(index);

                if (!NovelDownloadDataManager.isChapterDownloadable(chapterTask)) {
                    state = DownloadStatus2.STATUS_CANT_NOT_CHECK;
                } else {

                    if (!NovelDownloadDataManager.chapterFileExists(activity.getSelectedChapterIds(), chapterTask.chapterId)) {
                        // A missing chapter starts checked when bookId is the manager's current
                        // book and unchecked otherwise; either way the batch is not fully
                        // downloaded.
                        state = NovelDownloadDataManager.isCurrentBook(bookId) ? DownloadStatus2.STATUS_YES_CHECK : DownloadStatus2.STATUS_NO_CHECK;
                        allDownloaded = false;
                    }
                }

                chapterTask.observer = state;
                pendingItems.add(chapterTask);

                // chapterVipStatus ends as the last chapter whose ownerId matches the login id,
                // ignoring case; it stays null when not logged in.
                if (!TextUtils.isEmpty(userId) && userId.equalsIgnoreCase(chapterTask.ownerId)) {
                    chapterVipStatus = chapterTask;
                }

                // A group is closed when it reaches pageSize or at the last chapter. Example: 25
                // chapters with pageSize 10 give groups of 10, 10 and 5. A pageSize of 0 or below
                // never matches, so all chapters end in one group.
                if (pendingItems.size() == downloadBatch.pageSize || index == batchItems.size() - 1) {
                    ChapterListState group = new ChapterListState();
                    group.chapters.addAll(pendingItems);
                    // hasCurrentItem must run here: it sets each chapter's parentGroup and the
                    // group's state, and reports whether the group holds the login user's chapter.
                    // firstShow ends as the last such group.
                    boolean currentItem = hasCurrentItem(group);
                    if (currentItem) {
                        firstShow = group;
                    }

                    pendingItems.clear();
                    items.add(group);

                    // The chapters are appended right after their group row, the same layout
                    // insertItems produces at position + 1; firstShow != null adds nothing once
                    // currentItem is true.
                    String source = activity.getPageSource();
                    if (!TextUtils.isEmpty(source) && "reader_setting".equalsIgnoreCase(source)
                            && firstShow != null && currentItem) {
                        // 从阅读器设置页进入时展开当前章节所在分组
                        items.addAll(group.chapters);
                        group.expanded = true;
                    }
                }
            }

            pendingItems = null;
            // The row list is replaced as a whole under lock, then the footer row is appended
            // last.
            displayItems = items;

            RequestState requestFoot = new RequestState();
            requestFoot.requestCode = 3;
            displayItems.add(requestFoot);
        }

        // Posted to the main thread after the lock is released. allDownloaded stays true only when
        // every chapter was DOWNLOADED or CANT_NOT_CHECK.
        CursorUtils.postToMainThread(new BindDataTask(this, allDownloaded, downloadBatch, chapterVipStatus, firstShow));
    }

    public void loadData(String bookId) {
        // With no cache entry for bookId it returns before binding and does not request VIP data.
        BookCacheEntry downloadBatch = NovelDownloadDataManager.getCachedBook(bookId);
        if (downloadBatch == null || downloadBatch.chapters == null) {
            return;
        }

        bindData(downloadBatch, bookId);

        if (activity != null) {
            activity.requestVipData(false);
        }
    }

    /**
     * Inserts the chapters right after the row at position, as expanding a group does; position +
     * 1 must not exceed the row count, or ArrayList.addAll throws IndexOutOfBoundsException.
     */
    public final void insertItems(ArrayList<DownloadChapter> items, int position) {
        if (items == null || items.size() <= 0) {
            return;
        }

        synchronized (lock) {
            displayItems.addAll(position + 1, items);
        }

        refreshView();
    }

    /**
     * Null outside bindData; bindData creates it at the start of its loop and sets it back to null
     * after.
     */
    public ArrayList<DownloadChapter> pendingItems;

    /**
     * removeAll matches rows by equals.
     */
    public void removeItems(ArrayList<DownloadChapter> items, int position) {
        if (items == null || items.size() <= 0) {
            return;
        }

        synchronized (lock) {
            displayItems.removeAll(items);
        }

        refreshView();
    }

    /**
     * Clears pendingChapters first, so afterwards it holds only type-2 chapters queued by this
     * call (queued only while the batch flag is unset). Groups already DOWNLOADED or
     * CANT_NOT_CHECK are left alone. The status written to each group is then overwritten by
     * updateGroupStatus for every selectable chapter. Example: status YES, a type-2 chapter,
     * batchFlag not 1 and isFull true lead to onDownloadTipClick. reportSelectVip runs whenever a
     * type-2 chapter is checked.
     */
    public void setAllStatus(DownloadStatus2 status, boolean isFull) {
        synchronized (lock) {
            boolean containVip = false;
            boolean isVipVideo = false;

            NovelDownloadDataManager.pendingChapters.clear();
            for (int index = 0; index < displayItems.size(); index++) {
                RequestState item = displayItems.get(index);

                if (item instanceof ChapterListState) {
                    ChapterListState group = (ChapterListState) item;
                    if (group.observer == DownloadStatus2.STATUS_DOWNLOADED || group.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                        continue;
                    }

                    if (group.chapters == null || group.chapters.size() <= 0) {
                        continue;
                    }

                    // Stays as the group's state only when the group has no selectable chapter for
                    // updateGroupStatus to use.
                    group.observer = status;

                    for (int indexChild = 0; indexChild < group.chapters.size(); indexChild++) {
                        DownloadChapter childTask = group.chapters.get(indexChild);
                        if (childTask.observer == DownloadStatus2.STATUS_DOWNLOADED || childTask.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                            continue;
                        }

                        if (childTask.chapterType == 2 && status == DownloadStatus2.STATUS_YES_CHECK) {
                            if (!isBatchFlagSet()) {
                                NovelDownloadDataManager.pendingChapters.add(childTask);
                                containVip = true;
                            }

                            isVipVideo = true;
                        }

                        childTask.observer = status;
                        updateGroupStatus(childTask);
                    }
                }
            }

            refreshActivityStatus();

            if (containVip && isFull) {
                if (activity != null) {
                    activity.onDownloadTipClick();
                }
            }

            if (isVipVideo) {
                if (activity != null) {
                    activity.reportSelectVip();
                }
            }
        }

        refreshView();
    }

    /**
     * 处理Item选中
     */
    public final void handleItemChecked(boolean isFull, DownloadChapter item, ChapterListState group) {
        if (item == null || group == null) {
            return;
        }

        scrollToItem(item);
        switch (item.chapterType) {
            case 1:
            case 4:
                synchronized (lock) {
                    boolean chapterSelected = false;
                    boolean chapterUnSelected = false;
                    int index = -1;

                    NovelDownloadDataManager.pendingChapters.clear();
                    for (int i = 0; i < group.chapters.size(); i++) {
                        DownloadChapter tmp = group.chapters.get(i);

                        if (tmp == null) {
                            continue;
                        }

                        // The clicked index is recorded before the DOWNLOADED and CANT_NOT_CHECK
                        // skip, so the range still starts at the clicked chapter whatever its
                        // state.
                        if (tmp.chapterId.equals(item.chapterId)) {
                            index = i;
                        }

                        if (tmp.observer == DownloadStatus2.STATUS_DOWNLOADED || tmp.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                            continue;
                        }

                        if (index == -1) {
                            chapterUnSelected = true;
                        } else if (tmp.chapterType == 1 || tmp.chapterType == 4) {
                            tmp.observer = DownloadStatus2.STATUS_YES_CHECK;
                            chapterSelected = true;
                        } else {
                            chapterUnSelected = true;
                        }
                    }

                    if (chapterSelected && chapterUnSelected) {
                        group.observer = DownloadStatus2.STATUS_PART_CHECK;
                    } else {
                        group.observer = chapterSelected ? DownloadStatus2.STATUS_YES_CHECK : DownloadStatus2.STATUS_NO_CHECK;
                    }
                    refreshActivityStatus();
                    syncSelectedToManager();
                }
                break;
            case 10:
                synchronized (lock) {
                    for (int index = 0; index < displayItems.size(); index++) {
                        RequestState tmpItem = displayItems.get(index);
                        boolean needSelected = false;
                        boolean needCheck = false;

                        if (tmpItem instanceof ChapterListState) {
                            ChapterListState tmpGroup = (ChapterListState) tmpItem;
                            if (tmpItem.observer == DownloadStatus2.STATUS_DOWNLOADED || tmpItem.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                                continue;
                            }

                            if (tmpGroup.chapters == null || tmpGroup.chapters.size() <= 0) {
                                continue;
                            }

                            for (int indexChild = 0; indexChild < tmpGroup.chapters.size(); indexChild++) {
                                DownloadChapter childTask = tmpGroup.chapters.get(indexChild);
                                if (childTask == null || childTask.observer == DownloadStatus2.STATUS_DOWNLOADED || childTask.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                                    continue;
                                }

                                // Any selectable chapter of another type, checked or not, marks
                                // its group as partly selected; a group with no type-10 chapter
                                // ends NO_CHECK.
                                if (childTask.chapterType != 10) {
                                    needSelected = true;
                                } else {
                                    childTask.observer = DownloadStatus2.STATUS_YES_CHECK;
                                    needCheck = true;
                                }
                            }

                            if (needCheck && !needSelected) {
                                tmpGroup.observer = DownloadStatus2.STATUS_YES_CHECK;
                            } else if (needCheck) {
                                tmpGroup.observer = DownloadStatus2.STATUS_PART_CHECK;
                            } else {
                                tmpGroup.observer = DownloadStatus2.STATUS_NO_CHECK;
                            }
                        }
                    }

                    refreshActivityStatus();
                    syncSelectedToManager();
                }
                break;
            default:
                break;
        }
        refreshView();
        // The type 1/4 branch clears pendingChapters and adds nothing, so the tip can fire only
        // after the other branches, from entries left by earlier calls.
        if (!isFull && NovelDownloadDataManager.pendingChapters.size() > 0) {
            if (activity != null) {
                activity.onDownloadTipClick();
            }
        }

        scrollToItem(item);
    }

    /**
     * 选中点击的章节及本组中其后的章节
     */
    public final void handleItemUnchecked(boolean isFull, DownloadChapter item, ChapterListState group) {
        if (item == null || group == null) {
            return;
        }

        // Done groups only scroll, with no state change.
        if (group.observer == DownloadStatus2.STATUS_DOWNLOADED || group.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
            scrollToItem(item);
            return;
        }

        if (group.chapters == null || group.chapters.size() <= 0) {
            scrollToItem(item);
            return;
        }

        // From the clicked chapter on, every selectable chapter of any type is checked; chapters
        // before it only mark the group as partly unchecked. Example: [A, B, C] all NO with B
        // clicked gives B and C YES and a PART group, while clicking A gives YES. When not isFull,
        // checked type-2 chapters are queued in the freshly cleared pendingChapters.
        synchronized (lock) {
            int index = -1;
            boolean chapterSelected = false;
            boolean chapterUnSelected = false;

            NovelDownloadDataManager.pendingChapters.clear();
            for (int indexChild = 0; indexChild < group.chapters.size(); indexChild++) {
                DownloadChapter tmp = group.chapters.get(indexChild);

                if (tmp == null) {
                    continue;
                }

                if (tmp.chapterId.equals(item.chapterId)) {
                    index = indexChild;
                }

                if (tmp.observer == DownloadStatus2.STATUS_DOWNLOADED || tmp.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                    continue;
                }

                if (index != -1) {
                    if (!isFull && tmp.chapterType == 2) {
                        NovelDownloadDataManager.pendingChapters.add(tmp);
                    }

                    tmp.observer = DownloadStatus2.STATUS_YES_CHECK;
                    chapterSelected = true;
                } else {
                    chapterUnSelected = true;
                }
            }

            if (chapterSelected && chapterUnSelected) {
                group.observer = DownloadStatus2.STATUS_PART_CHECK;
            } else {
                group.observer = chapterSelected ? DownloadStatus2.STATUS_YES_CHECK : DownloadStatus2.STATUS_NO_CHECK;
            }
            refreshActivityStatus();
            syncSelectedToManager();
        }
        refreshView();
        // A non-empty queue here means this call checked at least one type-2 chapter in a partial
        // download.
        if (!isFull && NovelDownloadDataManager.pendingChapters.size() > 0) {
            if (activity != null) {
                activity.onDownloadTipClick();
            }
        }

        scrollToItem(item);
    }

    /**
     * 设置All选中
     */
    public final void setAllCheckedState(boolean isVip, boolean isVipVideoCheck) {
        synchronized (lock) {
            for (int index = 0; index < displayItems.size(); index++) {
                RequestState item = displayItems.get(index);
                boolean needSelected = false;
                boolean needCheck = false;

                if (item instanceof ChapterListState) {
                    ChapterListState group = (ChapterListState) item;
                    if (item.observer == DownloadStatus2.STATUS_DOWNLOADED || item.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                        continue;
                    }

                    if (group.chapters == null || group.chapters.size() <= 0) {
                        continue;
                    }

                    for (int indexChild = 0; indexChild < group.chapters.size(); indexChild++) {
                        DownloadChapter childTask = group.chapters.get(indexChild);
                        if (childTask == null || childTask.observer == DownloadStatus2.STATUS_DOWNLOADED || childTask.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                            continue;
                        }

                        if (!isVipVideoCheck) {
                            if (isVip) {
                                if (childTask.chapterType == 1 || childTask.chapterType == 4 || childTask.chapterType == 2) {
                                    needCheck = true;
                                } else {
                                    needSelected = true;
                                    continue;
                                }
                            } else {
                                if (childTask.chapterType == 1 || childTask.chapterType == 4) {
                                    needCheck = true;
                                } else {
                                    needSelected = true;
                                    continue;
                                }
                            }
                        } else {
                            if (childTask.chapterType == 1) {
                                needCheck = true;
                            } else {
                                needSelected = true;
                                continue;
                            }
                        }

                        childTask.observer = DownloadStatus2.STATUS_YES_CHECK;
                    }

                    if (needCheck && !needSelected) {
                        group.observer = DownloadStatus2.STATUS_YES_CHECK;
                    } else if (needCheck) {
                        group.observer = DownloadStatus2.STATUS_PART_CHECK;
                    } else {
                        group.observer = DownloadStatus2.STATUS_NO_CHECK;
                    }
                }
            }

            refreshActivityStatus();
            syncSelectedToManager();
        }
        refreshView();
    }


    /**
     * Besides its result, it sets every chapter's parentGroup and the group's state, so bindData
     * calls it on each new group. It returns true when any chapter's ownerId equals the login id
     * ignoring case, and false when the login id is empty.
     */
    public final boolean hasCurrentItem(ChapterListState group) {
        if (group == null || group.chapters == null || group.chapters.size() <= 0) {
            return false;
        }

        final String loginId = NovelUtility.getLoginCid();
        boolean hasOwner = false;
        boolean needSelected = false;
        boolean needCheck = false;
        boolean allDownloaded = true;

        for (int index = 0; index < group.chapters.size(); index++) {
            DownloadChapter chapterTask = group.chapters.get(index);

            if (chapterTask == null) {
                continue;
            }

            chapterTask.parentGroup = group;

            if (chapterTask.observer == DownloadStatus2.STATUS_NO_CHECK) {
                needSelected = true;
            } else if (chapterTask.observer == DownloadStatus2.STATUS_YES_CHECK) {
                needCheck = true;
            }

            if (chapterTask.observer != DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                allDownloaded = false;
            }

            if (!TextUtils.isEmpty(loginId) && loginId.equalsIgnoreCase(chapterTask.ownerId)) {
                hasOwner = true;
            }
        }

        // If every chapter is CANT_NOT_CHECK the group is CANT_NOT_CHECK. Otherwise NO_CHECK and
        // YES_CHECK chapters together give PART_CHECK, only NO_CHECK gives NO_CHECK, only
        // YES_CHECK gives YES_CHECK, and anything else gives DOWNLOADED. Null chapters are ignored.
        group.observer = allDownloaded ? DownloadStatus2.STATUS_CANT_NOT_CHECK : (needSelected ? (needCheck ? DownloadStatus2.STATUS_PART_CHECK : DownloadStatus2.STATUS_NO_CHECK) : (needCheck ? DownloadStatus2.STATUS_YES_CHECK : DownloadStatus2.STATUS_DOWNLOADED));
        return hasOwner;
    }

    /**
     * 缓存中该书的章节是否都已下载或不可选
     */
    public boolean isAllDownloaded(String bookId) {
        // Also true when nothing is cached for bookId. Every chapter is scanned, with no early
        // exit.
        BookCacheEntry downloadBatch = NovelDownloadDataManager.getCachedBook(bookId);
        boolean allDone = true;
        if (downloadBatch != null && downloadBatch.chapters != null) {
            for (DownloadChapter chapter : downloadBatch.chapters) {
                if (chapter.observer != DownloadStatus2.STATUS_DOWNLOADED && chapter.observer != DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                    allDone = false;
                }
            }
        }
        return allDone;
    }

    public final void refreshView() {
        // Rebinds every row, since state changes can touch many groups and chapters at once; the
        // activity then rechecks its chapter scroll.
        notifyDataSetChanged();
        if (activity != null) {
            activity.checkChapterScroll();
        }
    }

    /**
     * Runs only with a non-empty selected id, restored network, and a non-empty chaptersByBook
     * list stored under activity.getSelectedChapterIds(). Every selectable chapter whose non-empty
     * key is in that list is checked, others only mark the group partly selected, and nothing is
     * unchecked. Example: saved key k1 and a group [k1 NO, k2 NO] give k1 YES and a PART group.
     * The first match in row order becomes the scroll target.
     */
    public void restoreSelection() {
        if (activity == null || TextUtils.isEmpty(activity.getSelectedChapterIds())) {
            return;
        }

        if (!activity.isNetworkRestored()) {
            return;
        }

        DownloadChapter itemScroll = null;

        String currentBook = activity.getSelectedChapterIds();
        if (NovelDownloadDataManager.chaptersByBook == null || NovelDownloadDataManager.chaptersByBook.size() <= 0) {
            return;
        }

        ArrayList<DownloadChapter> list = NovelDownloadDataManager.chaptersByBook.get(currentBook);
        if (list == null || list.size() <= 0) {
            return;
        }

        HashSet<String> keysCurrent = new HashSet<>();
        for (DownloadChapter chapter : list) {
            if (chapter != null) {
                if (TextUtils.isEmpty(chapter.key)) {
                    continue;
                }

                keysCurrent.add(chapter.key);
            }
        }

        if (keysCurrent.isEmpty()) {
            return;
        }

        synchronized (lock) {
            for (int index = 0; index < displayItems.size(); index++) {
                RequestState item = displayItems.get(index);
                boolean needSelected = false;
                boolean needCheck = false;

                if (item instanceof ChapterListState) {
                    ChapterListState group = (ChapterListState) item;
                    if (item.observer == DownloadStatus2.STATUS_DOWNLOADED || item.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                        continue;
                    }

                    if (group.chapters == null || group.chapters.size() <= 0) {
                        continue;
                    }

                    for (int indexChild = 0; indexChild < group.chapters.size(); indexChild++) {
                        DownloadChapter chapterTask = group.chapters.get(indexChild);
                        if (chapterTask == null || chapterTask.observer == DownloadStatus2.STATUS_DOWNLOADED || chapterTask.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                            continue;
                        }

                        if (TextUtils.isEmpty(chapterTask.key)) {
                            continue;
                        }

                        if (keysCurrent.contains(chapterTask.key)) {
                            chapterTask.observer = DownloadStatus2.STATUS_YES_CHECK;
                            if (itemScroll == null) {
                                itemScroll = chapterTask;
                            }
                            needCheck = true;
                        } else {
                            needSelected = true;
                        }
                    }

                    if (needCheck && !needSelected) {
                        group.observer = DownloadStatus2.STATUS_YES_CHECK;
                    } else if (needCheck) {
                        group.observer = DownloadStatus2.STATUS_PART_CHECK;
                    } else {
                        group.observer = DownloadStatus2.STATUS_NO_CHECK;
                    }
                }

            }

            refreshActivityStatus();
            syncSelectedToManager();
        }

        refreshView();

        // With no match itemScroll is null and scrollToItem returns at once.
        scrollToItem(itemScroll);

        // Cleared for every book, so hasPendingSelection then returns false and the restore runs
        // only once.
        NovelDownloadDataManager.chaptersByBook.clear();
    }


    public ArrayList<DownloadChapter> getSelectedItems() {
        // Returns the manager's list itself, as syncSelectedToManager last built it.
        return NovelDownloadDataManager.getChapterList();
    }

    /**
     * False with no bound batch, and true only when batchFlag is 1. While true, setGroupChecked
     * and setAllStatus do not queue checked type-2 chapters in pendingChapters.
     */
    public boolean isBatchFlagSet() {
        BookCacheEntry downloadBatch = currentBatch;
        if (downloadBatch == null) {
            return false;
        }

        return downloadBatch.batchFlag == 1;
    }

    /**
     * 当前书是否有待恢复的选中章节
     */
    public boolean hasPendingSelection() {
        // Makes the same early checks as restoreSelection except its test for non-empty keys, so a
        // list whose chapters all lack a key still gives true here.
        if (activity == null || TextUtils.isEmpty(activity.getSelectedChapterIds())) {
            return false;
        }

        if (!activity.isNetworkRestored()) {
            return false;
        }

        String currentBook = activity.getSelectedChapterIds();
        if (NovelDownloadDataManager.chaptersByBook == null || NovelDownloadDataManager.chaptersByBook.size() <= 0) {
            return false;
        }

        ArrayList<DownloadChapter> list = NovelDownloadDataManager.chaptersByBook.get(currentBook);
        return list != null && list.size() > 0;
    }

    /**
     * Expands the group and then scrolls so its row is on screen. If position is above the first
     * visible child it jumps there; if it is visible, it scrolls by that child's top so the row
     * aligns with the list top (for example, first 4 and position 6 use child 2). A position below
     * the last visible child causes no scroll.
     */
    public void insertGroupItems(int position, ChapterListState group) {
        if (group != null && group.chapters != null) {
            insertItems(group.chapters, position);
            DownloadStatusListener downloadStatusListener = listState;
            int first = downloadStatusListener.activity.downloadListView.getChildAdapterPosition(downloadStatusListener.activity.downloadListView.getChildAt(0));
            int last = downloadStatusListener.activity.downloadListView.getChildAdapterPosition(downloadStatusListener.activity.downloadListView.getChildAt(downloadStatusListener.activity.downloadListView.getChildCount() - 1));

            if (position < first) {
                downloadStatusListener.activity.downloadListView.scrollToPosition(position);
            } else if (position <= last) {
                int index = position - first;
                if (index >= 0 && index < downloadStatusListener.activity.downloadListView.getChildCount()) {
                    int top = downloadStatusListener.activity.downloadListView.getChildAt(index).getTop();
                    downloadStatusListener.activity.downloadListView.scrollBy(0, top);
                }
            }
        }
    }

    /**
     * Book whose chapters the list shows.
     */
    public String bookId;

    /**
     * reload passes this id to loadData.
     */
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Set once the first bound batch has been shown (BindDataTask).
     */
    public boolean shown;

    /**
     * True until the first bound batch has been shown: that showing selects all chapters.
     */
    public boolean isFirstLoad() {
        return !shown;
    }

    /**
     * Goes through loadData, so it rebinds from the cache and asks the activity for VIP data
     * again.
     */
    public void reload() {
        loadData(bookId);
    }

    /**
     * True when a chapter of the bound batch can still be checked.
     */
    public boolean hasSelectableChapters() {
        // Only NO_CHECK counts, so a batch whose selectable chapters are all YES_CHECK returns
        // false; it returns true at the first unchecked one found.
        if (currentBatch == null || currentBatch.chapters == null) {
            return false;
        }
        for (DownloadChapter chapter : currentBatch.chapters) {
            if (chapter != null && chapter.observer == DownloadStatus2.STATUS_NO_CHECK) {
                return true;
            }
        }
        return false;
    }
}
