package com.baidu.searchbox.reader.litereader.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmelor.ChapterExtraCallback;
import com.lanmelor.PiratedBookRepository;
import com.lanmelor.ReaderTouchListener;
import com.lanmelor.ResourceSpec;
import com.lanmelor.ScrollStateInfo;

import java.util.ArrayList;
import java.util.List;

import app.reader.list.AdVisibilityListener;
import app.reader.list.LiteReaderRcvAdapter;
import app.reader.list.LoadAction;
import app.reader.list.PrefetchScrollListener;
import app.reader.list.ReaderScrollListener;
import app.reader.list.ReaderScrollListener2;
import app.reader.list.SafeReaderLayoutManager;
import app.reader.model.CommentItem;
import app.reader.model.CommentType;

/**
 * The scroll ("lite") reader: a vertical list of chapter pages that loads the next chapter near
 * the end and the previous one at the top. The static accessors are what the list listeners and
 * tasks use to read and change the view's load and touch state.
 */
public class LiteReaderView extends FrameLayout {
    public static long lastScrollTime;
    public static long lastStatTime;

    public final RecyclerView recyclerView;
    public final SafeReaderLayoutManager layoutManager;
    public final LiteReaderRcvAdapter adapter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TextView tipView;
    public final AdVisibilityListener visibilityListener;
    public final ReaderScrollListener2 endlessListener;
    public LiteReaderActivity activity;
    public ScrollStateInfo bottomBar;
    public ScrollStateInfo scrollStateInfo;
    public boolean loading;
    public boolean loadingUp;
    public boolean pendingLoad;
    public boolean scrollLocked;
    public long lastLoadTime;
    public long lastLoadUpTime;
    public int touchAction;
    public int lastTouchAction;
    public int moveCount;
    public float downX;
    public float downY;
    public float moveDistanceX;
    public float moveDistanceY;
    public final List<CommentItem> prefetched = new ArrayList<>();

    public LiteReaderView(Context context) {
        this(context, null);
    }

