package org.geometerplus.zlibrary.ui.android.view;

import com.lanmelor.ReaderHolder;

import novel.sdk.core.config.ConfigReader;

import novel.reader.data.model.BookInfo;

import com.lanmelor.CatalogItem;

import com.lanmelor.BookLookup;

import com.lanmelor.AdUtils;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import com.lanmelor.AccessMarker;
import com.lanmelor.AdProvider;
import com.lanmelor.AppLog2;
import com.lanmelor.BitmapSource;
import com.lanmelor.ErrorPageListener;
import com.lanmelor.HostBridge;
import com.lanmelor.LoadingCallback;
import com.lanmelor.LoadingOverlay;
import com.lanmelor.PageView;
import com.lanmelor.PageView2;
import com.lanmelor.PayRetryListener;
import com.lanmelor.ReaderLoadingClickListener;
import com.lanmelor.ReaderRenderer;
import com.lanmelor.ResourceSpec;
import com.lanmelor.RetryClickListener;
import com.lanmelor.ShiftPageViewController;
import com.lanmelor.SoldOutState;
import com.lanmelor.StringUtils3;
import com.lanmelor.WidgetClickListener;
import com.lanmelor.WidgetClickListener2;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.lite.core.ItemStatus;
import reader.sdk.open.api.PayState;
import reader.sdk.open.api.cache.ReaderCache;
import novel.sdk.reader.core.service.ReaderEvent;
import app.reader.menu.settings.PayPanel;

import book.reader.core.control.ChapterLoader;
import book.reader.core.control.ChapterLoaderImpl;
import reader.controller.ReaderController;
import app.reader.model.CommentType;
import reader.core.view.text.page.PageCollection;

/**
 * Surface-backed page view that also handles long clicks and surface lifecycle callbacks; most
 * fields are public and shared with helpers in the same package.
 */
public class ZLAndroidWidget extends SurfaceView implements PageView2, View.OnLongClickListener, SurfaceHolder.Callback {
	public ReaderRenderer readerRenderer;
	public Bitmap backBitmap;
	public ReaderCache animationCache;
	public BitmapSource pageController;
	public PayPanel payPanel;
	public volatile RepaintTask mRepaintTask;
	public LoadingOverlay animationState;
	public final Paint paint = new Paint();
	public boolean active = true;

