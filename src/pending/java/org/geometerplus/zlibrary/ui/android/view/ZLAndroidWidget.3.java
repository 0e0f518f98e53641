/*
 * Drives page turns and first-page drawing for the reader on a SurfaceView. startPageTurn rebuilds
 * the shared page animation held in RuntimeFlags when needed, sizes it to the view, queues a
 * ShowPageJob on the drawing thread and asks the page controller to preload further. drawPage
 * reads the book model and the page collection's state to pick one path: refreshing, scrolling and
 * repainting, posting a cancel runnable, or enqueuing online chapter loads. On a ready page it
 * also handles the tail thanks, a one-time refresh and a blocked voice player. scrollPage starts a
 * manual scroll, and checks against the running job are made while holding the drawing thread's
 * monitor.
 */
package org.geometerplus.zlibrary.ui.android.view;

import com.lanmelor.ReaderHolder;

import com.lanmelor.ChapterList;

import com.lanmelor.MenuController;

import com.lanmelor.BookLookup;

import com.lanmelor.AdUtils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.lanmelor.AccountInfo;
import com.lanmelor.ActionMap;
import com.lanmelor.AppLog2;
import com.lanmelor.AsyncLoader;
import com.lanmelor.BitmapSource;
import com.lanmelor.BookModel;
import com.lanmelor.BookTailThanksManager;
import com.lanmelor.CancelHandler;
import com.lanmelor.CancelRunnable;
import com.lanmelor.ChapterLoadCallback;
import com.lanmelor.ChapterLoader;
import com.lanmelor.ChapterLoaderProvider;
import com.lanmelor.ChapterRequestFactory;
import com.lanmelor.DefaultPageAnimation;
import com.lanmelor.HostBridge;
import com.lanmelor.LoadOnlineChapterTask;
import com.lanmelor.PageView;
import com.lanmelor.PageView2;
import com.lanmelor.ReaderAnalytics;
import com.lanmelor.RetryController;
import com.lanmelor.RuntimeFlags;
import com.lanmelor.ShiftPageViewController;
import com.lanmelor.TailAdConfig;
import com.lanmelor.VoiceBlockRunnable;
import novel.core.reader.load.listener.ReaderListener;
import core.core.sdk.api.model.LoadType;
import novel.core.reader.load.page.PageCache;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import reader.controller.ReaderController;
import novel.reader.model.book.type.BookFormat;
import engine.text.page.model.state.ChapterLoadState;
import app.reader.model.CommentItem;
import app.reader.model.CommentType;
import reader.core.view.text.page.PageCollection;
import engine.text.page.model.item.PageItem;
import reader.engine.core.page.turn.ChapterPosition;
import reader.engine.core.page.turn.PageTurnMode;
import reader.core.engine.widget.render.animation.PageState;
import app.view.scroll.PageTurnAnimation;

public class ZLAndroidWidget extends SurfaceView implements PageView2, View.OnLongClickListener, SurfaceHolder.Callback {
    /**
     * When its enabled flag is set, scrollPage checks the neighbouring chapter's load state before
     * turning and shows an edge tip instead of turning onto an empty or failed chapter.
     */
    public RetryController failedRetryController;

    /**
     * Static, so it is shared by every widget in the process: the delayed analytics post in
     * drawPage happens once per process, not once per widget.
     */
    public static boolean isInitialized;

    public MenuController menuController;

    public PageCache pageCache;

    public BitmapSource pageController;

    public ReaderListener readerListener;

    /**
     * Page jobs are queued on this thread with addTask, and its monitor guards the turn checks and
     * the current-job inspection against concurrent drawing.
     */
    public DrawThread animationThread;

    public Bitmap pageBitmap;

    public SurfaceHolder surfaceHolder;

    public ShiftPageViewController shiftController;

    public Handler drawHandler = new MessageHandler(this);

