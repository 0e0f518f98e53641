/*
 * Turns a chapter-based book into one flat, ordered list of page items for a list-based scrolling
 * reader, and supplies a view for each one: a rendered text page, a loading or error page, a pay
 * or login prompt, an ad, a chapter-end view or a book-tail thanks view. Chapter requests go
 * through requestChapter to the cache thread. loadPage decides whether a chapter gets a pay,
 * data-failure or empty placeholder or is paginated by onContentLoaded, and each page enters
 * pageItems in order through addPageItem. refreshPageList posts a snapshot of pageItems to the UI
 * thread, while getCount, getItem and getView read the separate chapters list under lock. Text
 * pages are drawn into bitmaps by scheduleRender and kept, keyed by PageKey, until
 * renderPagesAndRecycle, resetAndRequest or recycle2 drops them; setPageSize must give positive
 * sizes before any rendering.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import app.reader.lite.core.ItemStatus;
import reader.core.view.page.model.PageFrame;
import app.reader.model.CommentItem;
import app.reader.model.CommentType;
import reader.core.view.text.page.PageCollection;
import engine.text.page.model.state.ChapterLoadState;
import reader.core.view.platform.android.library.AndroidLibraryHost;
import reader.core.ui.page.shift.view.BitmapState;
import reader.controller.ChapterLoader;
import reader.controller.DefaultChapterLoader;
import reader.controller.ReaderController;

public class PageAdapter extends BaseAdapter {
    /**
     * Shared by every adapter instance because it is static. It counts the bitmaps created since
     * scheduleRender last forced a garbage collection.
     */
    public static AtomicInteger bitmapCreateCount = new AtomicInteger(0);
    /**
     * The empty-page layout last bound by getEmptyPageView, or null. getView clears it for pay,
     * ad, tail and chapter-end pages, and bindEmptyView works on it.
     */
    public RelativeLayout currentEmptyView;
    /**
     * Page size from setPageSize, used both as the bitmap size in scheduleRender and as the list
     * item size in getView. It stays 0 until set.
     */
    public int pageWidth;
    /**
     * Worker that receives CacheRequest objects from requestChapter. It is null after
     * stopCacheThread, so startCacheThread builds a new one.
     */
    public CacheThread cacheThread;
    /**
     * Set only through setLastClearTime; requestChapter compares the current time with it to
     * decide whether to replace the cache thread.
     */
    public long lastClearTime;
    public int pageHeight;
    /**
     * The one loading timeout scheduled on the list. getContentPageView removes the previous task
     * from the parent before it creates the next one, so an old task cannot fire after its view
     * has been rebound.
     */
    public Runnable loadingTimeoutTask;
    /**
     * Keeps the reader_loading show event to one log per showing of the empty page. getView and
     * getContentPageView reset it to false.
     */
    public boolean loadingShown;
    /**
     * Position most recently passed to getView; getAdPageView reads the item after it.
     */
    public int currentPosition;
    /**
     * Page items that back getCount, getItem and getView. The whole list is swapped in through
     * setChapters and read under lock.
     */
    public CopyOnWriteArrayList<CommentItem> chapters = new CopyOnWriteArrayList<>();
    /**
     * Maps a "chapterIndex:positionKey" string to a list position. The jump and ad insertion
     * methods look positions up here.
     */
    public ConcurrentHashMap<String, Integer> chapterIndexByKey = new ConcurrentHashMap<>();
    /**
     * Working page list that addPageItem keeps in reading order and the ad insertion methods edit.
     * The UI sees it only through the snapshot that refreshPageList posts.
     */
    public CopyOnWriteArrayList<CommentItem> pageItems = new CopyOnWriteArrayList<>();
    /**
     * True after stopCacheThread, so recycle2 does not stop the thread a second time;
     * startCacheThread sets it back to false.
     */
    public boolean cacheStopped = false;
    /**
     * Guards reads of chapters in getItem, getCount and hasNoItems, the clearing in recycle2 and
     * the render-and-drop pass in renderPagesAndRecycle.
     */
    public final Object lock = new Object();
    /**
     * True while a content page shows its loading layout instead of a bitmap. The view builders
     * set it to false once a final view is chosen.
     */
    public boolean contentLoading = true;
    /**
     * Message 1 is a countdown tick that getEmptyPageView sends 1000 ms ahead and stopCountdown
     * removes; recycle2 removes message 0.
     */
    public Handler uiHandler = new PageAdapterHandler(this);
    public ShiftPageViewController readerController;
    /**
     * Chapter index and position key that resetAndRequest falls back to when it is given -1. The
     * constructor seeds them from the reader's current view.
     */
    public int currentChapterIndex;
    public String currentChapterId;
    /**
     * Page bitmaps and their render states, both keyed by the item's PageKey. getContentPageView
     * shows a bitmap only when its state is ready, and recycle2 sets both maps to null.
     */
    public ConcurrentHashMap<PageKey, Bitmap> pageBitmaps;
    public ConcurrentHashMap<PageKey, BitmapState> pageStates;
    /**
     * Chapters that currently hold an Empty placeholder page; addPageItem lets this list hold at
     * most one chapter.
     */
    public CopyOnWriteArrayList<Integer> chapterIndexList;
    /**
     * Chapters that already have a Failed_Pay page. loadPage adds the pay page on the first load
     * of such a chapter and moves on to its content on the next load.
     */
    public ConcurrentLinkedQueue<Integer> payFailedQueue;
    /**
     * Chapters that already have a Failed_Data page, so that addDataFailed adds at most one per
     * chapter.
     */
    public ConcurrentLinkedQueue<Integer> dataFailedQueue;
    /**
     * The chapter index of each page whose PageKey is not empty, rebuilt by refreshPageList, so an
     * index repeats once per page. loadPage treats a listed chapter as already loaded.
     */
    public CopyOnWriteArrayList<Integer> readyIndexList;
    /**
     * Holds at most one "chapter:position" jump key whose second part is read as a paragraph
     * number, because jumpToChapterKey clears the map before each put. addPageItem and
     * tryJumpToTarget read it.
     */
    public ConcurrentHashMap<String, Boolean> pendingJumpKeys;

    /**
     * Takes the starting chapter from the global reader's current view when both exist, so a later
     * resetAndRequest with -1 reloads that chapter. The cache thread starts last, and starting it
     * does nothing while ShiftPageViewController.isShiftAvailable() is false.
     */
    public PageAdapter(ShiftPageViewController controller) {
        readerController = controller;
        ReaderController reader = (ReaderController) ReaderHolder.instance;
        if (reader != null) {
            PageCollection menuHolder = reader.getCurrentView();
            if (menuHolder != null) {
                currentChapterIndex = menuHolder.pageState.index;
                currentChapterId = menuHolder.getPositionKey();
            }
        }
        pageBitmaps = new ConcurrentHashMap<>();
        pageStates = new ConcurrentHashMap<>();
        chapterIndexList = new CopyOnWriteArrayList<>();
        payFailedQueue = new ConcurrentLinkedQueue<>();
        dataFailedQueue = new ConcurrentLinkedQueue<>();
        readyIndexList = new CopyOnWriteArrayList<>();
        pendingJumpKeys = new ConcurrentHashMap<>();
        startCacheThread();
    }

    /**
     * These static accessors give helper classes direct access to the adapter's fields; each
     * setter returns the value it stores.
     */
    public static CopyOnWriteArrayList setChapters(PageAdapter adapter, CopyOnWriteArrayList list) {
        adapter.chapters = list;
        return list;
    }

    /** Makes item's chapter the adapter's current one (after a jump back into the previous chapter). */
    public static void copyChapterRef(PageAdapter adapter, CommentItem item) {
        adapter.currentChapterIndex = item.chapterIndex;
        adapter.currentChapterId = item.chapterKey;
    }

    public static void runPendingJump(PageAdapter adapter) {
        adapter.tryJumpToTarget();
    }

    public static RelativeLayout setCurrentEmptyView(PageAdapter adapter, RelativeLayout layout) {
        adapter.currentEmptyView = layout;
        return layout;
    }

    public static String getCurrentChapterId(PageAdapter adapter) {
        return adapter.currentChapterId;
    }

    public static ConcurrentHashMap getChapterIndexByKey(PageAdapter adapter) {
        return adapter.chapterIndexByKey;
    }

    public static Handler getUiHandler(PageAdapter adapter) {
        return adapter.uiHandler;
    }

    public static boolean setLoadingShown(PageAdapter adapter, boolean loadingShown) {
        adapter.loadingShown = loadingShown;
        return loadingShown;
    }

    public static int getPageHeight(PageAdapter adapter) {
        return adapter.pageHeight;
    }

    public static int getCurrentChapterIndex(PageAdapter adapter) {
        return adapter.currentChapterIndex;
    }

    public static boolean isContentLoading(PageAdapter adapter) {
        return adapter.contentLoading;
    }

    public static RelativeLayout getCurrentEmptyView(PageAdapter adapter) {
        return adapter.currentEmptyView;
    }

    /**
     * Logs the reader_loading show event only while loadingShown is false and leaves the flag
     * unchanged, so the caller must set it to stop a second log.
     */
    public static void logLoadingShown(PageAdapter adapter) {
        if (!adapter.loadingShown) {
            BookLookup.logReaderEvent("", "show", "reader_loading", "reader_loading_page", "");
        }
    }

    public static CopyOnWriteArrayList getChapters(PageAdapter adapter) {
        return adapter.chapters;
    }

    /**
     * Removes the queued tick and sets AdUtils.pageCounter to -1. This also keeps getEmptyPageView
     * from queueing a new tick, because it only ticks while the counter is 0 or more.
     */
    public static void stopCountdown(PageAdapter adapter) {
        adapter.uiHandler.removeMessages(1);
        AdUtils.pageCounter = -1;
    }

    public static ConcurrentHashMap setPageBitmaps(PageAdapter adapter, ConcurrentHashMap map) {
        adapter.pageBitmaps = map;
        return map;
    }

    public static boolean setContentLoading(PageAdapter adapter, boolean contentLoading) {
        adapter.contentLoading = contentLoading;
        return contentLoading;
    }

    public static ConcurrentHashMap getPageStates(PageAdapter adapter) {
        return adapter.pageStates;
    }

    public static void scheduleRenderFor(PageAdapter adapter, CommentItem item) {
        adapter.scheduleRender(item);
    }

    /**
     * Returns the book model of the reader's current view, or null when either the reader or its
     * current view is missing.
     */
    public static BookModel getPageProvider() {
        ReaderController reader = (ReaderController) ReaderHolder.instance;
        if (reader == null) {
            return null;
        }
        PageCollection menuHolder = reader.getCurrentView();
        if (menuHolder == null) {
            return null;
        }
        return menuHolder.bookModel;
    }

    public static Object getLock(PageAdapter adapter) {
        return adapter.lock;
    }

    public static int getCurrentPosition(PageAdapter adapter) {
        return adapter.currentPosition;
    }

    public static ShiftPageViewController getReaderController(PageAdapter adapter) {
        return adapter.readerController;
    }

    public static long setLastClearTime(PageAdapter adapter, long time) {
        adapter.lastClearTime = time;
        return time;
    }

    public static int getPageWidth(PageAdapter adapter) {
        return adapter.pageWidth;
    }

    public static ConcurrentHashMap setPageStates(PageAdapter adapter, ConcurrentHashMap pageStates) {
        adapter.pageStates = pageStates;
        return pageStates;
    }

    public static ConcurrentHashMap getPageBitmaps(PageAdapter adapter) {
        return adapter.pageBitmaps;
    }

    public static boolean checkBookEndPage(PageAdapter adapter, CommentItem item) {
        return adapter.isBookEndPage(item);
    }

    /**
     * Builds the prompt view for pay page types 1, 2 and 3. The ad provider builds it from the
     * chapter's spec when the provider, model, item and spec all exist; otherwise the inflated
     * empty layout with a click listener is used.
     */
    public final View createPayView(ViewGroup parent, CommentItem item, int itemType) {
        ReaderController reader = (ReaderController) ReaderHolder.instance;
        PayViewHolder holder = new PayViewHolder(this);
        AdProvider adProvider = ConfigReader.getInstance(parent.getContext()).adProvider;
        ResourceSpec chapterSpec;
        View view;
        if (adProvider != null && getPageProvider() != null && item != null
                && (chapterSpec = getPageProvider().getChapter(item.chapterIndex)) != null) {
            // Writes the status onto the spec object that getChapter returned, before the view is
            // built from it. Type 3 asks for a login and the other types ask for payment.
            chapterSpec.status = ItemStatus.STATUS_NOT_PAY;
            if (itemType == 3) {
                chapterSpec.status = ItemStatus.STATUS_NOT_LOGIN;
            }
            // A spec for a different chapter than the item yields no provider view, so the empty
            // layout is used instead.
            if (item.chapterIndex == chapterSpec.chapterIndex) {
                view = adProvider.createPayView(parent.getContext(), chapterSpec);
                // A view that still sits in another parent cannot be added to the list row, so it
                // is detached first. AdapterView parents are left alone because AdapterView does
                // not support removeView.
                ViewGroup viewParent = (ViewGroup) view.getParent();
                if (viewParent != null && !(viewParent instanceof AdapterView)) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                view = null;
            }
            if (view != null) {
                view.setTag(holder);
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).setDescendantFocusability(393216);
                }
            }
        } else {
            view = null;
        }
        // Fallback page: a tap goes to PayEmptyClickListener, and the view takes the reader's page
        // color. Without a reader it gets neither.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            if (reader != null) {
                view.setOnClickListener(new PayEmptyClickListener(this, reader, item));
                view.setBackgroundColor(reader.getPageColor());
            }
        }
        return view;
    }

    /**
     * Returns the book-tail thanks view from BookTailThanksManager after binding the current book
     * and rebuilding the view. It logs the thankful show event when it returns either the
     * manager's view or a convertView tagged with it.
     */
    public final View getBookTailView(View convertView, ViewGroup parent, CommentItem item) {
        ReaderController reader = (ReaderController) ReaderHolder.instance;
        if (reader != null) {
            PageCollection source = reader.getCurrentView();
            if (source != null) {
                BookTailThanksManager.getInstance().setBook(source.currentBook);
            }
        }

        BookTailThanksManager manager = BookTailThanksManager.getInstance();
        // Clearing thanksView before inflateThanksView makes every call rebuild the view and
        // refresh its text style.
        manager.thanksView = null;
        manager.inflateThanksView();
        manager.updateTextStyle();
        View thankYouView = manager.thanksView;

        // A recycled row is reused only if its tag is the very object the manager now holds,
        // compared by identity.
        if (convertView != null && convertView.getTag() == thankYouView) {
            BookLookup.logReaderEvent("novel", "show", "thankful", "lastpage", "");
            return convertView;
        }

        if (thankYouView != null) {
            // Tagging the view with itself lets the identity check above recognize it when the
            // list hands it back.
            thankYouView.setTag(thankYouView);
            BookLookup.logReaderEvent("novel", "show", "thankful", "lastpage", "");
            convertView = thankYouView;
        }

        AppLog2.d("adinside", "return convertView = " + convertView);
        // With no thanks view, the given convertView is returned unchanged, and it may be null.
        return convertView;
    }

    /**
     * Makes an AD item in the given chapter whose page and start keys copy those of existingItem,
     * so ordering by key places it beside that page. With a null existingItem both keys keep their
     * defaults.
     */
    public final CommentItem createPageItem(CommentItem existingItem, int chapterIdx) {
        CommentItem chapterItem = new CommentItem();
        chapterItem.chapterIndex = chapterIdx;
        if (existingItem != null) {
            chapterItem.pageKey.moveTo(existingItem.pageKey);
            chapterItem.startKey.moveTo(existingItem.startKey);
        }
        chapterItem.type = CommentType.AD;
        return chapterItem;
    }

    /**
     * Drops every cached bitmap, state, queue, list and cached row view, publishes the emptied
     * list, restarts the cache thread and then requests the chapter again.
     */
    public void resetAndRequest(int index, String position) {
        if (pageStates != null) {
            pageStates.clear();
        }
        if (pageBitmaps != null) {
            pageBitmaps.clear();
        }
        // An index of -1 means reload the current chapter. Both the index and the position are
        // replaced, so the position argument is ignored in that case.
        if (index == -1) {
            index = currentChapterIndex;
            position = currentChapterId;
        }
        if (payFailedQueue != null) {
            payFailedQueue.clear();
        }
        if (dataFailedQueue != null) {
            dataFailedQueue.clear();
        }
        if (chapterIndexList != null) {
            chapterIndexList.clear();
        }
        if (readyIndexList != null) {
            readyIndexList.clear();
        }
        if (pageItems != null) {
            pageItems.clear();
        }
        if (chapterIndexByKey != null) {
            chapterIndexByKey.clear();
        }
        // Rows cached by item in PageViewCache are evicted along with the items they were made
        // for.
        LruCache<CommentItem, View> cache = PageViewCache.getInstance().cache;
        if (cache != null) {
            cache.evictAll();
        }
        // Publishing the empty list at once clears readyIndexList and gives the UI an empty
        // snapshot before new pages arrive.
        refreshPageList(false);
        // startCacheThread builds a thread only when none exists, so restart is called on the one
        // that survives.
        startCacheThread();
        if (cacheThread != null) {
            cacheThread.restart();
        }
        // If the current chapter index was itself -1, the request falls back to chapter 0.
        int targetIndex = index == -1 ? 0 : index;
        // Resetting lastBackwardPosition means isChapterInRange accepts the previous chapter only
        // after it is set again.
        ShiftPageViewController.lastBackwardPosition = -1;
        requestChapter(targetIndex, position);
    }

    /**
     * Tells the thread to stop, then interrupts it so a blocking wait wakes up, and drops the
     * reference so that startCacheThread creates a fresh thread. cacheStopped is set even when no
     * thread existed.
     */
    public void stopCacheThread() {
        if (cacheThread != null) {
            cacheThread.stopWorking();
            cacheThread.interrupt();
            cacheThread = null;
        }
        cacheStopped = true;
    }

    /** The host's ad show state (0 show, 1 to, 2 from, 3 hide) in the scroll reader: record it and redraw the pages. */
    public void notifyAdState(int state) {
        BrightnessPanel.getInstance().setState(state);
        notifyDataChangedOnUiThread();
    }

    /**
     * Posts NotifyDataChangedTask to the reader activity's UI thread; nothing happens while there
     * is no activity.
     */
    public void notifyDataChangedOnUiThread() {
        Activity fbReader = AdUtils.getFbReader();
        if (fbReader != null) {
            fbReader.runOnUiThread(new NotifyDataChangedTask(this));
        }
    }

    /**
     * Creates a page-sized bitmap and passes it with the item to the widget, together with a
     * RenderCallback for the result. Drawing is skipped for Failed_Pay items, and for Empty items
     * while the page model's content is NovelContent. Those cases, and a missing host or main
     * window, only log the ready event.
     */
    public final void scheduleRender(CommentItem item) {
        AndroidLibraryHost fbReader = (AndroidLibraryHost) ZLibrary.Instance();
        if (fbReader != null && fbReader.getMainWindow() != null) {
            CommentType type = item.type;
            if (type != CommentType.Failed_Pay && (type != CommentType.Empty
                    || !(AdUtils.getPageModel().content instanceof NovelContent))) {
                ZLAndroidWidget widget = fbReader.getWidget();
                if (widget == null) {
                    return;
                }
                // Memory is reclaimed once more than 10 bitmaps have been counted, and then the
                // counter resets. The first call happens before the 12th bitmap and later ones
                // every 11th, because the reset to 0 is followed by this call's own increment to
                // 1.
                if (bitmapCreateCount.intValue() > 10) {
                    System.gc();
                    bitmapCreateCount.set(0);
                }
                // pageStates is rebuilt here because recycle2 sets it to null.
                if (pageStates == null) {
                    pageStates = new ConcurrentHashMap<>();
                }
                if (pageStates == null) {
                    pageStates = new ConcurrentHashMap<>();
                }
                try {
                    long startTime = System.currentTimeMillis();
                    // Bitmap.createBitmap rejects a width or height of 0, so setPageSize must
                    // first have run with positive values.
                    Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, ImageConfig.DEFAULT_CONFIG);
                    AppLog2.d("ShiftPageViewController", "createBitmap time: --> " + (System.currentTimeMillis() - startTime));
                    if (item.pageKey.page != null) {
                        AppLog2.d("ShiftPageViewController", "create bitmap, content:" + item.pageKey.page.getElement(0));
                    }
                    bitmapCreateCount.incrementAndGet();
                    widget.setPageBitmap(item, bitmap, new RenderCallback(this, item, bitmap));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // Running out of memory resets everything and reloads the current chapter.
                    // Because the index is -1, resetAndRequest substitutes currentChapterId, and
                    // the position built here goes unused.
                    resetAndRequest(-1, BookModel.formatPosition(0, 0, 0));
                    System.gc();
                }
                return;
            }
        }
        ReaderAnalytics.logReaderStart("listview", "ready");
    }

    /**
     * Decides what one chapter adds to the page list, and returns true when the chapter is handled
     * or already loaded. The checks run in this order: already ready, a chapter spec present, an
     * empty modelList, a network data failure, content available, and otherwise an Empty
     * placeholder plus a download. An OutOfMemoryError clears the controller's page states; it and
     * any other exception end in false.
     */
    public boolean loadPage(int chapterIndex, String position) {
        FBReader fbReader = AdUtils.getFbReader();
        if (fbReader != null) {
            // The seek bar refresh is posted on every call, even for a negative index.
            fbReader.runOnUiThread(new SeekBarRefreshTask(fbReader));
        }
        if (chapterIndex < 0) {
            return false;
        }
        try {
            // recycle2 sets these collections to null, so they are rebuilt before use.
            if (readyIndexList == null) {
                readyIndexList = new CopyOnWriteArrayList<>();
            }
            if (payFailedQueue == null) {
                payFailedQueue = new ConcurrentLinkedQueue<>();
            }
            if (dataFailedQueue == null) {
                dataFailedQueue = new ConcurrentLinkedQueue<>();
            }
            if (chapterIndexList == null) {
                chapterIndexList = new CopyOnWriteArrayList<>();
            }
            // A chapter that already has a non-empty page in the list needs no further work.
            if (readyIndexList.contains(chapterIndex)) {
                return true;
            }
            if (chapters != null) {
                ReaderController reader = (ReaderController) ReaderHolder.instance;
                if (reader == null) {
                    return false;
                }
                CommentItem placeholder = new CommentItem();
                placeholder.chapterIndex = chapterIndex;
                BookModel model = getPageProvider();
                // A contentLength of -1 or a null pageKey means the chapter text is not available
                // yet. An empty position starts the search at formatPosition(0, 0, 0).
                int contentLength = model.getChapterTextLength(chapterIndex);
                PageKey pageKey = model.findPosition(chapterIndex,
                        TextUtils.isEmpty(position) ? BookModel.formatPosition(0, 0, 0) : position);
                ResourceSpec savedChapter;
                // When the auto_buy bridge value is "1", the spec lookup is skipped and the
                // chapter goes straight to the content checks.
                if (!TextUtils.equals(AdUtils.getNovelBridgeValue("auto_buy"), "1")) {
                    savedChapter = model.getChapter(chapterIndex);
                } else {
                    savedChapter = null;
                }
                // A chapter spec sends the chapter through the pay page. For chapter 5: the first
                // call finds 5 missing from payFailedQueue, records it and adds a Failed_Pay page.
                // A later call finds 5 recorded and either paginates the content, if it has
                // arrived, or shows the load failure.
                if (savedChapter != null) {
                    // The spec chapter is prefetched only when it is not the current chapter and
                    // both the prefetch flag and shift availability hold.
                    if (savedChapter.chapterIndex != currentChapterIndex && RuntimeFlags.enablePayPrefetch
                            && ShiftPageViewController.isShiftAvailable()) {
                        reader.downloadChapter(savedChapter.chapterIndex);
                    }
                    // The chapter is recorded before addPageItem runs. The failed-queue check
                    // there then removes every page this chapter already had, so the pay page
                    // replaces them.
                    if (!payFailedQueue.contains(chapterIndex)) {
                        payFailedQueue.add(chapterIndex);
                        placeholder.type = CommentType.Failed_Pay;
                        addPageItem(placeholder, false, chapterIndex);
                        return true;
                    }
                    if (contentLength != -1 && pageKey != null) {
                        onContentLoaded(chapterIndex, placeholder, pageKey);
                        return true;
                    }
                    ShiftPageViewController controller = readerController;
                    if (controller != null) {
                        controller.showLoadFailure();
                    }
                    return false;
                }
                // A model with an empty modelList gets one Empty placeholder, and the chapter is
                // downloaded either way.
                if (model.modelList.size() == 0) {
                    if (!chapterIndexList.contains(chapterIndex)) {
                        placeholder.type = CommentType.Empty;
                        if (addPageItem(placeholder, true, chapterIndex) != -1) {
                            AppLog2.d("ShiftPageViewController", "add empty page" + chapterIndex);
                        }
                    }
                    AppLog2.d("ShiftPageViewController", "request content");
                    reader.downloadChapter(chapterIndex);
                    return true;
                }
                // A network data error with no page key gives a single Failed_Data page and no
                // download.
                if (pageKey == null && model.getStyleAt(chapterIndex) == ChapterLoadState.FAILED_NETWORK_DATA_ERROR) {
                    addDataFailed(placeholder, chapterIndex);
                    return true;
                }
                // The content is available, so the chapter is paginated. Then the interval ads and
                // the ad after the chapter's last page are placed; both ad steps act only on pages
                // already in pageItems.
                if (contentLength != -1 && pageKey != null) {
                    onContentLoaded(chapterIndex, placeholder, pageKey);
                    insertAdPageAtInterval(chapterIndex);
                    insertAdPageAfter(chapterIndex);
                    return true;
                }
                AppLog2.d("ShiftPageViewController", "empty chapterIndexList:" + Arrays.toString(chapterIndexList.toArray()));
                // Otherwise the chapter gets an Empty placeholder if it has none, and a download
                // starts. addPageItem refuses a second placeholder while any chapter holds one.
                if (!chapterIndexList.contains(chapterIndex)) {
                    placeholder.type = CommentType.Empty;
                    if (addPageItem(placeholder, true, chapterIndex) != -1) {
                        AppLog2.d("ShiftPageViewController", "add empty page" + chapterIndex);
                        AppLog2.d("ShiftPageViewController", "request content");
                        reader.downloadChapter(chapterIndex);
                    }
                }
                reader.downloadChapter(chapterIndex);
                return true;
            }
            return false;
        } catch (OutOfMemoryError e) {
            if (readerController != null) {
                readerController.clearPageStates();
            }
            System.gc();
            e.printStackTrace();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Inserts one AD item after the last page of chapterIndex. That page is the first one in the
     * chapter whose successor is in chapterIndex + 1; when no such pair exists, the scan ends on
     * the list's last item, whatever its chapter. Example: chapters [3, 3, 4, 4] with chapterIndex
     * 3 pick position 1. Nothing is added during voice playback, when the chapter needs no ad, or
     * when the chosen item is already an AD.
     */
    public void insertAdPage(int chapterIndex) {
        if (AdUtils.isVoicePlaying() || !AdUtils.isNeedShowAd(MathUtils.getCidAt(chapterIndex))) {
            return;
        }
        if (pageItems != null && pageItems.size() != 0) {
            CommentItem targetItem = null;
            if (pageItems != null && pageItems.size() != 0) {
                for (int index = 0; index < pageItems.size(); ++index) {
                    CommentItem current = pageItems.get(index);
                    CommentItem next = null;
                    if (index + 1 < pageItems.size()) {
                        next = pageItems.get(index + 1);
                    }
                    if (next != null && (current.chapterIndex != chapterIndex || next.chapterIndex != chapterIndex + 1)) continue;
                    targetItem = current;
                    break;
                }
            }
            CommentItem adItem = createPageItem(targetItem, chapterIndex);
            if (targetItem == null || targetItem.type == CommentType.AD) {
                return;
            }
            // The insert position comes from chapterIndexByKey, not from the scan index, so the
            // map must already hold the target's key.
            int pos = chapterIndexByKey.get(targetItem.chapterIndex + ":" + targetItem.positionKey);
            pageItems.add(pos + 1, adItem);
            refreshPageList(false);
        }
    }

    /**
     * Resolves the pending jump once its page is in the displayed list. The key's first part is
     * the chapter and its second part a paragraph; a page matches when it is in that chapter and
     * starts 0 to 19 paragraphs after the target. Example: target "7:30" matches a chapter-7 page
     * that starts at paragraph 30 through 49, and the first match in list order wins. Parse errors
     * are logged, and the key stays pending.
     */
    public final synchronized void tryJumpToTarget() {
        // With payment prefetch on and preview off, pending jumps are dropped instead of resolved.
        if (RuntimeFlags.enablePayPrefetch && !RuntimeFlags.isPreviewEnabled) {
            pendingJumpKeys.clear();
            return;
        }
        if (pendingJumpKeys != null && pendingJumpKeys.size() > 0) {
            Iterator<String> iterator = ((AbstractMap<String, Boolean>) pendingJumpKeys).keySet().iterator();
            if (iterator.hasNext()) {
                String targetKey = iterator.next();
                String[] targetKeyParts = targetKey.split(":");
                if (targetKeyParts != null && targetKeyParts.length > 0) {
                    try {
                        int targetChapter = Integer.parseInt(targetKeyParts[0]);
                        int targetParagraph = Integer.parseInt(targetKeyParts[1]);
                        for (CommentItem item : chapters) {
                            String positionKey = item.chapterIndex + ":" + item.positionKey;
                            String[] positionKeyParts = positionKey.split(":");
                            if (positionKeyParts != null && positionKeyParts.length > 0) {
                                int creatingChapter = Integer.parseInt(positionKeyParts[0]);
                                int paraIndex = Integer.parseInt(positionKeyParts[1]);
                                // When the settings ask for it, the paragraph comes from the
                                // page's PageKey instead of its position string.
                                if (ReaderSettings.getInstance().useParagraphIndex()) {
                                    PageKey pageKey = item.pageKey;
                                    if (pageKey != null) {
                                        paraIndex = pageKey.getParagraphIndex();
                                    }
                                }
                                int offset = targetParagraph - paraIndex;
                                if (targetChapter == creatingChapter && offset <= 0 && Math.abs(offset) < 20) {
                                    // The position from chapterIndexByKey serves both as the
                                    // controller's target and as the index for picking the item
                                    // from pageItems.
                                    int targetPageIndex = chapterIndexByKey.get(positionKey).intValue();
                                    ShiftPageViewController controller = readerController;
                                    if (controller != null) {
                                        controller.showPageOnUi(targetPageIndex);
                                        pendingJumpKeys.remove(targetKey);
                                        pendingJumpKeys.clear();
                                        scheduleRender(pageItems.get(targetPageIndex));
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLog2.e("ShiftPageViewController",
                                StringHelper.newBuilder("jump error").append(e.getMessage()).toString());
                    }
                }
            }
        }
    }

    /**
     * Binds a text page row: a FrameLayout that holds the page bitmap, a loading layout and a
     * hidden error layout with a reload button. A ready bitmap is shown at once. Otherwise the
     * loading layout shows, nearby pages are rendered, and a timeout is posted 5000 ms later.
     * checkItem holds the current, previous and next items from getView.
     */
    public final View getContentPageView(View convertView, ViewGroup parent, CommentItem item, int type,
            CommentItem[] checkItem) {
        ReaderController reader = (ReaderController) ReaderHolder.instance;
        currentEmptyView = null;
        ItemViewHolder holder;
        View result;
        // A recycled row is reused only if getContentPageView built it, which its ItemViewHolder
        // tag shows.
        if (convertView != null && convertView.getTag() instanceof ItemViewHolder) {
            holder = (ItemViewHolder) convertView.getTag();
            result = convertView;
        } else {
            FrameLayout container = new FrameLayout(parent.getContext());
            result = container;
            ImageView icon = new ImageView(parent.getContext());
            icon.setScaleType(ImageView.ScaleType.FIT_START);
            container.addView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout detailContainer = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bdreader_main_loading_layout, null, false);
            LinearLayout errorContainer = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bdreader_chapter_data_error_layout, null, false);
            errorContainer.setVisibility(View.GONE);
            TextView reload = (TextView) errorContainer.findViewById(R.id.error_btn_reload);
            if (reader != null) {
                icon.setBackgroundColor(reader.getPageColor());
                detailContainer.setBackgroundColor(reader.getPageColor());
                errorContainer.setBackgroundColor(reader.getPageColor());
            }
            container.addView(detailContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(errorContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder = new ItemViewHolder(this);
            holder.icon = icon;
            holder.detailContainer = detailContainer;
            // In this holder, container is the error layout and title is its reload button.
            holder.container = errorContainer;
            holder.title = reload;
            View closeButton = detailContainer.findViewById(R.id.close);
            closeButton.setVisibility(View.VISIBLE);
            // Closing the loading view stops the wait: the error view with its reload button shows.
            final LoadingTimeoutTask closeTask = new LoadingTimeoutTask(this, holder, parent);
            closeButton.setOnClickListener(v -> closeTask.run());
            reload.setOnClickListener(new ReloadClickListener(this, holder, reader, item, parent));
            result.setTag(holder);
        }
        // Only one timeout may be pending. The previous one is removed before a new one is made,
        // and the ready-bitmap path below returns without posting the new one.
        if (loadingTimeoutTask != null) {
            parent.removeCallbacks(loadingTimeoutTask);
        }
        loadingTimeoutTask = new LoadingTimeoutTask(this, holder, parent);
        // A recycled row that timed out earlier starts again with its error layout hidden.
        holder.container.setVisibility(View.GONE);
        loadingShown = false;
        if (chapterIndexList == null) {
            chapterIndexList = new CopyOnWriteArrayList<>();
        }
        if (item != null && pageBitmaps != null) {
            ConcurrentHashMap<PageKey, BitmapState> states = this.pageStates;
            // A bitmap is used only when pageStates marks this page's key as ready.
            if (states != null && states.get(item.pageKey) == BitmapState.ready) {
                holder.icon.setImageBitmap(pageBitmaps.get(item.pageKey));
                holder.detailContainer.setVisibility(View.GONE);
                contentLoading = false;
                return result;
            }
        }
        if (reader != null) {
            holder.detailContainer.setBackgroundColor(reader.getPageColor());
        }
        holder.detailContainer.setVisibility(View.VISIBLE);
        contentLoading = true;
        // View type 5 also asks the reader to download the item's chapter.
        if (type == 5 && reader != null && item != null) {
            reader.downloadChapter(item.chapterIndex);
        }
        if (pageStates == null) {
            pageStates = new ConcurrentHashMap<>();
        }
        // Each of the three items whose chapter has ready pages but whose own bitmap is not ready
        // is rendered now.
        for (int i = 0; i < checkItem.length; ++i) {
            CommentItem nearby = checkItem[i];
            if (nearby != null && pageStates.get(nearby.pageKey) != BitmapState.ready
                    && readyIndexList.contains(checkItem[i].chapterIndex)) {
                scheduleRender(checkItem[i]);
            }
        }
        parent.postDelayed(loadingTimeoutTask, 5000L);
        return result;
    }

    /**
     * True only for the last page of the last chapter in the catalog: with 12 catalog chapters,
     * that is a page whose isLastPage() is true and whose PageKey chapter is 11. As a side effect,
     * it hands the item's final tail frame to BookTailThanksManager.
     */
    public final boolean isBookEndPage(CommentItem item) {
        if (item == null) {
            return false;
        }
        ArrayList<PageFrame> tailItems = item.tailItems;
        if (tailItems != null && tailItems.size() > 0) {
            BookTailThanksManager manager = BookTailThanksManager.getInstance();
            ArrayList<PageFrame> items = item.tailItems;
            manager.currentPage = items.get(items.size() - 1);
        }
        boolean atLastChapter = item.pageKey.chapterIndex == AdUtils.getCatalog().chapterList.size() - 1;
        return item.isLastPage() && atLastChapter;
    }

    /**
     * Posts AttachPageTask to attach the view for the item on the UI thread; nothing is posted
     * without a reader activity.
     */
    public void attachViewOnUiThread(CommentItem item, View view) {
        Activity fbReader = AdUtils.getFbReader();
        if (fbReader != null) {
            fbReader.runOnUiThread(new AttachPageTask(this, view, item));
        }
    }

    /**
     * Returns the ad row for an AD item. A recycled row tagged with the item's string is reused as
     * it is. Otherwise the ad provider builds a view, which is tagged, cached in PageViewCache,
     * detached from any non-AdapterView parent and filled with an ad when BookLookup.bitField is
     * set. Without a provider, model or item, the inflated empty layout is returned.
     */
    public final View getAdPageView(View convertView, ViewGroup parent, CommentItem item) {
        ReaderController reader = (ReaderController) ReaderHolder.instance;
        AdProvider adProvider = ConfigReader.getInstance(parent.getContext()).adProvider;
        if (convertView != null && item != null && item.toString().equals(convertView.getTag())) {
            return convertView;
        }
        if (adProvider != null && getPageProvider() != null && item != null) {
            // The provider is told the current page id before it builds the view for this item's
            // chapter id.
            AdUtils.callNovelBridge("setCurPageId", item.toString());
            convertView = adProvider.getView("get_ad_view", AdUtils.getChapterId(item.chapterIndex), item.toString());
            convertView.setTag(item.toString());
            LruCache<CommentItem, View> cache = PageViewCache.getInstance().cache;
            if (cache != null) {
                cache.put(item, convertView);
            }
            ViewGroup viewParent = (ViewGroup) convertView.getParent();
            if (viewParent != null && !(viewParent instanceof AdapterView)) {
                AppLog2.d("adinside", "removeView convertView = " + convertView);
                ((ViewGroup) convertView.getParent()).removeView(convertView);
            }
            if (convertView instanceof ViewGroup) {
                ((ViewGroup) convertView).setDescendantFocusability(393216);
            }
            // getView has just set currentPosition, so nextItem is the item after this ad.
            int position = this.currentPosition;
            boolean showAd = true;
            CommentItem nextItem = getItem(position + 1);
            // When NightModeManager.value is positive, the enabled flag is cleared for chapters
            // that isNight rejects. It is set when this ad is the last item or the next item
            // starts a later chapter.
            if (NightModeManager.value > 0) {
                int chapterIndex = item.chapterIndex;
                if (!NightModeManager.isNight(chapterIndex)) {
                    NightModeManager.enabled = false;
                } else if (nextItem == null || nextItem.chapterIndex > chapterIndex) {
                    NightModeManager.enabled = true;
                }
            }
            View adView = convertView.findViewWithTag("ad_view_container");
            BookInfo readerParam = AdUtils.getReaderViewState();
            ReaderBindState readerState = BookLookup.bitField;
            if (readerState != null) {
                ReaderParams readerParams = new ReaderParams();
                readerParams.setBookId(readerParam.bookId);
                readerParams.setChapterId(readerParam.chapterId);
                readerParams.setBookType(readerParam.bookType);
                readerParams.setReadType(AdUtils.getReadType());
                // The extras set isShowFeed to false and isShowRVAd to RewardAdHelper's
                // availability.
                Map map = AdUtils.getReaderParams();
                if (map != null) {
                    map.put("isShowFeed", "false");
                    map.put("isShowRVAd", "" + RewardAdHelper.getInstance().isAvailable());
                    readerParams.setExtras(map);
                }
                if (adView instanceof ViewGroup) {
                    ViewGroup container = (ViewGroup) adView;
                    container.removeAllViews();
                    // showAd stays true unless ad data exists and NovelAdUtils rejects the chapter
                    // index as an ad key.
                    AdDataCallback adData = BrightnessPanel.getInstance().adData;
                    if (adData != null) {
                        String adKey = StringHelper.concat(item.chapterIndex, "");
                        NovelCoreReaderManagerCallbackImpl.AdCallback callback = (NovelCoreReaderManagerCallbackImpl.AdCallback) adData;
                        showAd = NovelAdUtils.isAllowedAdKey(adKey);
                    }
                    if (showAd) {
                        readerState.attachAd(container, readerParams);
                        readerState.refreshView(container);
                    }
                }
            }
        }
        // Fallback when the provider path did not run: an empty layout whose clicks go to
        // AdEmptyClickListener.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            if (reader != null) {
                convertView.setOnClickListener(new AdEmptyClickListener(this, reader, item));
                convertView.setBackgroundColor(reader.getPageColor());
            }
        }
        AppLog2.d("adinside", "return convertView = " + convertView);
        return convertView;
    }

    /**
     * Releases the adapter's data. Bitmaps, states, chapter lists and failed queues are cleared
     * and set to null, while pageItems, chapters and chapterIndexByKey are only cleared. Several
     * methods, such as loadPage, addPageItem and refreshPageList, recreate the collections they
     * need on demand.
     */
    public void recycle2() {
        if (pageBitmaps != null) {
            pageBitmaps.clear();
            pageBitmaps = null;
        }
        if (pageStates != null) {
            pageStates.clear();
            pageStates = null;
        }
        if (chapterIndexList != null) {
            chapterIndexList.clear();
            chapterIndexList = null;
        }
        if (readyIndexList != null) {
            readyIndexList.clear();
            readyIndexList = null;
        }
        // The lists that getItem and getCount read are cleared under lock, and
        // notifyDataSetChanged tells the list that the count is now 0.
        synchronized (lock) {
            if (pageItems != null) {
                pageItems.clear();
            }
            if (chapters != null) {
                chapters.clear();
                notifyDataSetChanged();
            }
            if (chapterIndexByKey != null) {
                chapterIndexByKey.clear();
            }
        }
        if (payFailedQueue != null) {
            payFailedQueue.clear();
            payFailedQueue = null;
        }
        if (dataFailedQueue != null) {
            dataFailedQueue.clear();
            dataFailedQueue = null;
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(0);
        }
        if (currentEmptyView != null) {
            currentEmptyView = null;
        }
        // cacheStopped keeps a thread that is already stopped from being stopped again.
        if (!cacheStopped) {
            stopCacheThread();
        }
    }

    /**
     * Under lock, renders every non-null item, then removes the bitmap and state of each key that
     * belongs to none of these items, so only these pages stay cached. Keys are compared by
     * identity, and removing entries while iterating a ConcurrentHashMap key set is allowed.
     */
    public void renderPagesAndRecycle(CommentItem[] items) {
        synchronized (lock) {
            for (CommentItem item : items) {
                if (item == null) continue;
                scheduleRender(item);
            }
            AppLog2.d("ShiftPageViewController", "synchronized start -- recycle()");
            if (pageStates != null && pageBitmaps != null) {
                for (PageKey key : ((AbstractMap<PageKey, BitmapState>) pageStates).keySet()) {
                    boolean found = false;
                    for (CommentItem item : items) {
                        if (item == null || item.pageKey != key) continue;
                        found = true;
                        break;
                    }
                    if (found) continue;
                    pageStates.remove(key);
                    pageBitmaps.remove(key);
                }
                System.gc();
            }
            AppLog2.d("ShiftPageViewController", "synchronized end -- recycle()");
        }
    }

    /**
     * Binds the empty or error page. The error part always shows and the loading part is hidden,
     * the reader_loading event is logged once per showing, and the countdown tick and texts are
     * refreshed before the reload listener is attached.
     */
    public final View getEmptyPageView(View convertView, ViewGroup parent, CommentItem item) {
        ReaderController reader = (ReaderController) ReaderHolder.instance;
        EmptyViewHolder holder;
        // The row is reused only when it was built here, which its EmptyViewHolder tag shows;
        // either way the row becomes currentEmptyView.
        if (convertView != null && convertView.getTag() instanceof EmptyViewHolder) {
            currentEmptyView = (RelativeLayout) convertView;
            holder = (EmptyViewHolder) convertView.getTag();
        } else {
            holder = new EmptyViewHolder(this);
            currentEmptyView = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            holder.title = (TextView) currentEmptyView.findViewById(R.id.empty_btn_reload);
            holder.detailContainer = (LinearLayout) currentEmptyView.findViewById(R.id.content_loading_view);
            holder.container = (LinearLayout) currentEmptyView.findViewById(R.id.content_error_view);
            View close = holder.detailContainer.findViewById(R.id.close);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new EmptyCloseClickListener(this, holder, parent));
            currentEmptyView.setTag(holder);
            convertView = currentEmptyView;
        }
        holder.detailContainer.setVisibility(View.GONE);
        contentLoading = false;
        holder.container.setVisibility(View.VISIBLE);
        if (!loadingShown) {
            BookLookup.logReaderEvent("", "show", "reader_loading", "reader_loading_page", "");
        }
        loadingShown = true;
        // bindEmptyView below sets the reload button's background again, so its choice is the one
        // that stays.
        boolean night = AdUtils.isNightMode();
        int bgRes = night ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ((ImageView) holder.container.findViewById(R.id.empty_icon)).setImageResource(bgRes);
        int color = night ? R.color.ff999999 : R.color.ff666666;
        ((TextView) holder.container.findViewById(R.id.empty_btn_reload)).setTextColor(parent.getResources().getColor(color));
        int btnBg = night ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
        holder.container.findViewById(R.id.empty_btn_reload).setBackgroundResource(btnBg);
        // Removing the tick first keeps at most one queued; a new one is sent only while
        // AdUtils.pageCounter is 0 or more.
        uiHandler.removeMessages(1);
        if (AdUtils.pageCounter >= 0) {
            uiHandler.sendEmptyMessageDelayed(1, 1000L);
        }
        bindEmptyView(currentEmptyView);
        if (reader != null && item != null) {
            convertView.setBackgroundColor(reader.getPageColor());
            holder.title.setOnClickListener(new EmptyReloadClickListener(this, holder, parent, reader, item));
        }
        return convertView;
    }

    /**
     * The page is added before the chapter is recorded. addPageItem removes every page of a
     * chapter already in dataFailedQueue, so recording first would make it remove this chapter's
     * other pages.
     */
    public final void addDataFailed(CommentItem item, int pageIndex) {
        if (!dataFailedQueue.contains(item.chapterIndex)) {
            item.type = CommentType.Failed_Data;
            addPageItem(item, false, pageIndex);
            dataFailedQueue.add(item.chapterIndex);
        }
    }

    /**
     * Returns null for a position outside 0 to getCount() - 1, or when chapters is null. Calling
     * getCount while holding lock works because Java monitors are reentrant.
     */
    @Override
    public CommentItem getItem(int position) {
        synchronized (lock) {
            CommentItem commentItem;
            if (chapters == null) {
                return null;
            }
            if (position >= 0 && position < getCount()) {
                commentItem = chapters.get(position);
                return commentItem;
            }
            commentItem = null;
            return commentItem;
        }
    }

    /**
     * Non-positive sizes are ignored, so the previous size stays in effect; both values change
     * together.
     */
    public void setPageSize(int width, int height) {
        AppLog2.d("ZLTextPageAdapter", "width: " + width + " height" + ": " + height);
        if (width > 0 && height > 0 && (pageWidth != width || pageHeight != height)) {
            pageWidth = width;
            pageHeight = height;
        }
    }

    @Override
    public int getCount() {
        synchronized (lock) {
            int n;
            if (chapters == null) {
                return 0;
            }
            n = chapters.size();
            return n;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps an item to one of nine view types: AD is 6, book tail 7, chapter-end comment 8, and any
     * other item gets a type chosen by its chapter's load state, with EMPTY used when the item or
     * model is missing. getView treats 1 to 3 as pay views, 4 as the empty page, 5 as content plus
     * a download, and any other type as content.
     */
    @Override
    public int getItemViewType(int position) {
        CommentItem comment = getItem(position);
        BookModel provider = getPageProvider();
        ChapterLoadState status = ChapterLoadState.EMPTY;
        if (comment != null && provider != null) {
            status = provider.getStyleAt(comment.chapterIndex);
        }
        // Item types are checked after the state lookup and take precedence over it.
        if (comment != null && comment.type == CommentType.AD) {
            return 6;
        }
        if (comment != null && comment.type == CommentType.BOOK_TAIL_THANKS) {
            return 7;
        }
        if (comment != null && comment.type == CommentType.CHAPTER_END_COMMENT) {
            return 8;
        }
        // These cases depend on the declaration order of ChapterLoadState. Reordering or inserting
        // enum constants silently changes which view each status gets. Every value returned here
        // must stay below getViewTypeCount(), which is 9.
        switch (status.ordinal()) {
            case 2:
                return 5;
            case 3:
            case 4:
            case 5:
                return 4;
            case 6:
                return 3;
            case 7:
                return 1;
            case 8:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Builds the row for one position, then sizes it. The previous and next items go with the
     * current one to getContentPageView so that the neighbours can be rendered. Any exception ends
     * in the empty layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Each bind starts with the loading event not yet logged.
            loadingShown = false;
            CommentItem item = getItem(position);
            int previousPosition = position - 1;
            CommentItem previous = previousPosition < getCount() && previousPosition >= 0 ? getItem(previousPosition) : null;
            int nextPosition = position + 1;
            CommentItem[] checkItem = {item, previous,
                    nextPosition < getCount() && nextPosition >= 0 ? getItem(nextPosition) : null};
            // Stored before the views are built, because getAdPageView reads the item after it.
            currentPosition = position;
            int itemType = getItemViewType(position);
            ReaderController controller = (ReaderController) ReaderHolder.instance;
            View rootView;
            switch (itemType) {
                case 1:
                    currentEmptyView = null;
                    contentLoading = false;
                    AppLog2.d("ShiftPageViewController", "pay preview show!");
                    rootView = createPayView(parent, item, itemType);
                    break;
                case 2:
                    currentEmptyView = null;
                    contentLoading = false;
                    rootView = createPayView(parent, item, itemType);
                    break;
                case 3: {
                    currentEmptyView = null;
                    AdProvider adProvider = AdUtils.getAdProvider();
                    if ((adProvider != null ? adProvider.isAdEnabled() : false) && item != null) {
                        controller.downloadChapter(item.chapterIndex);
                    }
                    contentLoading = false;
                    rootView = createPayView(parent, item, itemType);
                    break;
                }
                case 4:
                    contentLoading = false;
                    rootView = getEmptyPageView(convertView, parent, item);
                    break;
                // Type 5 downloads the chapter and then shows it as a content page.
                case 5:
                    if (controller != null && item != null) {
                        controller.downloadChapter(item.chapterIndex);
                    }
                    // falls through to the content page
                default:
                    rootView = getContentPageView(convertView, parent, item, itemType, checkItem);
                    break;
                case 6:
                    currentEmptyView = null;
                    rootView = getAdPageView(convertView, parent, item);
                    break;
                case 7:
                    currentEmptyView = null;
                    rootView = getBookTailView(convertView, parent, item);
                    break;
                case 8:
                    currentEmptyView = null;
                    rootView = getChapterEndView(convertView, parent, item);
                    // A missing chapter-end view gives a plain blank View, which skips the sizing
                    // below.
                    if (rootView == null) {
                        return new View(parent.getContext());
                    }
                    break;
            }
            AbsListView.LayoutParams lP;
            if (rootView.getLayoutParams() instanceof AbsListView.LayoutParams) {
                lP = (AbsListView.LayoutParams) rootView.getLayoutParams();
            } else {
                lP = new AbsListView.LayoutParams(pageWidth, pageHeight);
            }
            // Every row is as wide as the page. For heights, type 0 uses
            // AdUtils.clampChapterLength when it is positive, ad rows use -2, which is
            // WRAP_CONTENT, tail and chapter-end rows keep their current height, and the rest use
            // the page height.
            lP.width = pageWidth;
            if (itemType != 1 && itemType != 2 && itemType != 3) {
                if (itemType == 0) {
                    int actualHeight = AdUtils.clampChapterLength(item, pageHeight);
                    if (actualHeight > 0) {
                        lP.height = actualHeight;
                    }
                } else if (itemType == 6) {
                    lP.height = -2;
                } else if (itemType == 7 || itemType == 8) {
                    lP.height = rootView.getHeight();
                } else {
                    lP.height = pageHeight;
                }
            } else {
                // Pay rows take the longer screen side minus twice the header and footer height,
                // minus the notch height when there is a notch. Example: a 1080 x 2340 display
                // with a 60 px header and footer gives 2340 - 120 = 2220, and an 80 px notch makes
                // it 2140.
                DisplayMetrics displayMetrics = rootView.getContext().getResources().getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                ZLAndroidWidget widget = ShiftPageViewController.getWidget();
                int offset = widget != null ? widget.getHeaderAndFooterHeight() : 0;
                lP.height = Math.max(widthPixels, heightPixels) - offset * 2;
                Context context = rootView.getContext();
                if (AdUtils.hasNotchInScreen(context)) {
                    lP.height = lP.height - AdUtils.getNotchSize(context)[1];
                }
            }
            rootView.setLayoutParams(lP);
            ShiftPageViewController shiftController = readerController;
            // After each bind, the shift controller's position is refreshed from its current index
            // unless its currentPosition is 0.
            if (shiftController != null && shiftController.currentPosition != 0) {
                shiftController.updateCurrentPosition(shiftController.getCurrentIndex());
            }
            return rootView;
        } catch (Exception e) {
            AppLog2.e("ShiftPageViewController", e.getMessage());
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
        }
    }

    /**
     * Must exceed every value that getItemViewType returns, which run from 0 to 8; AbsListView
     * keeps one recycled-view list per type.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }

    /**
     * Adds an AD item after the last page of chapterIndex when NightModeManager.isNight allows it.
     * The target is the first page of that chapter that is followed by a page of chapterIndex + 1
     * or by nothing. Example: chapters [2, 2, 3] with chapterIndex 3 pick position 2, and the ad
     * is appended. Nothing is added when no such page exists or when the target is already an AD.
     */
    public final void insertAdPageAfter(int chapterIndex) {
        if (!NightModeManager.isNight(chapterIndex)) {
            return;
        }
        CommentItem adPageItem;
        if (pageItems == null || pageItems.size() == 0) {
            return;
        }
        CommentItem targetItem = null;
        if (pageItems != null && pageItems.size() != 0) {
            for (int index = 0; index < pageItems.size(); ++index) {
                CommentItem current = pageItems.get(index);
                if (current.chapterIndex == chapterIndex) {
                    CommentItem next = null;
                    if (index + 1 < pageItems.size()) {
                        next = pageItems.get(index + 1);
                    }
                    if (next == null) {
                        targetItem = current;
                        break;
                    }
                    if (next.chapterIndex == chapterIndex + 1) {
                        targetItem = current;
                        break;
                    }
                }
            }
        }
        adPageItem = createPageItem(targetItem, chapterIndex);
        if (targetItem == null || targetItem.type == CommentType.AD) {
            return;
        }
        // Unlike insertAdPage, this method gets the position from indexOf, so chapterIndexByKey is
        // not needed.
        int targetPos = pageItems.indexOf(targetItem);
        if (targetPos == pageItems.size() - 1) {
            pageItems.add(adPageItem);
        } else {
            pageItems.add(targetPos + 1, adPageItem);
        }
        refreshPageList(false);
    }

    /**
     * Fills the empty page's title, button label and icon. When AdUtils.pageEventKey and
     * sourceName are both set, they become the title and the label, and the interval page show
     * event is sent. Otherwise the title reports a data error or a missing network, and the button
     * offers a reload.
     */
    public final void bindEmptyView(View currentEmptyView) {
        if (currentEmptyView == null) {
            return;
        }
        TextView reader = (TextView) currentEmptyView.findViewById(R.id.empty_btn_reload);
        TextView title = (TextView) currentEmptyView.findViewById(R.id.detail_title);
        ImageView emptyIcon = (ImageView) currentEmptyView.findViewById(R.id.empty_icon);
        emptyIcon.setVisibility(View.VISIBLE);
        boolean isNight = AdUtils.isNightMode();
        int btnBg = isNight ? R.drawable.bdreader_retry_button_background_night : R.drawable.bdreader_retry_button_background;
        reader.setBackgroundResource(btnBg);
        int tipRes;
        if (!TextUtils.isEmpty(AdUtils.pageEventKey) && !TextUtils.isEmpty(AdUtils.sourceName)) {
            AdUtils.sendIntervalPageEvent("show");
            title.setText(AdUtils.pageEventKey);
            String tag = AdUtils.sourceName;
            // A "%s" in the label is filled with AdUtils.pageCounter, floored at 0: a counter of 3
            // shows 3, and a counter of -1 shows 0.
            if (tag.contains("%s")) {
                int pageCounter = AdUtils.pageCounter;
                tag = String.format(tag, Integer.valueOf(pageCounter > 0 ? pageCounter : 0));
            }
            reader.setText(tag);
            tipRes = isNight ? R.drawable.bdreader_error_tip_night : R.drawable.bdreader_error_tip_day;
            // Only a label equal to this fixed literal notifies the ad provider and, during voice
            // playback, runs the voice step below.
            if ("\u524d\u5f80\u4e0b\u7ae0".equals(tag)) {
                AdProvider provider = ConfigReader.getInstance(currentEmptyView.getContext()).adProvider;
                if (provider != null) {
                    provider.notifyEvent("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW", null);
                }
                ReaderController controller = AdUtils.getReaderHost();
                if (controller != null && AdUtils.isVoicePlaying()) {
                    int currentIndex = controller.getCurrentPageNumber();
                    VoicePlayState pb = VoicePlayState.instance;
                    // The voice step applies when the host's current page number equals
                    // pendingCode, and it resets pendingCode to -1, so it runs once per setting.
                    // The fixed message is spoken after VoicePlayManager.delayMillis only while
                    // playback is not paused, and the loader is then detached from the controller.
                    if (currentIndex == pb.pendingCode) {
                        pb.pendingCode = -1;
                        ChapterLoader loader = controller.chapterLoader;
                        if (loader != null) {
                            if (!pb.isPaused) {
                                long delay = VoicePlayManager.delayMillis;
                                ((DefaultChapterLoader) loader).speakDelayed(",\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u76f8\u5173\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\u672c\u7ae0\u5df2\u4e0b\u67b6\uff0c\u5373\u5c06\u4e3a\u60a8\u6717\u8bfb\u4e0b\u4e00\u7ae0\u672a\u4e0b\u67b6\u5185\u5bb9",
                                        delay);
                            }
                            controller.chapterLoader = null;
                            controller.lastSelectedIndex = -1;
                        }
                    }
                }
            }
        } else {
            String titleText;
            // With a network, the title comes from MathUtils.errorJson("dataError"); without one,
            // it comes from the empty-view string resource.
            if (MathUtils.isNetworkAvailable(currentEmptyView.getContext())) {
                titleText = MathUtils.errorJson("dataError");
            } else {
                titleText = currentEmptyView.getContext().getString(R.string.bdreader_emptyview_detail_text);
            }
            title.setText(titleText);
            tipRes = isNight ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
            reader.setText(currentEmptyView.getContext().getString(R.string.bdreader_emptyview_reload));
        }
        emptyIcon.setBackgroundResource(tipRes);
    }

    /**
     * Queues a CacheRequest for the chapter on the cache thread when
     * ShiftPageViewController.isShiftAvailable() is true and AdUtils.isDanmuUserOpen() is false. A
     * position other than the chapter start is first registered as a jump target. Exceptions are
     * swallowed, so a failed request leaves no trace.
     */
    public void requestChapter(int chapterIndex, String position) {
        if (ShiftPageViewController.isShiftAvailable() && !AdUtils.isDanmuUserOpen()) {
            try {
                CacheRequest request = new CacheRequest(this, chapterIndex, position);
                if (chapterIndex != -1 && position != null && !TextUtils.equals(position, BookModel.formatPosition(0, 0, 0))) {
                    jumpToChapterKey(chapterIndex + ":" + position);
                }
                // When more than 2000 ms have passed since lastClearTime, the cache thread is
                // replaced before queueing. Since lastClearTime starts at 0, this happens on every
                // call until it is set.
                if (System.currentTimeMillis() - lastClearTime > 2000L && ShiftPageViewController.isShiftAvailable()) {
                    stopCacheThread();
                    startCacheThread();
                }
                if (cacheThread != null) {
                    cacheThread.enqueue(request);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Asks the ad provider for the chapter-end comment view, passing the book's novel id as gid
     * and MathUtils.getCidAt's value as cid. It returns null when the reader, its book or the
     * provider is missing, and getView turns that into a blank View. A recycled row tagged with
     * the same view object is reused.
     */
    public final View getChapterEndView(View convertView, ViewGroup parent, CommentItem item) {
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        if (controller != null) {
            Book book = controller.currentBook;
            if (book != null) {
                String gid = book.getNovelId();
                AdProvider provider = ConfigReader.getInstance(parent.getContext()).adProvider;
                if (provider == null) {
                    return null;
                }
                JSONObject params = new JSONObject();
                // A JSON error leaves the params incomplete, but the view is still requested.
                try {
                    params.put("gid", gid);
                    params.put("cid", MathUtils.getCidAt(item.chapterIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                View result = provider.getChapterEndView("GET_CHAPTER_END_COMMENT_VIEW_FOR_SHIFT", params);
                if (convertView != null && convertView.getTag() == result) {
                    return convertView;
                }
                if (result != null) {
                    result.setTag(result);
                    convertView = result;
                }
                return convertView;
            }
        }
        return null;
    }

    /**
     * addPageItem keeps at most one placeholder chapter, so this returns that chapter, or -1 when
     * there is none.
     */
    public int getFirstEmptyChapterIndex() {
        CopyOnWriteArrayList<Integer> list = chapterIndexList;
        if (list != null && list.size() != 0) {
            return chapterIndexList.get(0).intValue();
        }
        return -1;
    }

    /**
     * Orders by chapter first. Within a chapter it returns true unless the right key is before the
     * left one, so equal keys also count as ordered.
     */
    public boolean isEmptyOrdered(CommentItem left, CommentItem right) {
        int leftIndex = left.chapterIndex;
        PageKey leftPage = left.pageKey;
        int rightIndex = right.chapterIndex;
        PageKey rightPage = right.pageKey;
        // addPageItem uses this check as its less-than-or-equal test when it keeps pageItems
        // sorted.
        if (leftIndex < rightIndex) {
            return true;
        }
        if (leftIndex > rightIndex) {
            return false;
        }
        return !rightPage.isBefore(leftPage);
    }

    /**
     * Jumps straight to the position when chapterIndexByKey already knows the key. Otherwise the
     * key becomes the only pending jump; tryJumpToTarget resolves it, and addPageItem holds back
     * list refreshes for pages before it.
     */
    public void jumpToChapterKey(String key) {
        if (chapterIndexByKey.get(key) != null) {
            int position = chapterIndexByKey.get(key);
            readerController.showPageOnUi(position);
            AppLog2.d("ShiftPageViewController", "setJumpChapterIndex jump to " + key + "position in list" + position);
            return;
        }
        pendingJumpKeys.clear();
        pendingJumpKeys.put(key, Boolean.TRUE);
    }

    /**
     * Spreads AD items through chapterIndex every getBatchSize() pages, counting from the last ad
     * before the chapter's range. Nothing is added during voice playback, when the chapter needs
     * no ad, without an ad provider, for a batch size of 0 or less, or when the chapter already
     * holds an ad.
     */
    public void insertAdPageAtInterval(int chapterIndex) {
        if (AdUtils.isVoicePlaying() || !AdUtils.isNeedShowAd(MathUtils.getCidAt(chapterIndex))) {
            return;
        }
        if (pageItems == null || pageItems.size() == 0) {
            return;
        }
        AdProvider adProvider = AdUtils.getAdProvider();
        if (adProvider == null) {
            return;
        }
        // The provider prepares an ad for the chapter before the batch size is read.
        adProvider.prepareAd(chapterIndex);
        int adCount = BrightnessPanel.getInstance().getBatchSize();
        if (adCount <= 0) {
            return;
        }
        int[] range = null;
        if (pageItems != null) {
            // The scan starts at the chapter's first page when chapterIndexByKey knows it, and at
            // 0 otherwise. end stops at the first ad of a later chapter, or stays at the list
            // size.
            String chapterKey = chapterIndex + ":" + BookModel.formatPosition(0, 0, 0);
            int index = 0;
            int end = pageItems.size();
            if (chapterIndexByKey.get(chapterKey) != null) {
                index = chapterIndexByKey.get(chapterKey);
            }
            // an ad already placed in this chapter means nothing is inserted
            boolean chapterHasAd = false;
            for (; index < pageItems.size(); ++index) {
                CommentItem each = pageItems.get(index);
                if (each.chapterIndex == chapterIndex && each.type == CommentType.AD) {
                    chapterHasAd = true;
                    break;
                }
                if (each.chapterIndex > chapterIndex && each.type == CommentType.AD) {
                    end = index;
                    break;
                }
            }
            if (!chapterHasAd) {
                // begin is the last ad before end, or 0 when there is none.
                int begin = end - 1;
                while (begin >= 0 && pageItems.get(begin).type != CommentType.AD) {
                    --begin;
                }
                if (begin < 0) {
                    begin = 0;
                }
                range = new int[2];
                range[0] = begin;
                range[1] = end;
            }
        }
        if (range != null && range.length == 2) {
            int index = range[0];
            int end = range[1];
            // Each step moves adCount items on from the last position and inserts an ad in front
            // of the item there; end is not adjusted for the inserted ads. Example: with adCount
            // 3, begin 0, end 10 and all pages in the chapter, ads go in at 3, 6 and 9, and index
            // 12 stops the loop. That leaves three pages before the first ad and two between the
            // later ones.
            while (true) {
                index += adCount;
                if (index >= end) {
                    return;
                }
                CommentItem each = pageItems.get(index);
                // A page of a later chapter ends the pass; pages of earlier chapters are skipped
                // without an ad.
                if (each.chapterIndex > chapterIndex) {
                    return;
                }
                if (each.chapterIndex == chapterIndex) {
                    CommentItem adItem = createPageItem(each, chapterIndex);
                    pageItems.add(index, adItem);
                    refreshPageList(false);
                }
            }
        }
    }

    /**
     * Creates and starts a cache thread only when none exists and
     * ShiftPageViewController.isShiftAvailable() is true. When it is unavailable, cacheStopped
     * stays as it was.
     */
    public void startCacheThread() {
        if (!ShiftPageViewController.isShiftAvailable()) {
            return;
        }
        if (cacheThread == null) {
            cacheThread = new CacheThread(this);
            cacheThread.start();
        }
        cacheStopped = false;
    }

    /**
     * Accepts the current chapter and the next one. The chapter before is accepted only while
     * ShiftPageViewController.lastBackwardPosition equals it, and any other chapter is rejected
     * and logged. The controller's current index is used when a controller exists. Example with
     * current chapter 5: 5 and 6 pass, 4 passes only while lastBackwardPosition is 4, and 3 and 7
     * fail.
     */
    public boolean isChapterInRange(int chapterIndex) {
        int currentChapterIndex = this.currentChapterIndex;
        if (readerController != null) {
            currentChapterIndex = readerController.getCurrentIndex();
        }
        if (chapterIndex != currentChapterIndex && chapterIndex != currentChapterIndex + 1 && (chapterIndex < currentChapterIndex - 1 || (chapterIndex == currentChapterIndex - 1 && chapterIndex != ShiftPageViewController.lastBackwardPosition) || chapterIndex > currentChapterIndex + 1 || (ShiftPageViewController.lastBackwardPosition != -1 && chapterIndex != ShiftPageViewController.lastBackwardPosition))) {
            AppLog2.d("pagescroll", "add fail, abort former chapter data:" + chapterIndex + "currentChapterIndex :" + currentChapterIndex);
            return false;
        }
        return true;
    }

    /**
     * Inserts one page into pageItems in key order and returns its new position, or -1 when the
     * page is refused. Placeholders (isEmpty) are recorded in chapterIndexList. A real page first
     * removes its chapter's placeholder and, if the chapter is in a failed queue, all of the
     * chapter's existing pages. Afterwards the list may be republished, and the page is sent for
     * rendering unless it is a failed page.
     */
    public int addPageItem(CommentItem item, boolean isEmpty, int targetIndex) {
        if (item.type == CommentType.Failed_Pay) {
            ReaderAnalytics.logReaderStart("listview", "pay");
            ReaderAnalytics.logChapterLoaded(item.chapterIndex);
        }
        int result = -1;
        if (item.chapterIndex < 0) {
            return -1;
        }
        if (chapterIndexList == null) {
            chapterIndexList = new CopyOnWriteArrayList<>();
        }
        // Only one placeholder may exist at a time, so a second one for any chapter is refused.
        if (isEmpty) {
            if (chapterIndexList.contains(targetIndex)) {
                return -1;
            }
            if (chapterIndexList.size() >= 1) {
                return -1;
            }
            chapterIndexList.add(Integer.valueOf(targetIndex));
        } else {
            // A real page replaces its chapter's placeholder. Pages with an empty PageKey in that
            // chapter are dropped along with their bitmaps and states, and the chapter leaves
            // chapterIndexList.
            if (chapterIndexList.contains(item.chapterIndex)) {
                int oldIdx = item.chapterIndex;
                CopyOnWriteArrayList<Integer> emptyList = chapterIndexList;
                if (emptyList != null && emptyList.contains(oldIdx) && pageItems != null) {
                    for (int pos = 0; pos < pageItems.size(); pos++) {
                        CommentItem each = pageItems.get(pos);
                        if (each.chapterIndex == oldIdx && each.pageKey.isEmpty()) {
                            pageItems.remove(each);
                            refreshPageList(false);
                            ConcurrentHashMap<PageKey, Bitmap> bitmaps = pageBitmaps;
                            if (bitmaps != null && pageStates != null) {
                                bitmaps.remove(each.pageKey);
                                pageStates.remove(each.pageKey);
                            }
                            for (int index = 0; index < chapterIndexList.size(); ++index) {
                                if (chapterIndexList.get(index).intValue() == oldIdx) {
                                    chapterIndexList.remove(index);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Every page of a chapter recorded as failed is removed, whatever its type, and the
            // queue entry goes only when a page of the matching failed type is found.
            // CopyOnWriteArrayList iteration works on a snapshot, so removing inside the loop is
            // allowed.
            if (payFailedQueue.contains(item.chapterIndex) || dataFailedQueue.contains(item.chapterIndex)) {
                for (CommentItem each : pageItems) {
                    int itemChapter = item.chapterIndex;
                    if (each.chapterIndex != itemChapter) continue;
                    CommentType eachType = each.type;
                    if (eachType == CommentType.Failed_Pay) {
                        payFailedQueue.remove(Integer.valueOf(itemChapter));
                    } else if (eachType == CommentType.Failed_Data) {
                        dataFailedQueue.remove(Integer.valueOf(itemChapter));
                    }
                    pageItems.remove(each);
                    refreshPageList(false);
                }
            }
        }
        // Insertion by isEmptyOrdered: the page goes at the front when the list is empty or the
        // page orders before or equal to the first, at the end when the last page orders before
        // it, and otherwise between the first pair of neighbours that brackets it. Example:
        // chapters [3, 3, 5] with a chapter-4 page insert at position 2. A page that no pair
        // brackets is not added, and -1 is returned.
        if (pageItems.size() != 0 && !isEmptyOrdered(item, pageItems.get(0))) {
            if (!isEmptyOrdered(pageItems.get(pageItems.size() - 1), item)) {
                boolean added = false;
                for (int pos = 0; pos < pageItems.size() - 1; ++pos) {
                    if (isEmptyOrdered(pageItems.get(pos), item)) {
                        int nextPos = pos + 1;
                        if (isEmptyOrdered(item, pageItems.get(nextPos))) {
                            pageItems.add(nextPos, item);
                            added = true;
                            break;
                        }
                    }
                }
                if (!added) {
                    return result;
                }
            } else {
                pageItems.add(pageItems.size(), item);
            }
        } else {
            pageItems.add(0, item);
        }
        result = pageItems.indexOf(item);
        AppLog2.d("ShiftPageViewController",
                StringHelper.newBuilder("add page,chapterIndex: ").append(item.chapterIndex)
                .append("paragraph index: ").append(item.pageKey.getParagraphIndex()).append("list index:")
                .append(result).toString());
        // pages before a pending jump target are added without refreshing the list
        boolean needRefresh;
        CommentType type = item.type;
        // Failed pages and placeholders always republish the list. A real page republishes only if
        // its chapter is not before the current one, it has no PageKey, or it ends its chapter.
        // Example: with pending target "7:30" and current chapter 7, page 7:12 is held back and
        // page 7:40 republishes.
        if (type != CommentType.Failed_Pay && type != CommentType.Failed_Data && !isEmpty) {
            needRefresh = false;
            if (item.chapterIndex >= currentChapterIndex || item.pageKey == null || item.pageKey.isEndOfChapter()) {
                needRefresh = true;
                if (pendingJumpKeys != null && pendingJumpKeys.size() > 0) {
                    Iterator<String> iterator = ((AbstractMap<String, Boolean>) pendingJumpKeys).keySet().iterator();
                    if (iterator.hasNext()) {
                        String[] targetKey = iterator.next().split(":");
                        String[] creatingKey = (item.chapterIndex + ":" + item.positionKey).split(":");
                        if (targetKey != null && targetKey.length > 0 && creatingKey != null && creatingKey.length > 0) {
                            try {
                                int targetChapter = Integer.parseInt(targetKey[0]);
                                int targetParagraph = Integer.parseInt(targetKey[1]);
                                int addingChapter = Integer.parseInt(creatingKey[0]);
                                int addingParagraph = Integer.parseInt(creatingKey[1]);
                                if (addingChapter < targetChapter || addingChapter == targetChapter && addingParagraph < targetParagraph) {
                                    needRefresh = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else {
            needRefresh = true;
        }
        if (needRefresh) {
            refreshPageList(false);
        }
        // Placeholders also go to scheduleRender, which decides whether to draw them.
        if (item.type != CommentType.Failed_Pay && item.type != CommentType.Failed_Data) {
            scheduleRender(item);
        }
        return result;
    }

    /**
     * Renders the page at a list position; an out-of-range position does nothing.
     */
    public void renderItemAt(int position) {
        CommentItem item = getItem(position);
        if (item != null) {
            scheduleRender(item);
        }
    }

    /**
     * Paginates a loaded chapter into Ready pages when the current view's model holds
     * NovelContent. It starts at pageKey and fills page after page until a page's PageKey ends the
     * chapter. Pages of a chapter outside isChapterInRange are dropped silently, and with other
     * content the item is only sent to scheduleRender.
     */
    public final void onContentLoaded(int chapterIndex, CommentItem item, PageKey pageKey) {
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        if (controller == null) {
            return;
        }
        PageCollection provider = controller.getCurrentView();
        if (provider != null && provider.bookModel != null && provider.bookModel.content instanceof NovelContent) {
            if (!isChapterInRange(item.chapterIndex)) {
                return;
            }
            AppLog2.d("ShiftPageViewController", "read content success!");
            item.startKey.moveTo(pageKey);
            provider.addItem(item);
            provider.fillPage(item, item.startKey, item.pageKey);
            if (!item.startKey.isEmpty() && getPageProvider() != null) {
                // Jump matching and ad placement build their "chapter:position" keys from this
                // positionKey.
                item.positionKey = getPageProvider().getPositionString(item.chapterIndex, item.startKey);
            }
            item.type = CommentType.Ready;
            int pos = addPageItem(item, false, item.chapterIndex);
            // The chapter counts as ready once its first page is accepted.
            if (pos != -1) {
                readyIndexList.add(Integer.valueOf(chapterIndex));
            }
            // paginate the rest of the chapter while pages are accepted
            while (pos != -1 && !item.pageKey.isEndOfChapter()) {
                // Each new page starts where the last one ended. Example: a three-page chapter
                // adds pages 2 and 3 here and stops when page 3's key reaches the chapter end, or
                // earlier if addPageItem returns -1.
                CommentItem previous = new CommentItem();
                previous.chapterIndex = chapterIndex;
                previous.startKey.moveTo(item.pageKey);
                provider.addItem(previous);
                provider.fillPage(previous, previous.startKey, previous.pageKey);
                if (!item.startKey.isEmpty() && getPageProvider() != null) {
                    previous.positionKey = getPageProvider().getPositionString(chapterIndex, previous.startKey);
                }
                previous.type = CommentType.Ready;
                pos = addPageItem(previous, false, previous.chapterIndex);
                item = previous;
            }
            return;
        }
        scheduleRender(item);
    }

    public boolean hasNoItems() {
        boolean empty;
        synchronized (lock) {
            empty = chapters == null || getCount() == 0;
        }
        return empty;
    }

    /**
     * Publishes pageItems. The clone is a fixed snapshot handed to ChapterTailUpdater on the UI
     * thread while pageItems keeps changing, and readyIndexList is rebuilt from it first. Without
     * a reader activity, only readyIndexList changes; every call in this class passes false for
     * needCheck.
     */
    public final void refreshPageList(boolean needCheck) {
        CopyOnWriteArrayList chapterList = (CopyOnWriteArrayList) pageItems.clone();
        if (readyIndexList == null) {
            readyIndexList = new CopyOnWriteArrayList<>();
        }
        readyIndexList.clear();
        for (CommentItem item : (CopyOnWriteArrayList<CommentItem>) chapterList) {
            // Placeholder pages, which have an empty PageKey, do not make their chapter ready.
            if (item.pageKey.isEmpty()) continue;
            readyIndexList.add(Integer.valueOf(item.chapterIndex));
        }
        Activity act = AdUtils.getFbReader();
        if (act != null) {
            act.runOnUiThread(new ChapterTailUpdater(this, chapterList, needCheck));
        }
    }
}
