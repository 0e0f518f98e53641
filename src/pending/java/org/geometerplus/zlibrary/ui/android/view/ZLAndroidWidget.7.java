/*
 * Hosts the reader's page drawing on a SurfaceView, using the surface lifecycle callbacks to start
 * and stop draw threads and the page controller's worker thread. State kept in fields (previous
 * page-turn mode, surface height, orientation) is carried from one surfaceChanged call to the
 * next, so each call's outcome depends on what the earlier calls recorded. Switches into and out
 * of scroll mode are detected there, and the chapter panel is prepared, restored or re-oriented to
 * match. renderPage draws the current item's screen layer and task-bar layer into bitmaps and
 * hands both to the chapter panel, while resizeContent and onScrollPage queue redraw or animation
 * tasks on whichever draw thread exists. Every method that reads the shared reader from
 * ReaderHolder.instance checks it for null first.
 */
package org.geometerplus.zlibrary.ui.android.view;

import com.lanmelor.ShiftPageViewController;

import com.lanmelor.ChapterCacheTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.baidu.searchbox.reader.view.PageToast;
import com.lanmelor.ActionMap;
import com.lanmelor.AdUtils;
import com.lanmelor.AsyncLoader;
import com.lanmelor.BookInfoResult;
import com.lanmelor.BookLoadTask4;
import com.lanmelor.BookLookup;
import com.lanmelor.BookModel;
import com.lanmelor.BookTouchController;
import com.lanmelor.BrightnessPanel;
import com.lanmelor.CancelHandler;
import com.lanmelor.CancelHandlerTask;
import com.lanmelor.ContentPreloader;
import com.lanmelor.ErrorHandler;
import com.lanmelor.FailedRetryController;
import com.lanmelor.LastViewController;
import com.lanmelor.LoadingOverlay;
import com.lanmelor.MenuController;
import com.lanmelor.SourceListener;
import com.lanmelor.NightModeManager;
import com.lanmelor.PageAdapter;
import com.lanmelor.PagePreloader;
import com.lanmelor.PageView;
import com.lanmelor.PageView2;
import com.lanmelor.PageWorkerThread;
import com.lanmelor.RenderParams;
import com.lanmelor.PendingRequest;
import com.lanmelor.ReadTypeToastTask;
import com.lanmelor.ReaderCallback;
import com.lanmelor.ReaderHolder;
import com.lanmelor.RuntimeFlags;
import com.lanmelor.ScreenProvider;
import com.lanmelor.ScrollModeSwitchTask;
import com.lanmelor.SdcardReadCallback;
import com.lanmelor.SourceItem;
import com.lanmelor.TaskManager;
import com.lanmelor.WidgetRepaintTask;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import core.core.sdk.api.model.LoadType;

import reader.controller.ReaderController;
import app.reader.model.CommentItem;
import app.reader.model.CommentType;
import reader.core.view.text.page.PageCollection;
import novel.reader.model.book.type.BookFormat;
import app.view.scroll.PageTurnAnimation;
import reader.engine.core.page.turn.ChapterPosition;
import reader.engine.core.page.turn.PageTurnMode;

public class ZLAndroidWidget extends SurfaceView implements PageView2, View.OnLongClickListener, SurfaceHolder.Callback {

    public FailedRetryController failedRetryController;
    public MenuController menuController;
    /**
     * Page-turn mode recorded at the previous surfaceChanged call; comparing it with the current
     * mode is how entering or leaving scroll mode is detected.
     */
    public core.core.sdk.api.model.PageTurnMode animationCache;
    public PagePreloader pageController;
    /**
     * Primary draw thread, created in surfaceCreated and stopped in surfaceDestroyed; redraw and
     * drag-animation tasks go here first.
     */
    public DrawThread animationThread;
    public LastViewController lastViewController;
    public SurfaceHolder surfaceHolder;
    public LoadingOverlay animationState;
    /**
     * Orientation option value last seen by the chapter panel; it stays null until first recorded,
     * so that first recording does not fire onOrientationChanged.
     */
    public String lastOrientation;
    public ShiftPageViewController chapterListPanel;
    /**
     * Zero until the first surfaceChanged call, which is why a zero previous height is never
     * treated as a resize.
     */
    public int lastSurfaceHeight;
    /**
     * Fallback draw thread started only while the surface is gone and the book is not loaded;
     * surfaceCreated cancels it again.
     */
    public DrawThread workerThread;
    public final Paint paint = new Paint();

