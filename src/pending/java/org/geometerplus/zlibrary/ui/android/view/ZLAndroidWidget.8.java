/*
 * Drives page-turn animation on a SurfaceView by queueing repeating draw jobs on a DrawThread and
 * finishing each turn once its animation stops. onScroll handles the end of a manual drag. It
 * checks with the chapter indexer that a page exists in the drag direction, then either stops and
 * restores the screen or queues an AnimationJob and asks the book controller for the page beyond
 * the next or previous one. PageAnimationRunnable starts a programmatic turn the same way.
 * ShowPageJob and AnimationJob each queue a CanvasAction that draws a frame and, under the draw
 * thread's lock, applies the turn once. The code shares the animationThread, bookController,
 * RuntimeFlags.progress and the AdHost singleton.
 */
package org.geometerplus.zlibrary.ui.android.view;

import com.lanmelor.MenuController;

import com.lanmelor.AdUtils;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.baidu.searchbox.reader.view.PageToast;
import com.example.novelaarmerge.R;
import com.lanmelor.ShiftPageViewController;
import com.lanmelor.PageEvent;
import com.lanmelor.BookChapterController;
import com.lanmelor.ChapterIndexer;
import com.lanmelor.RuntimeFlags;
import com.lanmelor.RetryController;
import com.lanmelor.PageTurnState;
import com.lanmelor.AdHost;
import com.lanmelor.ReaderHolder;
import com.lanmelor.PageView2;
import com.lanmelor.ActionMap;
import com.lanmelor.ChapterTailHolder;
import com.lanmelor.ScreenHelper;
import com.lanmelor.AsyncLoader;
import app.reader.menu.settings.PayPanel;
import app.view.scroll.PageTurnAnimation;
import app.view.scroll.ScrollState;
import reader.core.view.text.page.PageCollection;
import reader.engine.core.page.turn.PageTurnMode;
import reader.engine.core.page.turn.ChapterPosition;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;

/**
 * 阅读控制view
 */
public class ZLAndroidWidget extends SurfaceView implements PageView2, View.OnLongClickListener, SurfaceHolder.Callback {

    public RetryController failedRetryController;
    public volatile LongClickRunnable mLongClickTask;
    public MenuController menuController;
    public BookChapterController bookController;
    public PayPanel payPreviewController;
    /**
     * Draw thread that every job here is queued on; onScroll and the canvas actions synchronize on
     * it, so a released drag and a finishing frame cannot interleave.
     */
    public DrawThread animationThread;
    public SurfaceHolder surfaceHolder;
    public boolean active = true;

    /**
     * Returns without doing anything when there is no reader holder, chapter indexer, animation
     * provider or draw thread.
     */
    @Override
    public void onScroll(int startX, int startY, int duration) {
        final ActionMap readerHolder = (ActionMap) ReaderHolder.instance;
        if (readerHolder == null) {
            return;
        }
        ChapterIndexer indexer = readerHolder.chapterIndexer;
        if (indexer == null) {
            return;
        }
        final PageTurnAnimation pageTurnAnimation = getAnimationProvider();
        if (pageTurnAnimation != null) {
            DrawThread responder = animationThread;
            if (responder != null) {
                synchronized (responder) {
                    // Only a manual drag is released into an animation; any other scroll state
                    // just redraws the current page.
                    if (pageTurnAnimation.scrollState == ScrollState.ManualScrolling) {
                        final ChapterPosition direction = pageTurnAnimation.resolveDirection(startX, startY);
                        // With no page in the drag direction, scrolling is stopped first, so no
                        // animation is left running over a page that does not exist.
                        if (!indexer.hasPage(direction)) {
                            // 出错，需要停止滚动
                            pageTurnAnimation.stopScroll();
                            // At the first or last page of a PageCollection, the animation is
                            // reset and the page redrawn without calling navigateOrToast.
                            if (indexer instanceof PageCollection && (((PageCollection) indexer).isFirstPage()
                                    || ((PageCollection) indexer).isLastPage())) {
                                reset();
                                redrawPage();
                                return;
                            }
                            navigateOrToast(direction);
                            //恢复当前屏
                            redrawPage();
                            return;
                        }
                        PageToast.show();
                        // Hands the finger position and duration to the animation, so the turn
                        // continues from where the drag was released.
                        pageTurnAnimation.releaseDrag(startX, startY, duration);
                        DrawThread currentThread = animationThread;
                        if (currentThread != null) {
                            final DrawJob job = new AnimationJob(currentThread, this.surfaceHolder);
                            // The job is queued in SingleTop mode, the same mode
                            // PageAnimationRunnable uses.
                            job.queueMode = ViewMode.SingleTop;
                            animationThread.addTask(job);
                            BookChapterController controller = bookController;
                            if (controller != null) {
                                // After queueing, the controller is asked for the page beyond the
                                // target, e.g. a drag toward next requests more_next; current
                                // gives neither request.
                                if (direction == ChapterPosition.next) {
                                    controller.requestPosition(ChapterPosition.more_next);
                                }
                                if (direction == ChapterPosition.previous) {
                                    bookController.requestPosition(ChapterPosition.more_previous);
                                }
                            }
                        }
                        return;
                    }
                    redrawPage();
                }
                return;
            }
        }
    }