    public LiteReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof LiteReaderActivity) {
            activity = (LiteReaderActivity) context;
        }
        recyclerView = new RecyclerView(context);
        layoutManager = new SafeReaderLayoutManager(this, context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiteReaderRcvAdapter();
        adapter.readerCallback = new AdapterListener() {
            @Override
            public void onOperateBannerInserted() {
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onAdPagesFilled() {
                visibilityListener.refresh();
            }
        };
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        visibilityListener = new AdVisibilityListener(this, recyclerView);
        endlessListener = new ReaderScrollListener2(this, true);
        recyclerView.addOnScrollListener(new ReaderScrollListener(this));
        recyclerView.addOnScrollListener(endlessListener);
        recyclerView.addOnScrollListener(visibilityListener);
        recyclerView.addOnScrollListener(new PrefetchScrollListener(this));
        recyclerView.setOnTouchListener(new ReaderTouchListener(this));
    }

    /** Shows the first chapter: pages replace the list and the view scrolls to the top. */
    public void setPages(List<CommentItem> pages) {
        adapter.replacePages(pages);
        recyclerView.scrollToPosition(0);
    }

    public boolean canLoadNext() {
        return !loading;
    }

    /** A load asked for while another runs is done once the list is idle again. */
    public void handlePendingLoad() {
        pendingLoad = true;
    }

    /** Runs the load that was held back while the list scrolled or a chapter loaded. */
    public void runPendingLoad() {
        if (pendingLoad && !loading) {
            pendingLoad = false;
            endlessListener.loadMore();
        }
    }

    public boolean isLoadingChapter() {
        return loading;
    }

    public CommentItem getCurrentTextPage() {
        int first = layoutManager.findFirstVisibleItemPosition();
        CommentItem page = adapter.getPageAt(first);
        for (int i = first; page != null && page.type != CommentType.Ready; i++) {
            page = adapter.getPageAt(i + 1);
        }
        return page;
    }

    /** Chapter of the last text page in the list, -1 while it has none. */
    public int getLastChapterIndex() {
        for (int i = adapter.pages.size() - 1; i >= 0; i--) {
            CommentItem page = adapter.pages.get(i);
            if (page.type == CommentType.Ready) {
                return page.chapterIndex;
            }
        }
        return -1;
    }

    public int getCurrentTextPageChapterIndex() {
        CommentItem page = getCurrentTextPage();
        return page == null ? -1 : page.chapterIndex;
    }

    /** Loads one chapter of the open book; from is 1 when reading on and 2 when reading back. */
    public static void loadChapter(LiteReaderView view, int chapterIndex, ChapterExtraCallback<ResourceSpec> callback,
                                   int from, String data) {
        PiratedBookRepository.getInstance().loadPiratedChapter(chapterIndex, callback, from, data);
    }

    /** Turns a loaded chapter into its list pages and puts them in order into the list. */
    public void addChapter(int chapterIndex, ResourceSpec chapter) {
        CommentItem page = new CommentItem();
        page.chapterIndex = chapterIndex;
        page.chapterId = chapter == null ? null : chapter.key;
        page.type = CommentType.Ready;
        List<CommentItem> pages = new ArrayList<>();
        pages.add(page);
        adapter.refreshPages(pages, null);
    }

    /**
     * The error page (ErrorViewHolder; its reload button goes to the adapter's pageListener) in place
     * of a book whose catalogue or first chapter did not load; the chapter loaded later clears it
     * (AddChaptersTask).
     */
    public void showErrorPage(int chapterIndex) {
        showErrorPage(chapterIndex, CommentType.Failed_Data);
    }

    /** The error page of the given kind (ErrorViewHolder: CHAPTER_TITLE_HAS_FILTER offers a site book's page). */
    public void showErrorPage(int chapterIndex, CommentType type) {
        CommentItem page = new CommentItem();
        page.chapterIndex = chapterIndex;
        page.type = type;
        List<CommentItem> pages = new ArrayList<>();
        pages.add(page);
        adapter.replacePages(pages);
    }

    public static LiteReaderRcvAdapter getAdapter(LiteReaderView view) {
        return view.adapter;
    }

    public static RecyclerView getRecyclerView(LiteReaderView view) {
        return view.recyclerView;
    }

    public static Handler getHandler(LiteReaderView view) {
        return view.handler;
    }

    public static Activity getZlActivity(LiteReaderView view) {
        return view.activity;
    }

    public static TextView getTipView(LiteReaderView view) {
        return view.tipView;
    }

    public static AdVisibilityListener getAttachedHelper(LiteReaderView view) {
        return view.visibilityListener;
    }

    public static LiteReaderActivity getOperateBar(LiteReaderView view) {
        return view.activity;
    }

    public static ScrollStateInfo getBottomBar(LiteReaderView view) {
        return view.bottomBar;
    }

    public static void setReaderAction(LiteReaderView view, ScrollStateInfo info) {
        view.bottomBar = info;
    }

    public static ScrollStateInfo getScrollStateInfo(LiteReaderView view) {
        return view.scrollStateInfo;
    }

    public static void setScrollStateInfo(LiteReaderView view, ScrollStateInfo info) {
        view.scrollStateInfo = info;
    }

    public static boolean isLoading(LiteReaderView view) {
        return view.loading;
    }

    public static void setLoading(LiteReaderView view, boolean loading) {
        view.loading = loading;
    }

    public static boolean isPendingUp(LiteReaderView view) {
        return view.loadingUp;
    }

    public static void setLoadingUp(LiteReaderView view, boolean loadingUp) {
        view.loadingUp = loadingUp;
    }

    /** The list can grow upwards while its first page is not in the first chapter. */
    public static boolean canLoadUp(LiteReaderView view) {
        CommentItem first = view.adapter.getPageAt(0);
        return first != null && first.chapterIndex > 0;
    }

    public static long getLastLoadTime(LiteReaderView view) {
        return view.lastLoadTime;
    }

    public static void setLoadTime(LiteReaderView view, long time) {
        view.lastLoadTime = time;
    }

    public static long getLastLoadUpTime(LiteReaderView view) {
        return view.lastLoadUpTime;
    }

    public static void setLoadUpTime(LiteReaderView view, long time) {
        view.lastLoadUpTime = time;
    }

    public static void showLoadingView(LiteReaderView view) {
        view.adapter.updateBottomLoadingState(LoadAction.add);
    }

    public static void showLoadingUpView(LiteReaderView view) {
        view.adapter.updateTopLoadingState(LoadAction.add);
    }

    public static void prefetchPage(LiteReaderView view, CommentItem item) {
        if (item != null && item.type == CommentType.Ready && !view.prefetched.contains(item)) {
            view.prefetched.add(item);
        }
    }

    public static boolean isScrollLocked(LiteReaderView view) {
        return view.scrollLocked;
    }

    public static int getTouchAction(LiteReaderView view) {
        return view.touchAction;
    }

    public static void setTouchAction(LiteReaderView view, int action) {
        view.touchAction = action;
    }

    public static void setLastTouchAction(LiteReaderView view, int action) {
        view.lastTouchAction = action;
    }

    public static void setDownX(LiteReaderView view, float x) {
        view.downX = x;
    }

    public static float postSelection(LiteReaderView view) {
        return view.downX;
    }

    public static void listView(LiteReaderView view, float y) {
        view.downY = y;
    }

    public static float smoothScrollBy(LiteReaderView view) {
        return view.downY;
    }

    public static void setMoveDistanceX(LiteReaderView view, float distance) {
        view.moveDistanceX = distance;
    }

    public static float onBookSwitch(LiteReaderView view) {
        return view.moveDistanceX;
    }

    public static void setMoveDistanceY(LiteReaderView view, float distance) {
        view.moveDistanceY = distance;
    }

    public static float getSwipeDistance(LiteReaderView view) {
        return view.moveDistanceY;
    }

    /** Counts move events of the current gesture. */
    public static void showPageTransition(LiteReaderView view) {
        view.moveCount++;
    }

    public static int recordPosition(LiteReaderView view) {
        return view.moveCount;
    }

    public static void setMoveCount(LiteReaderView view, int count) {
        view.moveCount = count;
    }

    /** A tap that did not scroll shows or hides the reader menu. */
    public static void handleTouchState(LiteReaderView view, int state, android.view.MotionEvent event) {
        view.scrollStateInfo = null;
        if (view.activity != null) {
            view.activity.toggleMenu();
        }
    }

    /** What the list adapter tells the view after it changed the list on its own. */
    public interface AdapterListener {
        void onOperateBannerInserted();

        void onAdPagesFilled();
    }

    /** The list layout manager that drops the inconsistency crash of a list changed mid-layout. */
    public static class LinearLayoutManagerSafe extends LinearLayoutManager {
        public LinearLayoutManagerSafe(Context context) {
            super(context, RecyclerView.VERTICAL, false);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The next layout pass sees the finished list.
            }
        }
    }
}