    /**
     * Starts true and is cleared after the first ready page drawn while no ad is shown, so
     * setRefreshed runs at most once per widget.
     */
    public boolean active = true;

    /**
     * Always turns toward the next position; withDelay only marks the turn as pending before the
     * show job is queued.
     */
    public void startPageTurn(boolean withDelay) {
        ChapterPosition direction = ChapterPosition.next;
        if (!isTurnAllowed(direction)) {
            return;
        }
        BitmapSource bitmapSource = pageController;
        PageTurnAnimation cachedAnimation = RuntimeFlags.pageAnimation;
        // The shared animation is rebuilt when it is absent or has lost its page source, and the
        // new one is bound to the current pageController.
        if (cachedAnimation == null || cachedAnimation.pageSource == null) {
            RuntimeFlags.pageAnimation = new DefaultPageAnimation(bitmapSource);
        }
        DefaultPageAnimation pageAnimation = RuntimeFlags.pageAnimation;
        // If the animation or the drawing thread is missing, control falls through to clearing the
        // animation and resetting the draw state at the end.
        if (pageAnimation != null) {
            DrawThread thread = animationThread;
            if (thread != null) {
                if (pageController != null) {
                    // A refusal here returns without any reset, leaving the shared animation in
                    // place.
                    synchronized (thread) {
                        if (!pageController.canTurn(direction)) {
                            return;
                        }
                    }
                }
                // A state of 0 shortens the animated height by the 52.5dp strip, e.g. a 1920-pixel
                // view with a 150-pixel strip animates over 1770 pixels; a state of 1 is moved to
                // 3 only after the animation has started.
                int transitionPageCount = AsyncLoader.getInstance().getPageTurnState(ChapterPosition.current, true);
                int animationHeight = getHeight();
                if (transitionPageCount == 0) {
                    animationHeight = animationHeight - AdUtils.getDimen52_5dpPixels();
                }
                PageTurnMode gesturePhase = PageTurnMode.rightToLeft;
                pageAnimation.direction = gesturePhase;
                int animationWidth = getWidth();
                pageAnimation.viewWidth = animationWidth;
                pageAnimation.viewHeight = animationHeight;
                pageAnimation.cornerX = 0;
                pageAnimation.animStartTime = -1L;
                pageAnimation.startAnimation(direction, 0, 0, 0);
                if (transitionPageCount == 1) {
                    AsyncLoader.getInstance().setPageTurnState(3);
                }
                // The show job is queued only when the scroll state allows scrolling; otherwise
                // the method still returns below without resetting.
                if (pageAnimation.scrollState.canScroll && animationThread != null) {

                    pageAnimation.suspended = false;
                    // A blocked transition drops the shared animation instead of drawing it.
                    if (isPageTransitionBlocked()) {
                        RuntimeFlags.resetPageAnimation();
                        return;
                    } else {
                        if (withDelay) {
                            RuntimeFlags.markPending();
                        }

                        ShowPageJob showPageJob = new ShowPageJob(animationThread,
                                surfaceHolder);
                        showPageJob.queueMode = ViewMode.SingleTop;
                        animationThread.addTask(showPageJob);
                        // 通知业务，发起预加载
                        BitmapSource controller = pageController;
                        if (controller != null) {
                            controller.notifyPageTurn(ChapterPosition.more_next);
                        }

                    }

                }
                // Once both the animation and the thread exist, the method ends here whether or
                // not a job was queued, so the reset below runs only when one of them was null.
                return;
            }
        }
        RuntimeFlags.clearPageAnimation();
        reset();
        resetDrawState();
    }