    /**
     * Delegates to the book controller and does nothing when none is set.
     */
    @Override
    public void reset() {
        BookChapterController controller = bookController;
        if (controller != null) {
            controller.resetAnimation();
        }
    }

    /**
     * Holds the direction, start and end x, turn mode and duration given at construction, so the
     * animation can be started later when run.
     */
    public class PageAnimationRunnable implements Runnable {
        public ChapterPosition direction;
        public Integer startX;
        public Integer endX;
        public PageTurnMode scrollType;
        public int duration;

        public PageAnimationRunnable(ChapterPosition direction, Integer startX, Integer endX, PageTurnMode scrollType, int duration) {
            this.direction = direction;
            this.startX = startX;
            this.endX = endX;
            this.scrollType = scrollType;
            this.duration = duration;
        }

        @Override
        public void run() {
            final PageTurnAnimation pageTurnAnimation = ZLAndroidWidget.this.getAnimationProvider();
            if (pageTurnAnimation == null) {
                return;
            }
            // The animation height is cut by the ad height when AsyncLoader says an ad shows for
            // this direction, e.g. a 1920 view with a 200 ad gets 1720.
            final int height = (AsyncLoader.getInstance().shouldShowAd(direction)) ?
                    (ZLAndroidWidget.this.getHeight() - AdUtils.getAdHeight()) : (ZLAndroidWidget.this.getHeight());
            // initScroll sets the mode and size before startAnimation uses them; the last argument
            // is always 0 here.
            pageTurnAnimation.initScroll(scrollType, ZLAndroidWidget.this.getWidth(), height, 0);
            pageTurnAnimation.startAnimation(direction, startX, endX, duration);
            // A draw job is queued only when the new scroll state needs a redraw and a draw thread
            // exists; the prefetch request follows the same rule as onScroll.
            if (pageTurnAnimation.scrollState.needsRedraw && ZLAndroidWidget.getDrawThread(ZLAndroidWidget.this) != null) {
                DrawJob task = new AnimationJob(ZLAndroidWidget.getDrawThread(ZLAndroidWidget.this),
                        ZLAndroidWidget.getSurfaceHolder(ZLAndroidWidget.this));
                task.queueMode = ViewMode.SingleTop;
                ZLAndroidWidget.getDrawThread(ZLAndroidWidget.this).addTask(task);
                if (ZLAndroidWidget.getBookController(ZLAndroidWidget.this) != null) {
                    if (direction == ChapterPosition.next) {
                        ZLAndroidWidget.getBookController(ZLAndroidWidget.this).requestPosition(ChapterPosition.more_next);
                    }
                    if (direction == ChapterPosition.previous) {
                        ZLAndroidWidget.getBookController(ZLAndroidWidget.this).requestPosition(ChapterPosition.more_previous);
                    }
                }
            }
        }
    }

    /**
     * 显示一页
     */
    public class ShowPageJob extends DrawJob {

        /**
         * Set from the progress scroll state on the first execute and kept for later runs, because
         * this job repeats.
         */
        public ScrollState animationType = null;