    public void setFailedRetryController(FailedRetryController controller) {
        this.failedRetryController = controller;
    }

    public void setLastViewController(LastViewController controller) {
        this.lastViewController = controller;
    }

    public void setLoadingController(LoadingOverlay controller) {
        this.animationState = controller;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        core.core.sdk.api.model.PageTurnMode actualMode;
        ReaderController shiftController = (ReaderController) ReaderHolder.instance;
        // A reader that exists but has no book loaded is reset before repainting, so stale page
        // state is not drawn.
        if (shiftController != null && !shiftController.isBookLoaded()) {
            this.reset();
        }

        // The repaint flag must be on before repaint() or the request may be skipped.
        RenderParams.repaintEnabled = true;
        this.repaint();
        int previousHeight = this.lastSurfaceHeight;
        // Only a real height change resets the brightness panel, e.g. 1920 to 1800 resets it,
        // while the first call (previous 0) or an unchanged 1920 does not.
        if (previousHeight != 0 && previousHeight != height) {
            BrightnessPanel brightnessPanel = BrightnessPanel.getInstance();
            brightnessPanel.currentTask = null;
            brightnessPanel.reset();
        }

        this.lastSurfaceHeight = height;
        if (shiftController != null) {
            // With no reader the mode is null, which never equals scroll, so neither scroll-switch
            // branch can run.
            actualMode = shiftController.getCurrentView();
        } else {
            actualMode = null;
        }

        String currentOrientation;
        if (ShiftPageViewController.isEnabled()) {


            ZLibrary library = ZLibrary.Instance();
            if (library != null) {
                currentOrientation = library.getOrientationOption().getValue();
            } else {
                currentOrientation = null;
            }

            if (shiftController != null) {
                PageView mPageView = shiftController.pageView;
                if (mPageView != null && mPageView instanceof PageCollection) {
                    CommentItem currentItem = ((PageCollection) mPageView).getCurrentItem();

                    // 切换到滚动模式时，延迟处理当前页
                    if (currentItem != null && this.animationCache != core.core.sdk.api.model.PageTurnMode.scroll && actualMode == core.core.sdk.api.model.PageTurnMode.scroll) {
                        // The panel is prepared and both level setters are set to 3 only on the
                        // first switch, before ShiftPageViewController.switched is set.
                        if (!ShiftPageViewController.switched && this.chapterListPanel != null) {
                            BrightnessPanel.getInstance().setLevel(3);
                            ContentPreloader.getInstance().setLevel(3);
                            this.chapterListPanel.prepare(null);
                        }

                        // The mode is stored here because the early return skips the update at the
                        // end of the method; without it the next call would see the switch again.
                        this.animationCache = actualMode;
                        // The delayed switch task replaces the usual WidgetRepaintTask on this
                        // path, since the return comes before that post.
                        this.postDelayed(new ScrollModeSwitchTask(this, shiftController, currentItem), 1500L);
                        return;
                    }
                }
            }

            // TextUtils.equals treats two nulls as equal, so a missing library does not count as
            // an orientation change.
            if (this.chapterListPanel != null && ShiftPageViewController.switched && !TextUtils.equals(currentOrientation, this.lastOrientation)) {
                if (this.lastOrientation != null) {
                    this.chapterListPanel.onOrientationChanged();
                }

                this.lastOrientation = currentOrientation;
            }
        } else if (this.animationCache == core.core.sdk.api.model.PageTurnMode.scroll && actualMode != core.core.sdk.api.model.PageTurnMode.scroll) {
            ShiftPageViewController shiftPanel = AdUtils.getShiftController();
            if (shiftPanel != null) {
                shiftPanel.restoreLayout();
            }
            // The pending prepare request is consumed once: preparation starts and the flag is
            // cleared so later calls do not repeat it.
            if (ShiftPageViewController.pendingPrepare) {
                startPreparing(2);
                ShiftPageViewController.pendingPrepare = false;
            }
        }

        // Stored for the next call so the scroll-mode transitions above fire only on the change
        // itself.
        this.animationCache = actualMode;
        this.postDelayed(new WidgetRepaintTask(this), 1500L);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (this.pageController != null) {
            // The page worker is recreated only if surfaceDestroyed discarded it; an existing one
            // is reused.
            if (this.pageController.workerThread == null) {
                this.pageController.workerThread = new PageWorkerThread(this.pageController);
                this.pageController.workerThread.start();
            }

            // Clearing the stopped flag lets the page controller resume work that surfaceDestroyed
            // halted.
            this.pageController.stopped = false;
        }

        if (this.animationThread == null) {
            this.animationThread = new DrawThread();
            this.animationThread.start();
        }

        // Once a surface exists the primary thread draws, so the fallback thread from
        // surfaceDestroyed is cancelled and dropped.
        if (this.workerThread != null) {
            this.workerThread.cancel();
            this.workerThread.interrupt();
            this.workerThread = null;
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        // With a book loaded only drawing stops and the page worker keeps running; otherwise the
        // worker is shut down and the controller marked stopped.
        if (controller != null && controller.isBookLoaded()) {
            this.stopDrawThread();
        } else {
            if (this.pageController != null) {
                if (this.pageController.workerThread != null) {
                    this.pageController.workerThread.shutdown();
                    this.pageController.workerThread.interrupt();
                    this.pageController.workerThread = null;
                }

                this.pageController.stopped = true;
            }

            this.stopDrawThread();
            // A fallback draw thread is started only when the reader asks for one and none is
            // running, so repeated destroys do not stack threads.
            if (controller != null && controller.needsDrawThread() && this.workerThread == null) {
                this.workerThread = new DrawThread();
                this.workerThread.start();
            }
        }

    }

    @Override
    public void animatePageTurn(ChapterPosition position, PageTurnMode mode, int speed) {
        // No animation is started while the runtime stopped flag is set.
        if (RuntimeFlags.stopped) return;
        this.startAnimation(position, null, null, mode, speed);
    }

    public void refreshMenu() {
        if (this.menuController != null)
            menuController.createChangeSrcMenu();

    }

    public void resizeContent(boolean force) {
        if (this.pageController != null) {
            // The new size is set before rebuildLayout so the layout is rebuilt with the current
            // dimensions.
            this.pageController.setSize(this.getRealWidth(), this.getRealHeight());
            this.rebuildLayout(force);

            // The redraw goes to the primary thread, or to the fallback if only that exists; with
            // neither, no redraw is queued.
            if (this.animationThread != null) {
                this.animationThread.addTask(new PageRedrawLoop(this.animationThread, this.surfaceHolder));
            } else if (this.workerThread != null) {
                this.workerThread.addTask(new PageRedrawLoop(this.workerThread, this.surfaceHolder));
            }
        }

        if (this.chapterListPanel != null) {
            int realWidth = this.getRealWidth();
            int realHeight = this.getRealHeight();
            PageAdapter pageAdapter = this.chapterListPanel.pageAdapter;
            if (pageAdapter != null) {
                // The panel's page adapter gets the same real size as the page controller so both
                // lay out pages alike.
                pageAdapter.setPageSize(realWidth, realHeight);
            }
            this.chapterListPanel.refreshLayout();
        }

        ReaderController controller = (ReaderController) ReaderHolder.instance;
        FBReader reader = AdUtils.getFbReader();
        if (controller != null && reader != null) {
            VoicePlayManager voicePlayManager = controller.voicePlayManager;
            // The voice view is refreshed only after the panel has switched, and only while voice
            // playback is PLAYING or night mode is on.
            if ((voicePlayManager != null && voicePlayManager.getPlayState() == VoicePlayManager.PlayState.PLAYING
                    || NightModeManager.getInstance().isNightMode()) && ShiftPageViewController.switched) {
                reader.refreshVoiceView();
            }
        }

    }

    public void setPageState(CommentItem item, ErrorHandler handler) {
        if (this.pageController == null) return;
        this.pageController.setPageState(item, handler);
    }

    public void renderPage(CommentItem item) {
        ActionMap ctx = (ActionMap) ReaderHolder.instance;
        if (ctx == null) return;
        PageView pageView = ctx.pageView;
        if (pageView == null) return;

        // 把 CommentItem 里的正文内容转换为绘制任务的参数
        PendingRequest drawParams = new PendingRequest(null, -1, BookModel.getPositionId(0, 0, 0));

        // Only these four item types with non-empty content carry their source, request code,
        // model and content into the draw.
        if (item != null &&
                !item.content.isEmpty() &&
                (item.type == CommentType.Ready ||
                        item.type == CommentType.AD ||
                        item.type == CommentType.BOOK_TAIL_THANKS ||
                        item.type == CommentType.CHAPTER_END_COMMENT)) {

            drawParams = new PendingRequest(item.source, item.requestCode, item.bookModel);
            drawParams.content = item.content;
        }

        // --- 第一阶段：绘制 ScreenProvider 到 Bitmap ---
        ScreenProvider mAdItemCollection = pageView.getScreenProvider();
        Bitmap adImage = null;
        RenderParams adCallback = null;
        boolean adReady = false;

        if (mAdItemCollection != null) {
            adImage = createPageBitmap(pageView.getScreenProvider());

            // A null or recycled bitmap leaves adReady false, and then nothing is sent to the
            // chapter panel.
            if (adImage != null && !adImage.isRecycled()) {
                adCallback = new RenderParams(
                        new Canvas(adImage),
                        this.getWidth(),
                        adImage.getHeight(),
                        pageView.hasVerticalScrollbar() ? this.getVerticalScrollbarWidth() : 0,
                        this.getWidth(),
                        this.getHeight(),
                        0, 0, this.getContext());


                mAdItemCollection.draw(adCallback, drawParams);
                adReady = true;
            }
        }

        // --- 第二阶段：绘制 TaskManager 到 Bitmap ---
        BookTouchController touchController = (BookTouchController) pageView;
        TaskManager mReaderBar = touchController.getTaskManager();
        Bitmap readerBar = null;
        RenderParams readerBarCallback = null;
        boolean readerBarReady = false;

        // Bottom inset is zero unless the chapter panel is visible, in which case it is the 52.5dp
        // dimension in pixels; the task bar is shown only when it is non-zero.
        int mMetricsStyle = 0;
        if (this.chapterListPanel != null && this.chapterListPanel.isVisible()) {
            mMetricsStyle = AdUtils.getDimen52_5dpPixels();
        }
        if (mReaderBar != null) {
            if (mMetricsStyle == 0) {
                mReaderBar.setVisible(false);
            } else {
                mReaderBar.setVisible(true);
            }
        }
        if (mReaderBar != null) {
            readerBar = createBitmapFor(touchController.getTaskManager());
            if (readerBar != null && !readerBar.isRecycled()) {
                // The bar sits above the inset and footer, e.g. height 1920, inset 158, footer 60
                // and bar bitmap 100 give 1920-158-60-100 = 1602.
                int progressBottom = this.getHeight() - mMetricsStyle
                        - pageView.getFooterHeight() - readerBar.getHeight();

                readerBarCallback = new RenderParams(
                        new Canvas(readerBar),
                        this.getWidth(),
                        readerBar.getHeight(),
                        pageView.hasVerticalScrollbar() ? this.getVerticalScrollbarWidth() : 0,
                        this.getWidth(),
                        this.getHeight(),
                        0, progressBottom,
                        this.getContext());

                mReaderBar.render(readerBarCallback, drawParams, true);
                readerBarReady = true;
            }
        }

        // --- 第三阶段：同步位图数据到 ShiftPageViewController ---
        if (adReady && readerBarReady && this.chapterListPanel != null) {
            this.chapterListPanel.updateBitmaps(adImage, readerBar, mMetricsStyle != 0, item);
        }

        // 底部偏移为 0 时重置 AsyncLoader 级别
        if (mMetricsStyle == 0) {
            AsyncLoader.getInstance().setLevel(3);
        }
    }

    @Override
    public void onScrollPage(int x, int y) {
        ActionMap actionMap = (ActionMap) ReaderHolder.instance;
        if (actionMap == null) return;
        PageView pageView = actionMap.pageView;
        if (pageView == null) return;
        PageTurnAnimation animationProvider = this.getAnimationProvider();
        if (animationProvider == null) return;

        // Drag coordinates are turned into a turn direction so the page controller can veto it
        // before anything moves.
        ChapterPosition direction = animationProvider.resolveDirection(x, y);
        PagePreloader config = this.pageController;

        if (config != null && !config.isAllowed(direction))
            return;

        if (pageView.canTurnTo(animationProvider.resolveDirection(x, y))) {
            // The drag position is updated before the animation loop is queued, so the queued
            // frame draws the new position.
            animationProvider.updateDragPosition(x, y);
            DrawThread thread = this.animationThread;
            if (thread != null) {
                DrawTask task = new AnimationLoop(thread, this.surfaceHolder);
                task.queueMode = ViewMode.SingleTop;
                this.animationThread.addTask(task);
            }

            // The page toast is hidden only when the turn is allowed; vetoed or impossible drags
            // leave it shown.
            PageToast.hide();
        }
    }
}
