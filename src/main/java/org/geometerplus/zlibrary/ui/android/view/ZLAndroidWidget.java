/*
 * A SurfaceView that shows the reader's pages and turns them. Raw touches are sorted in
 * onTouchEvent into taps, double taps, long clicks and drags, which reach the current
 * PageCollection; drags also drive the page-turn animation chosen by getAnimationProvider. Drawing
 * runs off the UI thread on a DrawThread, which surfaceCreated starts and surfaceDestroyed stops;
 * callers queue DrawJob subclasses with addTask, and each job locks the surface canvas, draws, and
 * posts it. drawPage renders the current page through the view's TaskManager into the reused
 * backBitmap, while the PagePreloader in pageController caches pages by ChapterPosition. Reader
 * state is read from ReaderHolder.instance on each call, so most methods return early when no
 * reader is open.
 */
package org.geometerplus.zlibrary.ui.android.view;

import org.geometerplus.zlibrary.text.model.CachedCharStorageException;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import java.util.LinkedList;
import java.lang.ref.WeakReference;
import java.lang.ref.Reference;
import android.os.Message;
import android.os.Build;
import com.lanmelor.ActionMap;
import reader.core.view.text.page.PageCollection;
import com.lanmelor.ReaderAnalytics;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import com.lanmelor.ActionHandler;
import com.example.novelaarmerge.R;

import com.lanmelor.ShiftPageViewController;

import com.lanmelor.MenuController;

import com.lanmelor.BookLookup;

import com.lanmelor.AdUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import com.lanmelor.RenderCallback;
import com.lanmelor.TextPage;
import app.reader.model.CommentItem;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.lanmelor.AutoScroller;
import com.lanmelor.BitmapSource;
import com.lanmelor.BookLoadTask4;
import com.lanmelor.CancelHandlerTask;
import com.lanmelor.PageAdapter;
import com.lanmelor.PageView2;
import com.lanmelor.SdcardReadCallback;
import reader.engine.core.page.turn.PageTurnMode;
import com.lanmelor.BookModel;
import com.lanmelor.BookTouchController;
import com.lanmelor.CancelHandler;
import com.lanmelor.CancelListener;
import com.lanmelor.ChapterCacheTask;
import com.lanmelor.ChapterLoader;
import com.lanmelor.GestureHandler;
import com.lanmelor.ImageConfig;
import com.lanmelor.LoadCallback;
import com.lanmelor.LoadOnlineChapterTask;
import com.lanmelor.BookInfoResult;
import com.lanmelor.LoadThread;
import com.lanmelor.PageArea;
import com.lanmelor.PagePreloader;
import com.lanmelor.PageTurnListener;
import com.lanmelor.PageView;
import com.lanmelor.PendingRequest;
import com.lanmelor.ProgressController;
import com.lanmelor.ReaderHolder;
import com.lanmelor.NightModeManager;
import com.lanmelor.RenderParams;
import com.lanmelor.RepaintRunnable;
import com.lanmelor.RuntimeFlags;
import com.baidu.searchbox.reader.view.BMenuView;
import com.lanmelor.SourceItem;
import com.lanmelor.SourceListener;
import com.lanmelor.TaskManager;
import com.lanmelor.WidgetAccess;
import java.util.concurrent.ExecutorService;
import org.geometerplus.fbreader.book.Book;

import novel.reader.online.core.PendingChapter;
import app.reader.menu.settings.PayPanel;
import core.core.sdk.api.model.LoadType;
import novel.reader.online.core.view.ReaderLayout;

import reader.controller.ReaderController;
import reader.kernel.core.book.chapter.ChapterInfo;
import app.reader.model.CommentType;
import novel.reader.model.book.type.BookFormat;
import engine.text.page.model.state.ChapterLoadState;
import app.view.scroll.PageTurnAnimation;
import com.lanmelor.PageCurlAnimation;
import com.lanmelor.ShiftPageAnimation;
import com.lanmelor.SlidePageTurnView;
import android.graphics.Rect;
import reader.engine.core.page.turn.ChapterPosition;

/**
 * Serves the page-turn code as its BitmapSource and PageView2 (renderPage, scrollPage, reset),
 * handles its own long clicks, and follows the surface lifecycle to start and stop its draw
 * thread.
 */
public class ZLAndroidWidget extends SurfaceView implements BitmapSource, PageView2, View.OnLongClickListener, SurfaceHolder.Callback {

	/**
	 * Delayed single tap, posted on ACTION_UP when double tap is enabled. If the next ACTION_DOWN
	 * finds it still queued, it is removed and the gesture becomes a double tap. When it does run,
	 * it passes the last touch point to processSingleTap through updateSize.
	 */
	public class RepaintTask implements Runnable {
		public RepaintTask(WidgetAccess access) {}

		@Override
		public void run() {
			ZLAndroidWidget widget = ZLAndroidWidget.this;
			ZLAndroidWidget.updateSize(widget, ZLAndroidWidget.getLastTouchX(widget),
					ZLAndroidWidget.getLastTouchY(ZLAndroidWidget.this));
			// Clearing the field lets the next ACTION_DOWN take the long-click path instead of
			// treating the touch as a second tap.
			ZLAndroidWidget.setRepaintTask(ZLAndroidWidget.this, null);
		}
	}

	/**
	 * Posted on ACTION_DOWN after twice the system long-press timeout; a move past slop or an
	 * earlier release removes it first.
	 */
	public class LongClickTask implements Runnable {
		public LongClickTask(WidgetAccess access) {}

		@Override
		public void run() {
			// mLongClickPending is set only when performLongClick reports the click handled. While
			// it is set, ACTION_MOVE is ignored and ACTION_UP only closes a visible menu.
			if (ZLAndroidWidget.this.performLongClick()) {
				ZLAndroidWidget.setLongClickPending(ZLAndroidWidget.this, true);
			}
		}
	}

	/**
	 * Static, so it is shared by every widget; initPaint sets it back to false.
	 */
	public static boolean isInitialized;
	public GestureHandler gestureHandler;
	public boolean isSurfaceReady;
	public volatile LongClickTask mLongClickTask;
	public ProgressController progressController;
	/**
	 * True from a second ACTION_DOWN that cancelled a queued RepaintTask until the release, which
	 * then goes to onDoubleTap; a move past slop clears it.
	 */
	public volatile boolean mIsPainting;
	public Bitmap backBitmap;
	public ReaderLayout readerLayout;
	public PagePreloader pageController;
	public PageTurnAnimation animationProvider;
	/** The page-turn setting the animation was made for. */
	public core.core.sdk.api.model.PageTurnMode animationProvider2;
	/** The page-turn setting read when the widget was set up (scroll counts as curl unless allowed). */
	public core.core.sdk.api.model.PageTurnMode animationCache;
	/** Set when the view size changes before the pages are laid out: the next size change redraws once. */
	public boolean sizeChangePending;
	/**
	 * True once a move has passed touch slop, so the gesture is a drag and ACTION_UP ends it with
	 * onScrollAction; cleared after every release.
	 */
	public volatile boolean mIsRepainting;
	public PayPanel loadingOverlay;
	public com.lanmelor.ReaderRenderer readerRenderer;
	public boolean active = true;
	public com.lanmelor.ReaderCallback dismissCallback;
	/**
	 * The thread that draws to the surface. surfaceCreated creates it, and stopDrawThread cancels
	 * it and drops it.
	 */
	public DrawThread drawThread;
	public Bitmap backBuffer;
	public PageTurnListener pageTurnListener;
	public AutoScroller autoScroller;
	public volatile RepaintTask mRepaintTask;
	/**
	 * Stays set after the release, until an ACTION_DOWN finds no queued RepaintTask or
	 * clearPendingState runs.
	 */
	public volatile boolean mLongClickPending;
	public int mLastLayoutId;
	public int lastTouchX;
	public Bitmap fallbackBitmap;
	public SurfaceHolder surfaceHolder;
	public MenuController readerMenuController;
	public int lastTouchY;
	/**
	 * The orientation option value read at setup, when a ZLibrary instance exists.
	 */
	public String lastOrientation;
	public ShiftPageViewController chapterListPanel;
	public int mLastHeight;
	public ReaderLayout previousLayout;
	/**
	 * Fallback thread that resizeContent and restartDrawing use while drawThread is null;
	 * surfaceCreated cancels and drops it.
	 */
	public DrawThread repaintThread;
	public final Paint paint = new Paint();
	/**
	 * Handles message 1, the once-a-second countdown on AdUtils.pageCounter; stopDrawing removes
	 * the queued ones.
	 */
	public Handler drawHandler = new MessageHandler(this);
	public boolean mIsDrawing = false;
	/**
	 * One half of isReadyToDraw; refresh() clears it.
	 */
	public boolean mDrawEnabled = true;
	/**
	 * Menu source events reach startOnlineDownload through here, and null items are dropped.
	 */
	public SourceListener sourceListener = new SourceListener() {
		public void onSourceReady(SourceItem item) {
			if (item != null) {
				ZLAndroidWidget.requestOnlineDownload(ZLAndroidWidget.this, item);
			}
		}
	};