    /**
     * When the global reader controller already has a loaded book, scroll, repaint and finish are
     * posted and none of the page checks below run.
     */
    public void drawPage(final PageView pageView) {
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        if (controller != null && controller.bookLoaded) {
            postScroll();
            postRepaint();
            finishDrawing();
            return;
        }
        // While the shift overlay is showing, drawing stops here and the overlay is shown again
        // unless suppressed; otherwise an existing overlay is dismissed and drawing continues.
        if (shiftController != null) {
            if (ShiftPageViewController.isShowing()) {
                if (!ShiftPageViewController.suppressed) {
                    // 显示遮罩层
                    shiftController.showPage(null);

                }
                return;
            } else {
                shiftController.dismiss();
            }

        }
        if (pageView != null) {
            if (pageView instanceof PageCollection) {
                PageCollection pageData = (PageCollection) pageView;
                CommentItem item = pageData.getCommentItem();

                if (!isInitialized) {
                    ReaderAnalytics.postDelayed(item);
                    isInitialized = true;
                }

                // Logged for every PageCollection before any state check, and logged again on the
                // ready-page path below.
                ReaderAnalytics.logReaderStart("canvas", "ready");
                BookModel bookModel = pageData.bookModel;
                // The model flags are tested in a fixed order and the first match wins, e.g. a
                // model that is both initialized and ready takes the refresh path and never posts
                // the cancel runnable.
                if (bookModel == null) {
                    postScroll();
                    postRepaint();
                    finishDrawing();
                    return;
                }
                if (bookModel.initialized) {
                    postRefresh();
                    refreshPageState();
                    return;
                }
                // A cache-loaded model refreshes only when the next position is not pending and
                // the item is not already Ready.
                if (bookModel.cacheLoaded && !pageView.isPending(ChapterPosition.next) && pageData.item.status != CommentType.Ready) {
                    postRefresh();
                    refreshPageState();
                    return;
                }
                if (bookModel.ready) {
                    // The CancelHandler is tied to this widget and wrapped in a CancelRunnable
                    // posted to the view's queue, then a repaint is posted.
                    final CancelHandler runner = new CancelHandler(this);
                    post(new CancelRunnable(this, runner));
                    postRepaint();
                    finishDrawing();
                    return;
                }
                if (bookModel.rangesEnabled) {
                    postScroll();
                    postRepaint();
                    finishDrawing();
                    return;
                }

                if (pageData.isLoadNeeded()) {
                    postRefresh();
                    refreshPageState();
                    return;
                }

                // With no current book, or a plain offline book, the method returns without
                // posting any draw.
                if (pageData.isVoiceEnabled() || (pageData.isReaderOpen() && controller != null)) {
                    Book book = controller != null ? controller.currentBook : null;
                    if (book == null || book.getReadType() == BookFormat.PLAIN_OFFLINE) {
                        return;
                    }
                    // Drawing is posted first, and online chapter loading is enqueued afterwards.
                    postScroll();
                    postRepaint();
                    finishDrawing();
                    AppLog2.logPage("ReaderStart", "s3-1 tryToLoadCurrentPageChapter");
                    ReaderController currentController = (ReaderController) ReaderHolder.instance;
                    if (currentController == null) {
                        return;
                    }
                    Book currentBook = currentController.currentBook;
                    if (currentBook == null) {
                        return;
                    }
                    ChapterLoader loader = ChapterLoaderProvider.getLoader(getContext());
                    if (loader == null) {
                        return;
                    }
                    BookModel model = pageData.bookModel;
                    int position = pageData.item.position;
                    // Chapters load only for an online model that is not initialized and has a
                    // non-negative position.
                    if (model != null && !model.initialized && model.isOnlineBook() && position >= 0) {
                        // The preload count from settings is forced to 1 while the shift overlay
                        // shows, or when account info has a non-empty account id.
                        int preloadCount = currentController.readerSettings.getPreloadCount();
                        if (!ShiftPageViewController.isShowing()) {
                            AccountInfo accountInfo = AdUtils.getAccountInfo();
                            if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getAccountId())) {
                                preloadCount = 1;
                            }
                        } else {
                            preloadCount = 1;
                        }
                        // A missing directory gives size 0, so the loop returns on its first pass
                        // and nothing is enqueued.
                        ChapterList directory = model.directory;
                        int size;
                        if (directory != null) {
                            size = directory.chapters.size();
                        } else {
                            size = 0;
                        }
                        // the current chapter loads immediately, the following ones in the background
                        for (int i = 0; i < preloadCount; i++) {
                            // E.g. position 10, preloadCount 3 and 12 chapters: chapters 10 and 11
                            // are enqueued, then index 12 reaches the size and the method returns.
                            int chapterIndex = position + i;
                            if (chapterIndex >= size) {
                                return;
                            }
                            LoadOnlineChapterTask task = new LoadOnlineChapterTask(getContext(),
                                    ChapterRequestFactory.create(currentBook.getNovelId(), chapterIndex,
                                    currentBook.getReadType(), 3), currentBook, chapterIndex, 2, model,
                                    new ChapterLoadCallback(this, pageData, loader));
                            // The first task loads immediately in the foreground with priority 1;
                            // later ones use the ONLINE type, priority 2 and run in the
                            // background.
                            boolean background = i != 0;
                            String novelId = currentBook.getNovelId();
                            LoadType loadMode;
                            int priority;
                            if (i == 0) {
                                loadMode = LoadType.ONLINEIMMEDIATELY;
                                priority = 1;
                            } else {
                                loadMode = LoadType.ONLINE;
                                priority = 2;
                            }
                            loader.enqueue(priority, novelId, loadMode, task, background);
                        }
                    }
                    return;
                }
                // A ready current page gets chapter analytics, tail-thanks handling, the one-time
                // refresh, drawing and blocked-voice handling, in that order.
                if (pageData.isCurrentPageReady()) {

                    ReaderAnalytics.logReaderStart("canvas", "ready");
                    ReaderAnalytics.logChapterLoaded(pageData.item.position);

                    if (!BookLookup.getInstance().isLoaded()) {

                        // The thanks manager gets the chapter's last page, or null when the
                        // chapter has no pages.
                        PageItem oPage = null;
                        if (pageData.item.pages != null && pageData.item.pages.size() > 0) {
                            oPage = pageData.item.pages.get(pageData.item.pages.size() - 1);
                        }
                        BookTailThanksManager thanksManager = BookTailThanksManager.getInstance().setLineHeight(pageData.getLineHeight());
                        thanksManager.currentPage = oPage;
                        // The thanks are shown only when the item is on its last page and its page
                        // info index is the last catalog entry; otherwise the manager is only told
                        // the layout changed.
                        boolean isLast = pageData.item.pageInfo.getIndex() == AdUtils.getCatalog().pages.size() - 1;
                        if (pageData.item.isLastPage() && isLast) {
                            thanksManager.showThanks(TailAdConfig.getConfig(), true);

                        } else {
                            thanksManager.notifyReaderLayoutChanged();
                        }

                    }
                    // Passes true, because active is still true at this point.
                    if (!RuntimeFlags.adShown && active) {
                        pageData.setRefreshed(active);
                        active = false;
                    }

                    postRefresh();
                    postRepaint();

                    finishDrawing();

                    if (controller != null) {

                        VoicePlayManager voicePlayManager = controller.voicePlayManager;
                        // A blocked player triggers onVoiceBlocked only when no overlay shows, but
                        // the VoiceBlockRunnable is posted after 500 ms in both cases.
                        if (voicePlayManager != null && voicePlayManager.getPlayState() == VoicePlayManager.PlayState.BLOCK) {
                            if (!ShiftPageViewController.isShowing()) {
                                pageData.onVoiceBlocked();
                            }
                            postDelayed(new VoiceBlockRunnable(this, voicePlayManager), 500L);
                        }
                    }


                    return;
                }


            }


        }
        // Fallback for a null page view, a view that is not a PageCollection, and a collection
        // matching none of the states above.
        postRefresh();
        postRepaint();
        finishDrawing();
    }


    @Override
    public void scrollPage(int animType, int duration, PageTurnMode mode, boolean forward) {


        // Nothing happens unless the host bridge is set and its page view is available.
        ActionMap model = (ActionMap) HostBridge.instance;
        if (model != null) {

            PageView view = model.pageView;
            if (view != null && view.isAvailable()) {
                postRepaint();
                // A backward scroll notifies the tail-thanks manager that the layout changed.
                if (!forward) {
                    BookTailThanksManager.getInstance().notifyReaderLayoutChanged();

                }
                // When the view allows touch animation, the draw state is reset and no manual
                // scroll starts.
                if (allowsTouchAnimation(view)) {
                    resetDrawState();
                    return;
                }
                // E.g. at page index 4, a forward scroll checks the state of index 5 and a
                // backward one checks index 3; an empty or network-failed state shows the edge tip
                // and stops.
                if (failedRetryController.enabled) {
                    BookModel bookModel = model.getBookModel();
                    int index = model.getCurrentPageIndex();

                    if (forward) {
                        ChapterLoadState chapterState = bookModel.getPageState(index + 1);
                        if (chapterState == ChapterLoadState.EMPTY || chapterState == ChapterLoadState.FAILED_NETWORK_DATA_ERROR) {
                            showEdgeTip();
                            return;
                        }
                    } else {
                        ChapterLoadState chapterState = bookModel.getPageState(index - 1);
                        if (chapterState == ChapterLoadState.EMPTY || chapterState == ChapterLoadState.FAILED_NETWORK_DATA_ERROR) {
                            showEdgeTip();
                            return;
                        }
                    }
                }

                PageTurnAnimation animation = getAnimationProvider();
                if (animation != null && (animationThread != null)) {
                    // The turn is applied first, and then the running job is inspected while
                    // holding the thread's monitor.
                    animation.turnPage(animation.getDragDirection(), forward, 2);
                    synchronized (animationThread) {
                        if (animation.isAnimating() && animationThread != null) {
                            PageState previousState = animation.scrollState;
                            ChapterPosition scrollDirection = animation.getDragDirection();
                            DrawJob currentTask = animationThread.currentTask;
                            // An unfinished job is marked finished. Scroll state ordinal 2 commits
                            // the drag direction to the controller and the view and refreshes,
                            // while any other state cancels the page turn. The ordinal depends on
                            // the declaration order of PageState.
                            if (currentTask != null && !currentTask.finished) {
                                currentTask.finished = true;
                                if (previousState.ordinal() != 2) {
                                    BookLookup.getInstance().cancelPageTurn();
                                } else {
                                    BitmapSource controller = pageController;
                                    if (controller != null) {
                                        controller.setForward(scrollDirection == ChapterPosition.next);
                                        view.setTurnPosition(scrollDirection);
                                        refresh();
                                    }
                                }
                                // Checked again after interrupting the job; if it holds, the
                                // scroll stops and the draw state resets before any new drag is
                                // set up.
                                if (allowsTouchAnimation(view)) {
                                    animation.stopScroll();
                                    resetDrawState();
                                    return;
                                }
                            }
                        }

                    }


                    // Uses the same height rule as startPageTurn, but passes the actual forward
                    // flag instead of always true.
                    int nextNavStep = AsyncLoader.getInstance().getPageTurnState(ChapterPosition.current, forward);
                    int h = getHeight();
                    if (nextNavStep == 0) {
                        h = h - AdUtils.getDimen52_5dpPixels();
                    }

                    animation.setupDrag(mode, getWidth(), h, 0);
                    // The manual scroll runs over the drag area just set up; a state of 1 is moved
                    // to 3 only after it starts.
                    animation.startManualScroll(animType, duration);

                    if (nextNavStep == 1) {
                        AsyncLoader.getInstance().setPageTurnState(3);
                    }
                }
            }
        }
    }
}