        public ShowPageJob(DrawThread thread, SurfaceHolder surfaceHolder) {
            super(thread, surfaceHolder);
        }

        @Override
        public void execute() {
            final BookChapterController sourceController = ZLAndroidWidget.getBookController(ZLAndroidWidget.this);
            PageTurnAnimation currentProgress = RuntimeFlags.progress;
            // progress is rebuilt from the book controller when it is missing or has no page
            // source.
            if (currentProgress == null || currentProgress.pageSource == null) { //初始化progress
                RuntimeFlags.progress = new PageTurnState(sourceController);
            }
            final PageTurnState progress = RuntimeFlags.progress;
            final BookChapterController bookController = ZLAndroidWidget.getBookController(ZLAndroidWidget.this);
            // If progress, the thread or the controller is missing, or the reader is disabled,
            // execution falls through and the job is marked finished.
            if (progress != null && this.thread != null && bookController != null && RuntimeFlags.readerEnabled) {
                if (this.animationType == null) {
                    this.animationType = progress.scrollState;
                }
                // Both the current position and the drag direction must be turnable. Otherwise
                // nothing is queued and the job returns without being marked finished.
                if (bookController.canTurnTo(ChapterPosition.current) && bookController.canTurnTo(progress.getDragDirection())) {
                    addTask(new CanvasAction() {

                        @Override
                        public void draw(final Canvas canvas) {
                            // When there is no book session, the page draw, the page event and the
                            // turn below are all skipped, but progress is still drawn.
                            final PageCollection buffer = AdUtils.getBookSession();
                            if (buffer != null) {
                                ZLAndroidWidget.this.drawPage(buffer);
                            }
                            if (ShowPageJob.this.thread != null && canvas != null) {
                                AsyncLoader.getInstance().flush();
                                progress.drawPage(canvas);
                                //页码跳转的方向
                                final ChapterPosition direction = ChapterPosition.next;
                                synchronized (ShowPageJob.this.thread) {
                                    if (progress.active) {
                                        if (!ShowPageJob.this.finished) {
                                            if (buffer != null) {
                                                // The event carries the page index plus one, so
                                                // index 4 is sent as 5.
                                                final int curPageAbsoluteIndex = buffer.currentPosition.pageIndex + 1;
                                                final FBReader reader = AdUtils.getFbReader();
                                                if (reader != null) {
                                                    reader.sendEvent(new PageEvent(curPageAbsoluteIndex));
                                                }
                                            }
                                            if (buffer != null && RuntimeFlags.readerEnabled) {
                                                // When no ad is showing or pending, a loaded ad sets
                                                // mode 3 and is disabled before onPageTurned(true).
                                                // Otherwise only mode 2 is set and onPageTurned is
                                                // not called.
                                                if (!AdHost.getInstance().isShowing() && !AdHost.getInstance().isPending()) {
                                                    if (AdHost.getInstance().isLoaded() || AdHost.getInstance().isShowing()) {
                                                        AdHost.getInstance().setMode(3);
                                                        AdHost.getInstance().setEnabled(false);
                                                    }
                                                    bookController.onPageTurned(true);
                                                } else {
                                                    AdHost.getInstance().setMode(2);
                                                }
                                                // The buffer is turned before progress scrolls, so
                                                // the redraw below shows the new page.
                                                buffer.turnTo(direction);
                                                progress.scrollTo(direction, true, 1);
                                                PageTurnState.pageReady = RuntimeFlags.isPageReady();
                                                // Clearing active keeps later frames from turning
                                                // again; they reach only the redraw or the
                                                // pending-ad branch.
                                                progress.active = false;
                                                ZLAndroidWidget.onChapterPositionChanged(ZLAndroidWidget.this, direction);
                                                // The job is marked finished only while a page turn
                                                // is in progress; otherwise it stays unfinished and
                                                // keeps repeating.
                                                if (ZLAndroidWidget.isPageTurning(ZLAndroidWidget.this)) {
                                                    RuntimeFlags.notifyPageTurned();
                                                    ShowPageJob.this.finished = true;
                                                }
                                                AdUtils.notifyPrevPage();
                                            }
                                        }
                                        ZLAndroidWidget.this.redrawPage();
                                    } else if (AdHost.getInstance().isPending()) {
                                        AdHost.getInstance().setMode(0);
                                    }
                                }
                            }
                        }
                    });
                }
                return;
            }
            this.finished = true;
        }