	public ZLAndroidWidget(Context context) {
		super(context);
		initPaint();
	}

	public ZLAndroidWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaint();
	}

	public ZLAndroidWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaint();
	}

	/**
	 * Setup shared by all three constructors.
	 */
	public final void initPaint() {
		// The preloader is created first, because getAnimationProvider and the draw jobs read
		// pageController.
		this.pageController = new PagePreloader(this);
		this.surfaceHolder = this.getHolder();
		// A 16-bit surface format without an alpha channel.
		this.surfaceHolder.setFormat(PixelFormat.RGB_565);
		// The surfaceCreated, surfaceChanged and surfaceDestroyed methods below start and stop the
		// draw thread and track isSurfaceReady.
		this.surfaceHolder.addCallback(this);
		this.setFocusableInTouchMode(true);
		this.setDrawingCacheEnabled(false);
		// Long clicks come back to onLongClick through LongClickTask's performLongClick.
		this.setOnLongClickListener(this);
		isInitialized = false;
		ReaderAnalytics.readerStarted = false;

		ZLibrary zlibrary = ZLibrary.Instance();
		if (zlibrary != null) {
			this.lastOrientation = zlibrary.getOrientationOption().getValue();
		}

		ReaderController controller = (ReaderController) ReaderHolder.instance;
		if (controller != null) {
			// Read once here, when a reader controller exists; otherwise animationCache stays
			// null.
			this.animationCache = controller.getPageTurnMode();
			// A stored scroll mode becomes curl outside debug builds (as onPageTurnModeChanged stores it).
			if (!novel.sdk.core.config.ConfigReader.debug && this.animationCache == core.core.sdk.api.model.PageTurnMode.scroll) {
				this.animationCache = core.core.sdk.api.model.PageTurnMode.curl;
			}
		}
	}

	/**
	 * Static setter used from RepaintTask; it returns the value it stored.
	 */
	public static RepaintTask setRepaintTask(ZLAndroidWidget widget, RepaintTask task) {
		widget.mRepaintTask = task;
		return task;
	}

	public static Handler getHandler(ZLAndroidWidget widget) {
		return widget.drawHandler;
	}

	// Compares two "a:b:c" strings part by part.
	public static int compareVersions(String version1, String version2) {
		int major1 = BookModel.parseFirstField(version1);
		int minor1 = BookModel.parseSecondField(version1);
		int patch1 = BookModel.parseThirdField(version1);

		int major2 = BookModel.parseFirstField(version2);
		int minor2 = BookModel.parseSecondField(version2);
		int patch2 = BookModel.parseThirdField(version2);

		// Works like a comparator and returns 1, -1 or 0. The major field decides first, and later
		// fields count only on a tie: "2:0:0" against "1:9:9" gives 1 at the first field.
		if (major1 > major2) return 1;
		if (major1 < major2) return -1;

		if (minor1 > minor2) return 1;
		if (minor1 < minor2) return -1;

		if (patch1 > patch2) return 1;
		if (patch1 < patch2) return -1;

		return 0;
	}

	public static PayPanel getLoadingOverlay(ZLAndroidWidget widget) {
		return widget.loadingOverlay;
	}

	public static GestureHandler getGestureHandler(ZLAndroidWidget widget) {
		return widget.gestureHandler;
	}

	public static boolean setDrawing(ZLAndroidWidget widget, boolean drawing) {
		widget.mIsDrawing = drawing;
		return drawing;
	}

	public static int getLastTouchY(ZLAndroidWidget widget) {
		return widget.lastTouchY;
	}

	public static Paint getPaint(ZLAndroidWidget widget) {
		return widget.paint;
	}

	public static void hideProgress(ZLAndroidWidget widget) {
		ProgressController controller = widget.progressController;
		if (controller != null) {
			controller.hide();
		}
	}

	public static DrawThread getDrawThread(ZLAndroidWidget widget) {
		return widget.drawThread;
	}

	public static void requestOnlineDownload(ZLAndroidWidget widget, SourceItem item) {
		widget.startOnlineDownload(item);
	}

	public static boolean checkReadyToDraw(ZLAndroidWidget widget) {
		return widget.isReadyToDraw();
	}

	public static MenuController getReaderMenuController(ZLAndroidWidget widget) {
		return widget.readerMenuController;
	}

	public static AutoScroller getAutoScroller(ZLAndroidWidget widget) {
		return widget.autoScroller;
	}

	public static ProgressController getProgressController(ZLAndroidWidget widget) {
		return widget.progressController;
	}

	public static int getLastTouchX(ZLAndroidWidget widget) {
		return widget.lastTouchX;
	}

	private CancelListener getRefreshResourceDialogOnCancelListener() {
		return new CancelHandler(this);
	}

	public static void updateSize(ZLAndroidWidget widget, int x, int y) {
		widget.processSingleTap(x, y);
	}

	public static boolean checkPageAvailable(ZLAndroidWidget widget, ChapterPosition page) {
		return widget.isPageAvailable(page);
	}

	/**
	 * True when version lies from oldVersion (inclusive) up to newVersion (exclusive), or when all
	 * three strings are equal. Example: with old "1:0:0" and new "2:0:0", version "1:5:0" gives
	 * cmpOld -1 and cmpNew -1, so true; version "2:0:0" gives cmpNew 0, so false.
	 */
	public static boolean isVersionInRange(String oldVersion, String newVersion, String version) {
		// Covers the zero-width range where old and new equal version, which the comparison below
		// would reject because version is not below newVersion.
		if (oldVersion != null && newVersion != null && oldVersion.equals(version) && newVersion.equals(version)) {
			return true;
		}

		// The "-1:-1:-1" value is compared as "0:0:0".
		if (TextUtils.equals(version, "-1:-1:-1")) {
			version = "0:0:0";
		}

		int cmpOld = compareVersions(oldVersion, version);
		int cmpNew = compareVersions(version, newVersion);

		// cmpOld != 1 means oldVersion <= version, and cmpNew == -1 means version < newVersion.
		return cmpOld != 1 && cmpNew == -1;
	}

	public static void drawPageOn(ZLAndroidWidget widget, Canvas canvas) {
		widget.drawPage(canvas);
	}

	public static boolean isDrawing(ZLAndroidWidget widget) {
		return widget.mIsDrawing;
	}

	public static SurfaceHolder getSurfaceHolder(ZLAndroidWidget widget) {
		return widget.surfaceHolder;
	}

	public static PageTurnListener getPageTurnListener(ZLAndroidWidget widget) {
		return widget.pageTurnListener;
	}

	public static PagePreloader getPageController(ZLAndroidWidget widget) {
		return widget.pageController;
	}

	public static boolean setLongClickPending(ZLAndroidWidget widget, boolean pending) {
		widget.mLongClickPending = pending;
		return pending;
	}

	/**
	 * Ends the countdown: removes queued message 1 and clears mIsDrawing. The counter of -1 sends
	 * any later handling of the message to its end branch.
	 */
	public static void stopDrawing(ZLAndroidWidget widget) {
		widget.drawHandler.removeMessages(1);
		AdUtils.pageCounter = -1;
		widget.mIsDrawing = false;
	}

	/**
	 * Tears down the preloader and its loader thread, the scroll panel's chapter loader and
	 * executor, and the bitmaps. pageController is null afterwards, and the methods that use it
	 * check for that first.
	 */
	public void releaseResources() {
		PagePreloader preloader = this.pageController;
		if (preloader != null) {
			// The loader thread is stopped only while the preloader is not yet marked released.
			if (!preloader.isReleased) {
				LoadThread loaderThread = preloader.loaderThread;
				if (loaderThread != null) {
					// Released first, then interrupted, so a thread blocked in a wait or sleep
					// wakes up.
					loaderThread.release();
					preloader.loaderThread.interrupt();
					preloader.loaderThread = null;
				}

				preloader.isReleased = true;
			}

			this.pageController.release();
			this.pageController = null;
		}

		ShiftPageViewController panel = this.chapterListPanel;
		if (panel != null) {
			ChapterLoader loader = panel.chapterLoader;
			if (loader != null) {
				loader.release();
			}
			ExecutorService service = panel.executorService;
			if (service != null) {
				// shutdown lets already submitted tasks finish but accepts no new ones; the null
				// field tells later calls that the executor is gone.
				service.shutdown();
				panel.executorService = null;
			}
		}

		if (this.backBuffer != null) {
			this.backBuffer = null;
		}

		if (this.fallbackBitmap != null) {
			this.fallbackBitmap = null;
		}

		if (this.backBitmap != null) {
			this.backBitmap = null;
		}

		// Detaches the page source from the current animation provider.
		PageTurnAnimation provider = this.getAnimationProvider();
		if (provider != null && provider.pageSource != null) {
			provider.pageSource = null;
		}
	}

	/**
	 * Reloads the open chapter from the network and leaves offline plain books as they are. It
	 * cancels the loader's pending work, queues refreshes and a repaint, marks the chapter
	 * PREPARING, and submits a LoadOnlineChapterTask whose LoadCallback finishes the work. Then,
	 * when the shift view is available, it jumps to a pending chapter or restores the selection.
	 * Being synchronized on the widget, concurrent calls run one after another.
	 */
	public synchronized void startPreparing(int loadType) {
		ReaderController reader = (ReaderController) ReaderHolder.instance;
		BookInfoResult net = BookLookup.getLoadResult(getContext());
		if (reader != null && net != null) {
			BookTouchController readerView = reader.getCurrentView();
			Book currentBook = reader.currentBook;
			if (readerView != null && currentBook != null && readerView.bookModel != null) {
				// This return also skips the shift-view part below.
				if (currentBook.getReadType() == BookFormat.PLAIN_OFFLINE) {
					return;
				}
				net.cancelAll();
				this.postRefresh();
				BookModel bookModel = readerView.bookModel;
				int chapterIndex = readerView.pageState.index;
				this.postScroll();
				this.postRepaint();
				this.clearPendingState();
				// Marks a range of one chapter, starting at the current index, as PREPARING before
				// the pages are reset.
				bookModel.setStyleRange(chapterIndex, 1, ChapterLoadState.PREPARING);
				this.reset();
				this.clearPage();
				// The cache file name is built from the book id, the chapter index and the read
				// type.
				LoadOnlineChapterTask downloadTask = new LoadOnlineChapterTask(getContext(),
						ChapterCacheTask.buildChapterFileName(currentBook.getNovelId(), chapterIndex, currentBook.getReadType(), 3),
						currentBook, chapterIndex, loadType, bookModel, new LoadCallback(this, readerView));
				// Submitted with priority 0 and ONLINEIMMEDIATELY under the book id.
				net.submit(0, currentBook.getNovelId(), LoadType.ONLINEIMMEDIATELY, downloadTask, false);
			}
		}

		if (ShiftPageViewController.isShiftAvailable()) {
			// A pending index of -1 means none. A pending chapter is used once: it is jumped to
			// only when no chapter load, dialog or page turn is under way, and it is cleared
			// either way.
			int pendingChapterIndex = PendingChapter.pendingChapterIndex;
			if (pendingChapterIndex != -1) {
				if (!RuntimeFlags.isLoadingChapter && !RuntimeFlags.isShowingDialog && !RuntimeFlags.isTurningPage) {
					this.chapterListPanel.jumpToPage(pendingChapterIndex, BookModel.formatPosition(0, 0, 0));
				}

				PendingChapter.pendingChapterIndex = -1;
			} else {
				this.chapterListPanel.restoreSelection();
			}
		}
	}

	/**
	 * Refreshes the preloader's three slots. The current page is updated when cached and loaded
	 * otherwise, with force passed on. Previous and next are only updated when already cached, so
	 * they are never loaded here. After releaseResources nothing happens.
	 */
	public void refreshPages(boolean force) {
		PagePreloader preloader = this.pageController;
		if (preloader == null) {
			return;
		}
		ChapterPosition current = ChapterPosition.current;
		if (preloader.hasPage(current)) {
			preloader.updatePage(current);
		} else {
			preloader.loadPage(current, force);
		}
		ChapterPosition previous = ChapterPosition.previous;
		if (preloader.hasPage(previous)) {
			preloader.updatePage(previous);
		}
		ChapterPosition next = ChapterPosition.next;
		if (preloader.hasPage(next)) {
			preloader.updatePage(next);
		}
	}

	/**
	 * Renders the current page through the view's TaskManager into backBitmap, then copies that
	 * bitmap onto canvas just above the bottom margin and the view's own height.
	 */
	public final void drawPage(Canvas canvas) {
		ActionMap view = (ActionMap) ReaderHolder.instance;
		if (view == null) {
			return;
		}

		PageView ea = view.pageView;
		if (ea == null || canvas == null) {
			return;
		}

		TaskManager tm = ((BookTouchController) ea).getTaskManager();
		if (tm == null) {
			return;
		}

		Bitmap bitmap = backBitmap;
		// backBitmap is reused while its width matches the view and its height matches the
		// TaskManager's page height; a change such as rotation makes a new one.
		if (bitmap == null || bitmap.getWidth() != getWidth() || backBitmap.getHeight() != tm.getHeight()) {
			try {
				int w = getWidth();
				int h = tm.getHeight();
				// Before layout, a width or height of 0 draws nothing.
				if (w <= 0 || h <= 0) {
					return;
				}
				backBitmap = Bitmap.createBitmap(w, h, ImageConfig.bitmapConfig);
			} catch (Exception e) {
				fallbackBitmap = null;
			} catch (OutOfMemoryError oe) {
				// When memory runs out, backBitmap stays null and the check below returns without
				// drawing.
				backBitmap = null;
			}
		}
		bitmap = backBitmap;
		if (bitmap == null) {
			return;
		}

		// Whether a next page exists goes to render together with the page request.
		boolean hasNext = ((BookTouchController) ea).canMove(ChapterPosition.next);
		// A chapter behind a login or payment, or past its free preview, is not painted: the overlay
		// refresh lays its pay (login) page over the reader, while none shows yet.
		if (((PageCollection) ea).isLocked() || ((PageCollection) ea).isPreviewEnded()) {
			if (loadingOverlay != null && !loadingOverlay.isShowing()) {
				refreshPageState();
			}
			return;
		}
		// A chapter item that is still preparing, or that failed on login or payment, leaves the
		// canvas as it is.
		app.reader.model.CommentItem currentChapter = AdUtils.getCurrentChapter();
		if (currentChapter != null) {
			CommentType state = currentChapter.type;
			if (state == CommentType.Preparing || state == CommentType.Failed_Login || state == CommentType.Failed_Pay) {
				return;
			}
		}
		boolean nightMode = NightModeManager.getInstance().isNightMode();
		int scrollbarWidth = 0;
		int realBottomMargin = 0;
		// The 52.5dp bottom margin applies only in night mode.
		if (nightMode) {
			realBottomMargin = AdUtils.getDimen52_5dpSize();
		}
		if (nightMode) {
			tm.setNightMode(true);
		} else {
			tm.setNightMode(false);
		}
		// The scrollbar width counts only while the view is scrolling. The last offset is the same
		// y at which the bitmap is placed below.
		RenderParams s3 = new RenderParams(
				new Canvas(bitmap),
				getWidth(), tm.getHeight(),
				(ea.isScrolling()) ? getVerticalScrollbarWidth() : scrollbarWidth,
				getWidth(), getHeight(), 0,
				getHeight() - realBottomMargin - ea.getViewHeight() - tm.getHeight(), getContext());

		tm.render(s3, new PendingRequest(null,
				tm.view.pageState.index,
				tm.view.getPositionKey()), hasNext);

		try {
			// Example: a 2000px view with a 1800px page and a 120px view height gives y = 80 by
			// day. With a 150px night margin it gives -70.
			int bitmapY = getHeight() - realBottomMargin - tm.getHeight() - ea.getViewHeight();
			canvas.drawBitmap(bitmap, 0.0f, bitmapY, paint);
		} catch (Exception e) {

		}
	}

	/**
	 * Returns a blank bitmap of the view width and the area's page height. It returns null when
	 * area is null, when either size is 0 or less, or when allocation fails. The cast expects area
	 * to be a TaskManager.
	 */
	public final Bitmap createPageBitmap(PageArea area) {
		Bitmap bitmap = null;
		if (area != null) {
			int width;
			try {
				width = getWidth();
			} catch (Exception | OutOfMemoryError e) {
				return bitmap;
			}
			TaskManager tm = (TaskManager) area;
			try {
				int height = tm.getHeight();
				if (width > 0 && height > 0) {
					bitmap = Bitmap.createBitmap(width, height, ImageConfig.bitmapConfig);
				}
			} catch (Exception | OutOfMemoryError e) {
				// allocation failure leaves the bitmap null
			}
		}
		return bitmap;
	}

	public void prepareFirstPage() {
		// Same as startPreparing with load type 2.
		startPreparing(2);
	}

	/**
	 * Draws the page of item into bitmap for the scroll reader (its paragraph text wrapped to the
	 * bitmap width on the reader background), then tells callback; a lack of memory goes to
	 * callback.onOutOfMemory.
	 */
	public void setPageBitmap(CommentItem item, Bitmap bitmap, RenderCallback callback) {
		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(AdUtils.getThemeBackgroundColor(getContext()));
			// Falls back to the page held by pageKey. With neither page, only the background is
			// drawn and callback still gets onRendered.
			TextPage page = item.page != null ? item.page : item.pageKey.page;
			if (page != null) {
				TextPaint textPaint = new TextPaint(paint);
				ReaderController host = AdUtils.getReaderHost();
				if (host != null) {
					textPaint.setColor(host.getCurrentPageId());
				}
				String text = page.model.textAt(page.paragraphIndex);
				// Line spacing multiplier 1 with no extra spacing; the text wraps at the bitmap
				// width.
				new StaticLayout(text, textPaint, bitmap.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).draw(canvas);
			}
			callback.onRendered();
		} catch (OutOfMemoryError e) {
			callback.onOutOfMemory();
		}
	}

	public void postRepaint() {
		// Posted to the UI thread's queue; RepaintRunnable decides what is redrawn.
		post(new RepaintRunnable(this));
	}

	/**
	 * Also called when the countdown in MessageHandler ends.
	 */
	public void hideMenu() {
		MenuController menuController = this.readerMenuController;
		if (menuController != null) {
			BMenuView view = menuController.currentMenu;
			if (view != null && view.isShowing()) {
				menuController.currentMenu.hide();
			}
		}
	}

	public MenuController getMenuController() {
		return this.readerMenuController;
	}

	public ShiftPageViewController getShiftViewController() {
		return this.chapterListPanel;
	}

	public PayPanel getPayPreviewController() {
		return this.loadingOverlay;
	}

	public void setPayPreviewController(final PayPanel controller) {
		this.loadingOverlay = controller;
	}

	public int getHeaderAndFooterHeight() {
		return this.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_28dp);
	}

	/**
	 * Width taken from the orientation setting rather than the current layout: the shorter side in
	 * portrait and the longer side otherwise. For example, a 1080x2000 view gives 1080 in portrait
	 * and 2000 in landscape. Without a ZLibrary instance, portrait is assumed.
	 */
	public int getRealWidth() {
		final ZLibrary zLibrary = ZLibrary.Instance();
		String orient = (zLibrary != null ? zLibrary.getOrientationOption().getValue() : "portrait");
		if (orient.equals("portrait")) {
			return Math.min(getWidth(), getHeight());
		} else {
			return Math.max(getWidth(), getHeight());
		}
	}

	public int getRealHeight() {
		final ZLibrary zLibrary = ZLibrary.Instance();
		String orient = (zLibrary != null ? zLibrary.getOrientationOption().getValue() : "portrait");
		// The side opposite getRealWidth's. When shift is enabled, a 28dp header and footer come
		// off it: with 28dp = 84px, a portrait 1080x2000 view gives 2000 - 168 = 1832.
		int baseLength = orient.equals("portrait") ? Math.max(getWidth(), getHeight()) : Math.min(getWidth(), getHeight());
		if (ShiftPageViewController.isShiftEnabled()) {
			return baseLength - getHeaderAndFooterHeight() * 2;
		}
		return baseLength;
	}

	public boolean isReadyToDraw() {
		// Both the surface and the draw flag must be on; surfaceDestroyed clears the first and
		// refresh() clears the second.
		return this.isSurfaceReady && this.mDrawEnabled;
	}

	public boolean isPageAvailable(ChapterPosition page) {
		return this.pageController != null && this.pageController.hasPage(page);
	}

	/**
	 * With no menu, or a hidden one, the tap goes to the reader view. With a visible menu it runs
	 * menu_hide instead. A menu that reports neither state ignores the tap.
	 */
	public final void processSingleTap(int x, int y) {
		ReaderController controller = (ReaderController) ReaderHolder.instance;
		if (controller == null || controller.readerView == null) {
			return;
		}
		MenuController menu = this.readerMenuController;
		if (menu == null || menu.isCurrentMenuHidden()) {
			controller.readerView.onSingleTap(x, y);
		} else if (menu.isCurrentMenuVisible()) {
			ActionHandler handler = controller.actions.get("menu_hide");
			if (null != handler) {
				handler.execute(new Object[0]);
			}
		}
	}

	/**
	 * Loads the open chapter again from another source (the change-source menu): shows the
	 * cancellable loading overlay and flags the model until the load (or its cancel) is done.
	 */
	public final void startOnlineDownload(SourceItem source) {
		ReaderController controller = (ReaderController) ReaderHolder.instance;
		BookInfoResult bookInfo = BookLookup.getLoadResult(this.getContext());
		if (controller != null && bookInfo != null && source != null) {
			BookTouchController touchController = controller.getCurrentView();
			Book book = controller.currentBook;
			if (touchController != null && book != null && touchController.bookModel != null) {
				// Offline plain books have no other source to load from.
				if (book.getReadType() == BookFormat.PLAIN_OFFLINE) return;

				BookModel bookModel = touchController.bookModel;
				int chapterIndex = touchController.pageState.index;
				// The CancelHandler is passed to a task posted to the UI thread.
				CancelHandler cancelHandler = new CancelHandler(this);
				this.post(new CancelHandlerTask(this, cancelHandler));
				this.postRepaint();
				// The model is flagged as loading from the new source before the reset and repaint.
				// The load itself is requested afterwards with ONLINEIMMEDIATELY.
				bookModel.ready = true;
				this.reset();
				this.repaint();

				// The source's id, retry id and extra are passed to the load task. The
				// SdcardReadCallback gets the model, the view and the chapter index for when the
				// load ends.
				BookLoadTask4 loadTask = new BookLoadTask4(this.getContext(),
						ChapterCacheTask.buildChapterFileName(book.getNovelId(), chapterIndex,
								book.getReadType(), 4), book, chapterIndex,
						source.id, source.retryId, source.extra,
						bookModel, new SdcardReadCallback(this, bookModel, touchController, chapterIndex));
				// Priority 1 here, where startPreparing uses 0.
				bookInfo.submit(1, book.getNovelId(), LoadType.ONLINEIMMEDIATELY, loadTask, false);
			}
		}
	}

	/** Lays the pages out again for the widget's real size and shows the current one. */
	public void resizeContent(boolean force) {
		refreshPages(force);
		// drawThread is preferred, and repaintThread serves only while there is none. Without
		// either, nothing reaches the surface.
		DrawThread thread = this.drawThread != null ? this.drawThread : this.repaintThread;
		if (thread != null) {
			thread.addTask(new ShowPageJob(thread, this.surfaceHolder));
		}
		ShiftPageViewController panel = this.chapterListPanel;
		if (panel != null) {
			PageAdapter pageAdapter = panel.adapter;
			if (pageAdapter != null) {
				// The scroll adapter is sized through getRealWidth and getRealHeight, so by
				// orientation and header, not by the raw view size.
				pageAdapter.setPageSize(this.getRealWidth(), this.getRealHeight());
			}
			panel.refreshCurrentPage();
		}
	}

	/**
	 * Returns a provider that matches the reader's page-turn setting. A new one is built only when
	 * none exists or when the setting differs from animationProvider2, which records the mode of
	 * the last build. Without a reader or a page view, a slide provider is built on every call and
	 * the mode is recorded as none, so the next call that has a view rebuilds.
	 */
	public PageTurnAnimation getAnimationProvider() {
		ActionMap holder = ReaderHolder.instance;
		if (holder == null) {
			SlidePageTurnView provider = (SlidePageTurnView) (this.animationProvider = new SlidePageTurnView(this.pageController));
			this.animationProvider2 = core.core.sdk.api.model.PageTurnMode.none;
			return provider;
		}

		PageView view = holder.pageView;
		if (view == null) {
			SlidePageTurnView provider = (SlidePageTurnView) (this.animationProvider = new SlidePageTurnView(this.pageController));
			this.animationProvider2 = core.core.sdk.api.model.PageTurnMode.none;
			return provider;
		}

		core.core.sdk.api.model.PageTurnMode option = ((BookTouchController) view).readerCore.getPageTurnMode();
		if (this.animationProvider == null || this.animationProvider2 != option) {
			this.animationProvider2 = option;
			// This relies on the declaration order of PageTurnMode. Ordinals 1 and 4 both map to
			// the curl provider.
			switch (option.ordinal()) {
			case 0:
				this.animationProvider = new SlidePageTurnView(this.pageController);
				break;
			case 1:
			case 4:
				this.animationProvider = new PageCurlAnimation(this.pageController);
				break;
			case 2:
				this.animationProvider = new ShiftPageAnimation(this.pageController);
				break;
			// Any other ordinal keeps the previous provider, or null, while the new mode is still
			// recorded.
			case 3:
				this.animationProvider = new com.lanmelor.PageTurnAnimation(this.pageController);
			}

			return this.animationProvider;
		}

		return this.animationProvider;
	}

	public BitmapSource getBitmapManager() {
		// The preloader doubles as the bitmap source; it is null after releaseResources.
		return this.pageController;
	}

	public static PagePreloader getBookController(ZLAndroidWidget widget) {
		return widget.pageController;
	}

	/** Renders the cached pages again on the UI thread. */
	public void postRefresh() {
		post(() -> refreshPages(true));
	}

	/** Redraws the scroll reader's visible page on the UI thread. */
	public void postScroll() {
		post(() -> {
			if (this.chapterListPanel != null) {
				this.chapterListPanel.refreshCurrentPage();
			}
		});
	}

	/** Drops the touch work still queued (long click, tap repaint) before the page is reloaded. */
	public void clearPendingState() {
		this.mLongClickPending = false;
		if (this.mRepaintTask != null) {
			removeCallbacks(this.mRepaintTask);
			this.mRepaintTask = null;
		}
	}

	/** Forgets the drawn page buffers, so the next draw renders the page afresh. */
	public void clearPage() {
		this.backBitmap = null;
		this.backBuffer = null;
	}

	/**
	 * Turns to the page at position: the next or previous chapter, since without a text layout
	 * engine a chapter is one page. The turn is not animated (mode and speed are the settings').
	 */
	public void animatePageTurn(ChapterPosition position, PageTurnMode mode, int speed) {
		// Page turn requests are ignored while the reader is paused.
		if (RuntimeFlags.paused) return;
		ReaderController controller = (ReaderController) ReaderHolder.instance;
		if (controller == null || controller.readerView == null || !tryNavigate(position)) {
			return;
		}
		// next gives +1, previous -1, and any other position 0. For example, chapter index 7 and
		// next opens chapter 8 at position (0, 0, 0).
		int step = position == ChapterPosition.next ? 1 : position == ChapterPosition.previous ? -1 : 0;
		int chapter = controller.readerView.pageState.index + step;
		String start = BookModel.formatPosition(0, 0, 0);
		controller.openChapter(chapter, start);
		// as after the catalogue load: the page on screen moves to the chapter and its text is fetched
		controller.setChapterOffset(chapter, start);
		controller.downloadChapter(chapter);
		postRepaint();
	}

	/**
	 * Decides whether a turn to placement may go ahead. It returns true only for an active
	 * PageCollection that can move there, and never for current. Each call past the active check
	 * queues a repaint. A refused turn also refreshes the content, except during a load in view
	 * modes 2 and 3, where the last page is shown instead.
	 */
	public final boolean tryNavigate(ChapterPosition placement) {
		ActionMap holder = ReaderHolder.instance;
		PageView view = holder == null ? null : holder.pageView;
		if (!(view instanceof PageCollection) || !((PageCollection) view).isActive()) {
			return false;
		}
		PageCollection pageCollection = (PageCollection) view;
		this.postRepaint();
		// True when the collection is busy or locked; the turn is refused and the content re-laid.
		if (this.allowsTouchAnimation(view)) {
			this.refreshContent();
			return false;
		}
		if (!pageCollection.canMove(placement)) {
			// In view modes 2 and 3, a failed move while the chapter loads shows the last page
			// instead of resetting.
			if (pageCollection.isBusy()) {
				if (AdUtils.viewMode == 2 || AdUtils.viewMode == 3) {
					com.lanmelor.LastPageHelper2.showLastPage();
					return false;
				}
				// Busy in the other view modes: the cached pages are rebuilt.
				this.reset();
			} else {
				// Not busy, so the edge of the book was reached; navigateOrToast decides what the
				// reader sees.
				this.navigateOrToast(placement);
			}
			this.refreshContent();
			return false;
		}
		// A toast from an earlier refused turn is dismissed once the move is possible.
		com.baidu.searchbox.reader.view.PageToast.dismiss();
		return placement != ChapterPosition.current;
	}

	/**
	 * Starts a forward page turn without a touch gesture; only next is asked for. Without a draw
	 * thread the widget is reset instead.
	 */
	public void startPageTurn(boolean withDelay) {
		DrawThread thread = this.drawThread;
		// Without a draw thread or preloader, the cached pages are rebuilt instead.
		if (thread == null || this.pageController == null) {
			reset();
			return;
		}
		// Under the draw thread's monitor, so the check cannot interleave with a running frame.
		synchronized (thread) {
			if (!this.pageController.canTurn(ChapterPosition.next)) {
				return;
			}
		}
		// Always right to left with speed 0.
		animatePageTurn(ChapterPosition.next, PageTurnMode.rightToLeft, 0);
		// the page after the next one is asked for ahead
		this.pageController.notifyPageTurn(ChapterPosition.more_next);
	}

	/**
	 * Runs at the book's edge. The configured ad provider may take the turn first, and a missing
	 * provider counts as not handled. Otherwise, going forward with a network connection and book
	 * type 1 or 3 opens the page link. Every other case logs a last-page or first-page toast
	 * event.
	 */
	public final void navigateOrToast(ChapterPosition placement) {
		com.lanmelor.AdProvider provider = novel.sdk.core.config.ConfigReader.getInstance(this.getContext()).adProvider;
		ReaderController controller = (ReaderController) ReaderHolder.instance;
		novel.reader.data.model.BookInfo info = null;
		if (controller != null && controller.currentBook != null) {
			info = controller.currentBook.createBookInfo();
		}

		if (placement == ChapterPosition.next) {
			boolean handled = provider != null && provider.handleNextPage(this.getContext(), info);
			if (!handled) {
				if (com.lanmelor.MathUtils.isNetworkAvailable(this.getContext()) && info != null && (info.type == 3 || info.type == 1)) {
					if (controller != null && controller.pageView != null) {
						this.openPageLink(controller.pageView);
					}
				} else {
					com.lanmelor.MathUtils.logEvent(this.getContext(), com.lanmelor.ConfigPath.of("toastType").child("normal").value(), com.lanmelor.ConfigPath.of("dialog").child("toast").child("lastPage").value());
				}
			}
		} else if (placement == ChapterPosition.previous) {
			boolean handled = provider != null && provider.handlePreviousPage(this.getContext(), info);
			if (!handled) {
				com.lanmelor.MathUtils.logEvent(this.getContext(), com.lanmelor.ConfigPath.of("toastType").child("normal").value(), com.lanmelor.ConfigPath.of("dialog").child("toast").child("firstPage").value());
			}
		}
	}

	/**
	 * Opens a page link only for a PageCollection view whose model has a directory. An unencrypted
	 * directory saves the catalog and shows the last page at once. An encrypted one first loads
	 * the rest of the catalogue, and the DownloadCallback continues from there.
	 */
	public final void openPageLink(PageView view) {
		BookInfoResult result = BookLookup.getLoadResult(this.getContext());
		ReaderController controller = (ReaderController) ReaderHolder.instance;
		if (result == null || !(view instanceof PageCollection) || controller == null || controller.currentBook == null) {
			return;
		}
		Book book = controller.currentBook;
		PageCollection pageCollection = (PageCollection) view;
		BookModel bookModel = pageCollection.bookModel;
		if (bookModel == null || bookModel.bookDirectory == null) {
			return;
		}
		if (!bookModel.bookDirectory.encrypted) {
			com.lanmelor.LastPageHelper2.saveCatalogAndShowLastPage(this.getContext(), book.getNovelId(), book, bookModel);
			return;
		}
		// The cache name is built from the book id and read type with the values 6 and true.
		String cacheName = ChapterCacheTask.buildCacheName(book.getNovelId(), book.getReadType(), 6, true);
		com.lanmelor.LoadBookCatalogTask task = new com.lanmelor.LoadBookCatalogTask(this.getContext(), cacheName, book, bookModel,
				new com.lanmelor.DownloadCallback(this, pageCollection, book, bookModel));
		// Submitted with priority 1 and ONLINE_REMAIN under the book id.
		result.submit(1, book.getNovelId(), LoadType.ONLINE_REMAIN, task, false);
	}

	/** Where the finger went down for a drag, and the drag's turn direction. */
	public int scrollStartX;
	public int scrollStartY;
	public PageTurnMode scrollMode = PageTurnMode.rightToLeft;

	@Override
	public void scrollPage(int x, int y, PageTurnMode mode, boolean isArrow) {
		this.scrollStartX = x;
		this.scrollStartY = y;
		this.scrollMode = mode;
		PageTurnAnimation animation = getAnimationProvider();
		if (animation != null && this.drawThread != null) {
			// While ads are shown the 52.5dp banner is left out of the turn.
			int height = com.lanmelor.AsyncLoader.getInstance().isLoading() ? getHeight() - AdUtils.getDimen52_5dpSize() : getHeight();
			// Example: a 2000px view with a 150px banner turns over 1850px.
			animation.setMode(mode, getWidth(), height, 0);
			animation.startManualScroll(x, y);
		}
	}

	/** The finger moves: the turn follows it while the page it drags towards exists (one frame per move). */
	@Override
	public void onScrollTo(int x, int y) {
		this.lastTouchX = x;
		this.lastTouchY = y;
		PageTurnAnimation animation = getAnimationProvider();
		DrawThread thread = this.drawThread;
		if (animation == null || thread == null || this.pageController == null
				|| !this.pageController.canTurn(animation.resolveDirection(x, y))) {
			return;
		}
		animation.updateDragPosition(x, y);
		// One AnimationLoop draws one frame, and every move queues a fresh one.
		AnimationLoop job = new AnimationLoop(thread, this.surfaceHolder);
		// Drag frames replace the queued ones, so only the newest position is drawn.
		job.queueMode = ViewMode.SingleTop;
		thread.addTask(job);
		com.baidu.searchbox.reader.view.PageToast.hide();
	}

	/** The finger is lifted: a drag towards the start of the line or page turns forward, else back. */
	@Override
	public void onScroll(int x, int y, int speed) {
		// Horizontal modes compare x and the others compare y. For example, a start at x 800 and a
		// release at x 300 turns to next, and a release at x 900 turns to previous.
		boolean forward = this.scrollMode.horizontal ? x < this.scrollStartX : y < this.scrollStartY;
		PageTurnAnimation animation = getAnimationProvider();
		if (animation != null) {
			animation.stopScroll();
		}
		// The release speed is passed on to animatePageTurn.
		animatePageTurn(forward ? ChapterPosition.next : ChapterPosition.previous, this.scrollMode, speed);
	}

	/**
	 * The page at position as a bitmap: background, and the current page's text and footer. The
	 * page-turn animation filters it and adds the book-end thanks and the ad itself.
	 */
	@Override
	public Bitmap renderPage(ChapterPosition position) {
		int width = getWidth();
		int height = getHeight();
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bitmap;
		try {
			bitmap = Bitmap.createBitmap(width, height, ImageConfig.bitmapConfig);
		} catch (OutOfMemoryError e) {
			return null;
		}
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(AdUtils.getThemeBackgroundColor(getContext()));
		// Only current gets page content; other positions come back as the background colour
		// alone.
		if (position == ChapterPosition.current) {
			drawPage(canvas);
		}
		return bitmap;
	}

	/** Renders the cached pages again (after a chapter or its state changed). */
	public void reset() {
		// Same as refreshPages with force set, so a missing current page is loaded.
		refreshPages(true);
	}

	@Override
	public void repaint() {
		postRepaint();
	}

	/** Drops the cached page at the position, so it is rendered again when next shown. */
	@Override
	public void reset(ChapterPosition position) {
		if (this.pageController != null && this.pageController.hasPage(position)) {
			this.pageController.updatePage(position);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.isSurfaceReady = true;
		// A draw thread that was never stopped is kept, so repeated callbacks do not start a
		// second one.
		if (this.drawThread == null) {
			this.drawThread = new DrawThread();
			this.drawThread.start();
		}
		// A background thread gives way once a surface exists again, so only drawThread draws.
		if (this.repaintThread != null) {
			this.repaintThread.cancel();
			this.repaintThread.interrupt();
			this.repaintThread = null;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// A repaint is posted for the changed surface.
		this.isSurfaceReady = true;
		postRepaint();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stopped jobs keep a reference to their thread, and lockAndDraw then skips drawing unless
		// voice playback is blocked.
		this.isSurfaceReady = false;
		stopDrawThread();
	}

	/**
	 * Sorts raw touches into tap, double tap, long click and drag for the page view. A drag starts
	 * on the first move past touch slop (onFlingAction), follows the finger (onScrollTo) and ends
	 * on release (onScrollAction); a plain tap waits out the double-tap timeout when double tap is on.
	 */
	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		ActionMap app = ReaderHolder.instance;
		// Without a PageCollection the event is still consumed, so no other handler sees it.
		if (app == null || !(app.pageView instanceof PageCollection)) {
			return true;
		}
		final PageCollection page = (PageCollection) app.pageView;
		// Drags, double taps and long presses reach the page only while this is true; otherwise
		// they close the menu.
		boolean menuHidden = readerMenuController == null || readerMenuController.isCurrentMenuHidden();
		switch (event.getAction()) {
		case android.view.MotionEvent.ACTION_DOWN:
			// Ignore touches while the brightness panel is shown and the reader is frozen
			if (com.lanmelor.BrightnessPanel.getInstance().isShowing() && AdUtils.isFrozen()) {
				return true;
			}
			// A RepaintTask still queued means a second tap within the double-tap timeout: the
			// single tap is cancelled and mIsPainting marks a double tap.
			if (mRepaintTask != null) {
				removeCallbacks(mRepaintTask);
				mRepaintTask = null;
				mIsPainting = true;
			} else {
				mLongClickPending = false;
				if (mLongClickTask == null) {
					mLongClickTask = new LongClickTask(null);
				}
				// A long press waits twice the system timeout; for example, 400ms gives 800ms.
				postDelayed(mLongClickTask, 2 * android.view.ViewConfiguration.getLongPressTimeout());
			}
			// The down point is the reference for the slop test below and the start of a drag.
			lastTouchX = x;
			lastTouchY = y;
			break;
		case android.view.MotionEvent.ACTION_MOVE: {
			if (mLongClickPending) {
				break;
			}
			final int slop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// Example: with a 24px slop, a move from x 500 to x 530 is out of slop.
			boolean isMoveOutOfSlop = Math.abs(lastTouchX - x) > slop || Math.abs(lastTouchY - y) > slop;
			if (isMoveOutOfSlop) {
				mIsPainting = false;
			}
			// The first move past slop cancels the pending tap and long click: the gesture is a drag.
			if (!mIsRepainting && isMoveOutOfSlop) {
				if (mRepaintTask != null) {
					removeCallbacks(mRepaintTask);
					mRepaintTask = null;
				}
				if (mLongClickTask != null) {
					removeCallbacks(mLongClickTask);
				}
				if (menuHidden) {
					// true when the finger moved left
					page.onFlingAction(lastTouchX, lastTouchY, lastTouchX - x > 0);
				}
				com.lanmelor.DanmuGuideManager.getInstance().dismissGuides();
				mIsRepainting = true;
			}
			if (mIsRepainting && menuHidden) {
				page.onScrollTo(x, y);
			}
			break;
		}
		case android.view.MotionEvent.ACTION_UP:
			// The second tap of a double tap; with a menu showing, it only closes the menu.
			if (mIsPainting) {
				if (menuHidden) {
					page.onDoubleTap(x, y);
				} else {
					hideReaderMenu(app);
				}
			} else if (mLongClickPending) {
				if (!menuHidden) {
					hideReaderMenu(app);
				}
			} else {
				if (mLongClickTask != null) {
					removeCallbacks(mLongClickTask);
					mLongClickTask = null;
				}
				// A plain tap. With double tap on, it waits the double-tap timeout in RepaintTask
				// so a second tap can cancel it; otherwise it is handled now.
				if (!mIsRepainting) {
					if (((BookTouchController) page).readerCore.doubleTapOption.isEnabled()) {
						if (mRepaintTask == null) {
							mRepaintTask = new RepaintTask(null);
						}
						postDelayed(mRepaintTask, android.view.ViewConfiguration.getDoubleTapTimeout());
					} else {
						processSingleTap(x, y);
					}
				} else if (menuHidden) {
					// A drag ends with the release point.
					page.onScrollAction(x, y);
				} else {
					hideReaderMenu(app);
				}
			}
			// Gesture state is cleared after every release.
			mIsPainting = false;
			mIsRepainting = false;
			break;
		}
		return true;
	}

	/** Runs the reader's menu_hide action while a menu is visible. */
	public final void hideReaderMenu(ActionMap app) {
		ActionHandler handler = app.actions.get("menu_hide");
		// Runs only when the menu is visible and the action exists and is enabled.
		if (readerMenuController != null && readerMenuController.isCurrentMenuVisible() && handler != null && handler.isEnabled()) {
			handler.run(new Object[0]);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Uses the last down point, because a long click carries no position of its own.
		final int x = lastTouchX;
		final int y = lastTouchY;
		final ActionMap app = ReaderHolder.instance;
		if (app != null) {
			final PageView indexer = app.pageView;
			if (indexer != null) {
				if (readerMenuController == null || readerMenuController.isCurrentMenuHidden()) {
					indexer.onLongPress(x, y);
				}
			}
		}
		// Returns false, so the click counts as not consumed.
		return false;
	}

	public static com.lanmelor.ReaderRenderer getRenderer(ZLAndroidWidget widget) {
		return widget.readerRenderer;
	}

	/**
	 * Rebuilds the overlay state for the current page. Does nothing unless the controller exists
	 * and its current page is a PageCollection.
	 */
	public void refreshPageState() {
		final ReaderController readerController = (ReaderController) ReaderHolder.instance;
		if (readerController == null) return;
		PageView current = readerController.readerView;
		if (current != null && current instanceof PageCollection) {
			final PageCollection pageCollection = (PageCollection) current;
			// Posted, so the work runs on the UI thread after this call returns.
			post(new ZLAndroidWidget$a(this, pageCollection));
		}
	}

	/**
	 * Reloads the whole book's chapters. It hides the speech menu, queues a scroll refresh and a
	 * repaint, marks the model as not initialized, and rebuilds the cached pages and the preloader
	 * state before downloadChapters runs.
	 */
	public void reloadBook() {
		if (readerMenuController != null) {
			readerMenuController.hideSpeechMenu();
		}
		ReaderController controller = (ReaderController) ReaderHolder.instance;
		if (controller != null) {
			PageCollection pageData = controller.getCurrentView();
			Book book = controller.currentBook;
			if (book != null && pageData != null) {
				BookModel bookModel = pageData.bookModel;
				if (bookModel != null) {
					postScroll();
					postRepaint();
					bookModel.initialized = false;
					reset();
					resetPageConfig();
					controller.downloadChapters(getContext(), book.getNovelId(), book, bookModel);

				}
			}
		}
	}

	/**
	 * Like reloadBook, but without a download: it re-lays the content, saves the catalogue and
	 * shows the last page.
	 */
	public void reloadBook2() {
		MenuController menuController = this.readerMenuController;
		if (menuController != null) {
			menuController.hideSpeechMenu();
		}

		ReaderController controller = (ReaderController) ReaderHolder.instance;
		if (controller != null) {
			PageCollection pageCollection = controller.getCurrentView();
			Book book = controller.currentBook;
			if (book == null) {
				return;
			}
			if (pageCollection == null) {
				return;
			}
			BookModel bookModel = pageCollection.bookModel;
			if (bookModel == null) {
				return;
			}
			this.postRepaint();
			bookModel.initialized = false;
			this.reset();
			this.refreshContent();
			com.lanmelor.LastPageHelper2.saveCatalogAndShowLastPage(this.getContext(), book.getNovelId(), book, bookModel);
		}
	}

	public void onPositionChanged(ChapterPosition position) {
		PagePreloader controller = this.pageController;
		if (controller != null) {
			// Lets the preloader shift its cached pages to the new position.
			controller.notifyPageTurn(position);
		}
	}

	public void showToast(boolean first, boolean second) {
		// The two flags are passed to the task in swapped order, second before first.
		this.post(new com.lanmelor.ReadTypeToastTask(this, second, first));
	}

	public void setLoadingDismissLisener(com.lanmelor.ReaderCallback callback) {
		this.dismissCallback = callback;
	}

	public void setMenuController(MenuController controller) {
		this.readerMenuController = controller;
		if (controller != null) {
			// The menu's book events are routed through sourceListener. Null items are dropped
			// there before reaching requestOnlineDownload.
			controller.menuHelper = this.sourceListener;
		}

	}

	/**
	 * Only clears mDrawEnabled, which makes isReadyToDraw false.
	 */
	public void refresh() {
		this.mDrawEnabled = false;
	}

	/**
	 * Sizes the preloader to the raw view size, turns isReadyToDraw off, and queues a footer
	 * redraw on whichever thread exists.
	 */
	public void restartDrawing() {
		if (pageController == null)
			return;

		pageController.setSize(getWidth(), getHeight());

		refresh();

		// queue a new animation task on whichever thread is available
		if (drawThread != null)
			drawThread.addTask(new SlideAnimationLoop(drawThread, surfaceHolder));
		else if (repaintThread != null)
			repaintThread.addTask(new SlideAnimationLoop(repaintThread, surfaceHolder));
	}

	// true when a page is missing or the chapter of the current or next page is still pending
	public final boolean isPageTransitionBlocked() {
		// A missing session, current item or next item counts as blocked.
		final reader.core.view.text.page.PageCollection pages = AdUtils.getBookSession();
		if (pages == null) {
			return true;
		}
		final app.reader.model.CommentItem currentPage = pages.getCommentItem(ChapterPosition.current);
		if (currentPage == null) {
			return true;
		}
		final app.reader.model.CommentItem nextPage = pages.getCommentItem(ChapterPosition.next);
		if (nextPage == null) {
			return true;
		}
		return AdUtils.isChapterPending(currentPage.chapterIndex)
				|| AdUtils.isChapterPending(nextPage.chapterIndex);
	}

	public void resetPageConfig() {
		if (pageController != null) pageController.reset();
	}

	public void terminateAnimation() {
		PageTurnAnimation animationProvider = getAnimationProvider();
		// Builds a provider first if none exists, then ends its scroll.
		animationProvider.onScrollEnd();
	}

	public void refreshContent() {
		this.resizeContent(false);
	}

	/**
	 * Only stops the draw thread; nothing is drawn here.
	 */
	public void scheduleRedraw() {
		stopDrawThread();
	}

	public final void stopDrawThread() {
		if (this.drawThread != null) {
			// cancel empties the queue and sets stopped, and interrupt wakes a thread waiting in
			// takeTask. The null field lets surfaceCreated start a new thread.
			this.drawThread.cancel();
			this.drawThread.interrupt();
			this.drawThread = null;
		}
	}

	public void setAutoReadViewVisible(int visibility) {
		if (this.chapterListPanel == null) return;

		// Does nothing without the shift panel or its bottom view.
		View view = this.chapterListPanel.bottomView;
		if (view == null) return;

		view.setVisibility(visibility);
	}

	public void setShiftViewController(ShiftPageViewController panel) {
		this.chapterListPanel = panel;
	}

	// false only for a page collection that is neither busy nor locked
	public final boolean allowsTouchAnimation(PageView indexer) {
		if (indexer == null)
			return true;

		if (indexer instanceof PageCollection) {
			final PageCollection pages = (PageCollection) indexer;

			if (!pages.isBusy() && !pages.isLocked())
				return false;
		}

		return true;
	}

	/**
	 * The drawing step that lockAndDraw runs on a locked canvas.
	 */
	public interface CanvasAction {
		void draw(Canvas canvas);
	}

	/**
	 * A unit of work for DrawThread. While finished is false, a Repeat job has run3 called again,
	 * so a job that cannot draw yet just returns and is retried. A job added with queueMode
	 * SingleTop clears the jobs queued before it.
	 */
	public abstract class DrawJob {
		public boolean finished;
		public DrawThread thread;
		public SurfaceHolder holder;
		public ViewMode queueMode;

		public DrawJob(DrawThread thread, SurfaceHolder holder) {
			this.thread = thread;
			this.holder = holder;
			finished = false;
			queueMode = ViewMode.Normal;
		}

		public abstract void run3();

		public abstract RunMode getRunMode();

		/**
		 * Locks the surface, using a hardware canvas from Android O on, and runs action. A canvas
		 * it locked is always posted. When the job's thread is missing or stopped, it draws only
		 * while voice playback is BLOCK.
		 */
		public void lockAndDraw(CanvasAction action) {
			ReaderController cc = (ReaderController) ReaderHolder.instance;
			if (holder == null) {
				return;
			}
			if (thread == null || thread.stopped) {
				if (cc == null) {
					return;
				}

				// without a running draw thread, only draw while voice playback is blocked
				if (cc.voicePlayManager == null || cc.voicePlayManager.getPlayState() != VoicePlayManager.PlayState.BLOCK) {
					return;
				}
			}

			Canvas canvas = null;
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					canvas = this.holder.lockHardwareCanvas();
				} else {
					canvas = this.holder.lockCanvas();
				}

				if (canvas != null) {
					action.draw(canvas);
				}
			} catch (CachedCharStorageException | OutOfMemoryError e) {
				// the canvas is posted before the error goes on to the draw thread's cleanup
				if (canvas != null) {
					try {
						this.holder.unlockCanvasAndPost(canvas);
					} catch (Throwable t) {
						// ignored
					}
				}
				// Rethrown so that DrawThread.run can clear its queue and rebuild the pages.
				throw e;
			} catch (Throwable e) {
				// drawing errors are ignored; a locked canvas is still posted below
			}
			if (canvas == null) {
				return;
			}
			try {
				this.holder.unlockCanvasAndPost(canvas);
			} catch (Throwable e) {
				// ignored
			}
		}
	}

	/** Shows the current page on the surface; repeats until it was drawn (done without a surface). */
	public class ShowPageJob extends DrawJob {
		public ShowPageJob(DrawThread thread, SurfaceHolder holder) {
			super(thread, holder);
		}

		@Override
		public void run3() {
			if (this.holder == null) {
				this.finished = true;
				return;
			}
			// finished is set once drawPage returns, even if it had nothing to draw. When the lock
			// fails, the job runs again on the next pass.
			lockAndDraw(canvas -> {
				drawPage(canvas);
				ShowPageJob.this.finished = true;
			});
		}

		@Override
		public RunMode getRunMode() {
			return RunMode.Repeat;
		}
	}

	/** Draws the running page-turn animation, one frame per pass, until it stops scrolling. */
	public class AnimationLoop extends DrawJob {
		public AnimationLoop(DrawThread thread, SurfaceHolder holder) {
			super(thread, holder);
		}

		@Override
		public void run3() {
			final PageTurnAnimation animation = ZLAndroidWidget.this.getAnimationProvider();
			if (animation == null || thread == null) {
				finished = true;
				return;
			}

			// Checked under the thread's monitor, like startPageTurn's canTurn check.
			synchronized (thread) {
				if (!animation.isScrolling()) {
					finished = true;
					return;
				}
			}

			final PagePreloader bs = ZLAndroidWidget.getBookController(ZLAndroidWidget.this);
			if (bs == null) {
				finished = true;
				return;
			}

			ChapterPosition position = ChapterPosition.current;
			// While the current page or the drag's target is not cached, the job stays unfinished
			// and is retried on the next pass.
			if (!bs.canTurn(position) ||
					!bs.canTurn(animation.getDragDirection())) {
				return;
			}

			lockAndDraw(new CanvasAction() {
				@Override
				public void draw(Canvas canvas) {
					if (canvas == null) return;
					animation.drawPage(canvas);
					// The job ends after one frame; onScrollTo queues the next one.
					finished = true;
				}
			});
		}

		@Override
		public RunMode getRunMode() {
			return RunMode.Repeat;
		}
	}

	/** Redraws the footer band of the scroll turn from the page that band belongs to. */
	public class SlideAnimationLoop extends DrawJob {
		public SlideAnimationLoop(DrawThread thread, SurfaceHolder holder) {
			super(thread, holder);
		}

		@Override
		public void run3() {
			final PageTurnAnimation animation = ZLAndroidWidget.this.getAnimationProvider();
			if (animation == null || thread == null) {
				finished = true;
				return;
			}

			final PagePreloader bs = ZLAndroidWidget.getBookController(ZLAndroidWidget.this);
			if (bs == null) {
				finished = true;
				return;
			}

			// Only the scroll provider has a footer band; any other provider finishes without
			// drawing.
			if (animation instanceof com.lanmelor.PageTurnAnimation) {
				lockAndDraw(new CanvasAction() {
					@Override
					public void draw(Canvas canvas) {
						if (canvas == null) return;

						com.lanmelor.PageTurnAnimation slide = (com.lanmelor.PageTurnAnimation) animation;
						Bitmap currentBitmap;
						// The next page's bitmap is used while the scroll distance stays within
						// scrollRange, as drawContent does. Beyond that, the current page's bitmap is used.
						if (Math.abs(slide.scrollOffset + slide.currentY - slide.downY) <= slide.scrollRange) {
							currentBitmap = slide.getBitmapWithAd();
						} else {
							currentBitmap = slide.getPageBitmap();
						}
						if (currentBitmap != null) {
							int viewBottom = slide.viewHeight;
							// The band is the bottom edgeShadowHeight rows, copied to the same
							// place. For example, viewHeight 2000 and edgeShadowHeight 40 give
							// rows 1960 to 2000.
							Rect dstRect = new Rect(0, viewBottom - slide.edgeShadowHeight, slide.viewWidth, viewBottom);
							canvas.drawBitmap(currentBitmap, dstRect, dstRect, slide.paint);
						}
						finished = true;
					}
				});
			} else {
				finished = true;
			}
		}

		@Override
		public RunMode getRunMode() {
			return RunMode.Repeat;
		}
	}

	/**
	 * Once drops the job after a single run3, and Repeat runs it until it is finished; each job
	 * shown here uses Repeat.
	 */
	public enum RunMode {
		Once,
		Repeat
	}

	/**
	 * SingleTop clears the queue before the job is added, and Normal appends it.
	 */
	public enum ViewMode {
		Normal,
		SingleTop
	}

	/**
	 * Runs DrawJobs in order. A job stays current until it is finished, and the thread waits on
	 * its own monitor while the queue is empty.
	 */
	public class DrawThread extends Thread {
		public DrawJob currentTask;
		public LinkedList<DrawJob> taskQueue = new LinkedList<DrawJob>();
		public boolean stopped = false;

		/**
		 * Runs after a storage error or a lack of memory. It calls the reader's openBookAsync with
		 * null, drops the current job and the queue, and rebuilds the cached pages.
		 */
		public final void cleanup() {
			ReaderController cc = (ReaderController) ReaderHolder.instance;
			if (cc != null) {
				cc.openBookAsync(null);
			}
			currentTask = null;

			synchronized (this) {
				taskQueue.clear();
			}
			ZLAndroidWidget.this.reset();
		}

		/**
		 * Blocks until a job is queued or the thread is stopped. An interrupt while waiting marks
		 * the thread stopped, so stopDrawThread ends it even when it is idle.
		 */
		public final DrawJob takeTask() {
			synchronized (this) {
				while (true) {

					if (stopped) return null;

					if (taskQueue.size() > 0) {
						return taskQueue.removeFirst();
					}
					try {
						this.wait();
					} catch (InterruptedException e) {
						stopped = true;
						return null;
					}
				}
			}
		}

		public final boolean isCurrentTaskDone() {
			synchronized (this) {
				return (currentTask == null || currentTask.finished);
			}
		}

		/**
		 * Holds the monitor, so it cannot clear the queue while addTask or takeTask is using it.
		 */
		public synchronized void cancel() {
			taskQueue.clear();
			stopped = true;
		}

		public void addTask(DrawJob task) {
			// while the flag is set, only page jobs are queued
			if (RuntimeFlags.allowOverlap) {
				if (!(task instanceof ShowPageJob)) {
					return;
				}
			}
			synchronized (this) {
				if (task != null) {
					// A drag frame replaces the frames still waiting, so only the newest position
					// is drawn.
					if (task.queueMode == ViewMode.SingleTop) {
						taskQueue.clear();
					}
					taskQueue.add(task);
					// Wakes takeTask when it is waiting for a job.
					notifyAll();
				}
			}
		}

		@Override
		public void run() {
			while (!stopped) {
				// A new job is taken only once the current one is done or dropped.
				if (isCurrentTaskDone()) {
					currentTask = takeTask();
				}

				if (currentTask != null) {
					// A taken job that is already finished is skipped, unless allowOverlap is set.
					if (isCurrentTaskDone() && !RuntimeFlags.allowOverlap) continue;
					try {
						currentTask.run3();
						// Repeat jobs stay current, and the loop calls run3 again until finished
						// is set.
						if (currentTask.getRunMode() == RunMode.Once) {
							currentTask = null;
						}
					} catch (CachedCharStorageException e) {
						cleanup();
					} catch (OutOfMemoryError e) {
						cleanup();
					}
				}
			}
		}
	}

	/**
	 * Holds the widget weakly, so a queued message does not keep it alive; messages that arrive
	 * after it is collected are dropped.
	 */
	public static class MessageHandler extends Handler {
		public WeakReference<ZLAndroidWidget> widgetReference;

		public MessageHandler(ZLAndroidWidget widget) {
			widgetReference = new WeakReference<ZLAndroidWidget>(widget);
		}

		@Override
		public void handleMessage(Message msg) {
			Reference<ZLAndroidWidget> reference = widgetReference;
			if (reference == null) {
				return;
			}
			final ZLAndroidWidget widget = reference.get();
			if (widget == null) {
				return;
			}
			switch (msg.what) {
				case 1: {
					// counts down once per second until the counter is used up
					int count = AdUtils.pageCounter;
					// Removing first keeps at most one message 1 queued.
					ZLAndroidWidget.getHandler(widget).removeMessages(1);
					// Example: pageCounter 2 redraws and reschedules, leaving 1; 1 does the same,
					// leaving 0; 0 stops drawing, hides the menu and leaves -1.
					if (count > 0) {
						ZLAndroidWidget.getHandler(widget).sendEmptyMessageDelayed(1, 1000L);
						widget.resizeContent(true);
					} else {
						ZLAndroidWidget.setDrawing(widget, false);
						widget.hideMenu();
					}
					AdUtils.pageCounter = count - 1;
					break;
				}
				default: {
					super.handleMessage(msg);
					break;
				}
			}
		}
	}
}