	/**
	 * Rebuilds the overlay state for the current page. Does nothing unless the controller exists
	 * and its current page is a PageCollection. The checks inside run in a fixed order, and the
	 * first match returns: pay or login, preview ended, cache loaded, initialized, loading,
	 * reload.
	 */
	public void refreshPageState() {
		final ReaderController readerController = (ReaderController) ReaderHolder.instance;
		if (readerController == null) return;
		PageView current = readerController.currentPage;
		if (current != null && current instanceof PageCollection) {
			final PageCollection pageCollection = (PageCollection) current;
			// Deferred with post so the layout changes run on the view's thread; pageCollection is
			// captured now, so a later page change does not redirect this run.
			post(new Runnable() {
				@Override
				public void run() {
					// The renderer can be gone by the time the posted task runs.
					if (getRenderer(ZLAndroidWidget.this) == null) {
						return;
					}
					ReaderRenderer widthRenderer = getRenderer(ZLAndroidWidget.this);
					int newWidth = pageCollection.viewWidth;
					if (widthRenderer.titleView != null) {
						widthRenderer.titleView.setWidth(newWidth);
					}
					if (widthRenderer.contentView != null) {
						ViewGroup.LayoutParams params = widthRenderer.contentView.getLayoutParams();
						params.width = newWidth;
						widthRenderer.contentView.setLayoutParams(params);
					}
					// Only taken when an ad provider is configured; with none, the later checks
					// decide instead.
					if (pageCollection.bookModel != null && (pageCollection.isPayRequired() || pageCollection.isLoginRequired())) {
						AdProvider adProvider = ConfigReader.fromContext(getContext()).adProvider;
						if (adProvider != null) {
							PayState type = PayState.DEFAULT;
							// Login outranks payment: a page needing both is shown as NOT_LOGIN.
							if (pageCollection.isLoginRequired()) {
								type = PayState.NOT_LOGIN;
							} else if (pageCollection.isPayRequired() || pageCollection.isPreviewEnded()) {
								type = PayState.NOT_PAY;
							}
							BookInfo bookInfo = null;
							Book book = readerController.currentBook;
							if (book != null) {
								bookInfo = book.createBookInfo();
							}
							ResourceSpec chapterInfo = readerController.getCurrentChapterInfo();
							View.OnClickListener clickListener = adProvider.createClickListener(getContext(), type, bookInfo, chapterInfo);
							new RetryClickListener(this, clickListener, type);
							if (type == PayState.NOT_LOGIN) {
								AppLog2.info("ZLAndroidWidget", "showFailedRetryView():type = NOT_LOGIN");
								if (getCanvasHelper(ZLAndroidWidget.this) != null) {
									ResourceSpec item = pageCollection.bookModel.getChapter(readerController.getCurrentPageNumber());
									// Falls back to the model's current chapter when the page
									// number maps to no chapter; the status write below needs a
									// non-null item.
									if (item == null)
										item = pageCollection.bookModel.currentChapter;
									item.status = ItemStatus.STATUS_NOT_LOGIN;
									getCanvasHelper(ZLAndroidWidget.this).payItem = item;
									"defaultDark".equals(readerController.getThemeName());
									getCanvasHelper(ZLAndroidWidget.this).restoreOrientation();
									if (getCanvasHelper(ZLAndroidWidget.this).show(item)) {
										return;
									}
								}
							}
							if (type == PayState.NOT_PAY) {
								AppLog2.info("ZLAndroidWidget", "showFailedRetryView():type = NOT_PAY");
								pageCollection.resetState();
								if (getCanvasHelper(ZLAndroidWidget.this) != null) {
									ResourceSpec item = pageCollection.bookModel.getChapter(readerController.getCurrentPageNumber());
									if (item == null)
										item = pageCollection.bookModel.currentChapter;
									item.status = ItemStatus.STATUS_NOT_PAY;
									getCanvasHelper(ZLAndroidWidget.this).payItem = item;
									"defaultDark".equals(readerController.getThemeName());
									getCanvasHelper(ZLAndroidWidget.this).restoreOrientation();
									getCanvasHelper(ZLAndroidWidget.this).show(item);
								}
							}
							// Ends the pay/login case even when no canvas helper exists or show
							// did nothing.
							return;
						}
					}
					// Reached for an ended preview when no pay or login gate applied, or when no
					// ad provider is configured.
					if (pageCollection.bookModel != null && pageCollection.isPreviewEnded()) {
						AdProvider adProvider = ConfigReader.fromContext(getContext()).adProvider;
						BookInfo bookInfo = null;
						Book book = readerController.currentBook;
						if (book != null) {
							bookInfo = book.createBookInfo();
						}
						ResourceSpec chapterInfo = readerController.getCurrentChapterInfo();
						View.OnClickListener clickListener = adProvider.createClickListener(getContext(), PayState.NOT_PAY, bookInfo, chapterInfo);
						new WidgetClickListener2(this, clickListener);
						if ("defaultDark".equals(readerController.getThemeName())) {
							String message = pageCollection.bannerText;
						}
						if (getCanvasHelper(ZLAndroidWidget.this) != null) {
							pageCollection.resetState();
							ResourceSpec item = pageCollection.bookModel.getChapter(readerController.getCurrentPageNumber());
							if (item == null)
								item = pageCollection.bookModel.currentChapter;
							item.status = ItemStatus.STATUS_NOT_PAY;
							getCanvasHelper(ZLAndroidWidget.this).payItem = item;
							"defaultDark".equals(readerController.getThemeName());
							getCanvasHelper(ZLAndroidWidget.this).restoreOrientation();
							getCanvasHelper(ZLAndroidWidget.this).show(item);
						}
						return;
					}
					// cacheLoaded is tested before initialized, so a cached model gets the pay
					// retry listener rather than the plain one.
					if (pageCollection.bookModel != null && pageCollection.bookModel.cacheLoaded) {
						ReaderRenderer renderer = getRenderer(ZLAndroidWidget.this);
						int chapterId = pageCollection.chapterId;
						int pageNumber = pageCollection.pageNumber;
						PayRetryListener retryListener = new PayRetryListener(this);
						renderer.showRetry(chapterId, pageNumber, retryListener);
						return;
					}
					if (pageCollection.bookModel != null && pageCollection.bookModel.initialized) {
						ReaderRenderer renderer = getRenderer(ZLAndroidWidget.this);
						int chapterId = pageCollection.chapterId;
						int pageNumber = pageCollection.pageNumber;
						WidgetClickListener listener = new WidgetClickListener(this);
						renderer.showRetry(chapterId, pageNumber, listener);
						return;
					}
					if (pageCollection.isLoading() || pageCollection.chapterPosition.pageType == CommentType.CHAPTER_TITLE_HAS_FILTER) {
						if (!getRenderer(ZLAndroidWidget.this).pageVisible) {
							BookLookup.logReaderEvent("", "show", "reader_loading",
									"reader_loading_page", "");
						}
						// Removing message 1 before resending keeps at most one pending, always
						// one second ahead of the latest call.
						if (!isDrawing(ZLAndroidWidget.this)) {
							if (AdUtils.pageCounter >= 0) {
								getHandler(ZLAndroidWidget.this).removeMessages(1);
								getHandler(ZLAndroidWidget.this).sendEmptyMessageDelayed(1, 1000);
								setLongClickPending(ZLAndroidWidget.this, true);
							}
						}
						ReaderRenderer renderer = getRenderer(ZLAndroidWidget.this);
						int chapterId = pageCollection.chapterId;
						int pageNumber = pageCollection.pageNumber;
						ReaderLoadingClickListener listener = new ReaderLoadingClickListener(this);
						renderer.showLoading(null, chapterId, pageNumber, listener);
						int viewMode = AdUtils.viewMode;
						// Only view modes 2 and 3 send the notify and run the sold-out handling.
						if (viewMode == 2 || viewMode == 3) {
							AdProvider adProvider = ConfigReader.fromContext(getContext()).adProvider;
							if (adProvider != null) {
								adProvider.sendNotify("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW", null);
							}
							if (!ShiftPageViewController.enabled) {
								StringUtils3.newLogBuilder("--- find sold out page index = ")
										.append(readerController.getCurrentPageNumber());
								SoldOutState.prepare();
								// while reading aloud, skip past the page that was taken down
								if (AdUtils.isVoiceReading()) {
									int pageIndex = readerController.getCurrentPageNumber();
									SoldOutState soldOutState = SoldOutState.instance;
									// soldOutChapterId is compared against the page number;
									// resetting it to -1 makes the skip happen at most once per
									// match.
									if (pageIndex == soldOutState.soldOutChapterId) {
										soldOutState.soldOutChapterId = -1;
										ChapterLoader chapterLoader = readerController.chapterLoader;
										if (chapterLoader != null) {
											// The message is shown only when the notified flag is
											// still false, after the delay taken from
											// VoicePlayManager.delayMillis.
											if (!soldOutState.notified) {
												String message = ",\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u76f8\u5173\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\u672c\u7ae0\u5df2\u4e0b\u67b6\uff0c\u5373\u5c06\u4e3a\u60a8\u6717\u8bfb\u4e0b\u4e00\u7ae0\u672a\u4e0b\u67b6\u5185\u5bb9";
												long delay = VoicePlayManager.delayMillis;
												((ChapterLoaderImpl) chapterLoader).showMessage(message, delay);
											}
											// Cleared even when the message was already shown, so
											// a second match finds no loader and does nothing.
											readerController.chapterLoader = null;
											readerController.lastSelectedIndex = -1;
										}
									}
								}
							}
						}
						return;
					}
					if (pageCollection.isReloadNeeded()) {
						int chapterIndex = pageCollection.chapterPosition.index;
						String chapterId = null;
						// chapterIndex must lie in [0, size); outside that range, or with no
						// directory, chapterId stays null and is passed on as null.
						if (pageCollection.bookModel != null && pageCollection.bookModel.bookDirectory != null && chapterIndex >= 0 && chapterIndex < pageCollection.bookModel.bookDirectory.chapters.size()) {
							CatalogItem chapterInfo = pageCollection.bookModel.bookDirectory.getChapter(chapterIndex);
							if (chapterInfo != null) {
								chapterId = chapterInfo.chapterId;
							}
						}
						ReaderRenderer renderer = getRenderer(ZLAndroidWidget.this);
						int topLine = pageCollection.pageIndex;
						int lineCount = pageCollection.chapterIndex;
						LoadingCallback loadingCallback = new LoadingCallback(this);
						int startOffset = pageCollection.startOffset;
						int endOffset = pageCollection.endOffset;
						ErrorPageListener errorPageListener = new ErrorPageListener(this, chapterIndex, chapterId);
						// setupPage runs before loadPage so the page is configured before loading
						// starts.
						renderer.setupPage(topLine, lineCount, loadingCallback);
						renderer.loadPage(chapterIndex, chapterId, startOffset, endOffset, errorPageListener);
						if (renderer.eventSink != null)
							renderer.eventSink.sendEvent(ReaderEvent.EVENT_SHOW_ERROR_PAGE);
						if (renderer.titleView != null) {
							renderer.titleView.setVisibility(View.GONE);
							// pageVisible is cleared only when a title view exists.
							renderer.pageVisible = false;
						}
						// Loading is hidden and the container shown last, so the error page is
						// what stays visible.
						renderer.hideLoading();
						renderer.container.setVisibility(View.VISIBLE);
						return;
					}
				}
			});
		}
	}
}