        @Override
        public RunMode getRunMode() {
            // Repeat lets this job run again after each execute until it is marked finished.
            return RunMode.Repeat;
        }
    }

    /**
     * Like ShowPageJob, it takes the animation type from the animation provider and turns in
     * whatever direction was dragged.
     */
    public class AnimationJob extends DrawJob {

        public ScrollState animationType = null;

        public AnimationJob(final DrawThread thread, SurfaceHolder surfaceHolder) {
            super(thread, surfaceHolder);
        }

        @Override
        public void execute() {
            final PageTurnAnimation pageTurnAnimation = ZLAndroidWidget.this.getAnimationProvider();
            // With no animation provider or thread, the job is simply marked finished.
            if (pageTurnAnimation != null && thread != null) {
                if (this.animationType == null) {
                    this.animationType = pageTurnAnimation.scrollState;
                }
                final BookChapterController bookChapterController = ZLAndroidWidget.getBookController(ZLAndroidWidget.this);
                // Without a book controller, there is nothing to turn, so the job ends at once.
                if (bookChapterController == null) {
                    finished = true;
                    return;
                }
                // When ScreenHelper is disabled, the job ends and the static page is redrawn, so
                // no half-drawn frame stays on screen.
                if (!ScreenHelper.enabled) {
                    finished = true;
                    ZLAndroidWidget.this.redrawPage();
                    return;
                }
                //判断是否还可以翻页
                if (bookChapterController.canTurnTo(ChapterPosition.current)
                        && bookChapterController.canTurnTo(pageTurnAnimation.getDragDirection())) {
                    // If either turn check fails, no action is queued and the job returns
                    // unfinished, so it is tried again.
                    addTask(new CanvasAction() {
                        @Override
                        public void draw(final Canvas canvas) {
                            if (AnimationJob.this.thread != null && canvas != null) {
                                // The current frame is drawn before the animation is advanced to
                                // the current time by setupAnimation.
                                pageTurnAnimation.drawPage(canvas);
                                final ChapterPosition direction = pageTurnAnimation.getDragDirection();
                                synchronized (AnimationJob.this.thread) {
                                    pageTurnAnimation.setupAnimation(System.currentTimeMillis());
                                    if (!pageTurnAnimation.isScrolling()) {
                                        // The finished flag makes the turn apply once, even if
                                        // another frame arrives after scrolling has stopped.
                                        if (!AnimationJob.this.finished) {
                                            AnimationJob.this.finished = true;
                                            final ActionMap readerHolder = (ActionMap) ReaderHolder.instance;
                                            if (readerHolder != null) {
                                                final ChapterIndexer chapterIndexer = readerHolder.chapterIndexer;
                                                if (chapterIndexer != null) {
                                                    // only the third scroll state turns the page itself
                                                    if (AnimationJob.this.animationType.ordinal() != 2) {
                                                        AdHost.getInstance().reset();
                                                        ChapterTailHolder.getInstance().clear();
                                                    } else {
                                                        // onPageTurned gets true only for a forward turn;
                                                        // the indexer then moves in the dragged direction.
                                                        bookChapterController.onPageTurned(direction == ChapterPosition.next);
                                                        chapterIndexer.turnTo(direction);
                                                    }
                                                }
                                            }
                                        }
                                        // Redraws after every frame in which scrolling has
                                        // stopped, whether or not this frame applied the turn.
                                        ZLAndroidWidget.this.redrawPage();
                                    }
                                }
                            }
                        }
                    });
                }
                return;
            }
            // Reached only when the provider or thread is missing.
            finished = true;
        }

        @Override
        public RunMode getRunMode() {
            // Repeats like ShowPageJob, so frames keep coming until the animation's end sets
            // finished.
            return RunMode.Repeat;
        }
    }
}
