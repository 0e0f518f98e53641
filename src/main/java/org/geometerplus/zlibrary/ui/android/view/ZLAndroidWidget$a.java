package org.geometerplus.zlibrary.ui.android.view;

import android.view.View;
import android.view.ViewGroup;
import app.reader.lite.core.ItemStatus;
import app.reader.model.CommentType;
import reader.controller.ChapterLoader;
import reader.controller.DefaultChapterLoader;
import com.lanmelor.VoicePlayState;
import com.lanmelor.AdProvider;
import com.lanmelor.AdUtils;
import com.lanmelor.AppLog2;
import com.lanmelor.BookLookup;
import com.lanmelor.CatalogItem;
import com.lanmelor.ErrorPageListener;
import com.lanmelor.LoadingCallback;
import com.lanmelor.PayRetryListener;
import com.lanmelor.ReaderHolder;
import com.lanmelor.ReaderLoadingClickListener;
import com.lanmelor.ReaderRenderer;
import com.lanmelor.ResourceSpec;
import com.lanmelor.ShiftPageViewController;
import com.lanmelor.StringUtils3;
import com.lanmelor.WidgetClickListener;
import com.lanmelor.WidgetClickListener2;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import novel.sdk.reader.core.service.ReaderEvent;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import reader.controller.ReaderController;
import reader.core.view.text.page.PageCollection;
import reader.sdk.open.api.PayState;

/**
 * The widget's overlay refresh of one page (ZLAndroidWidget.refreshPageState, posted to the view's
 * thread): the pay, loading and retry listeners it makes reach the widget and that page through it.
 */
public class ZLAndroidWidget$a implements Runnable {
    public final ZLAndroidWidget this$0;
    public final PageCollection val$pageCollection;

    public ZLAndroidWidget$a(ZLAndroidWidget widget, PageCollection pageCollection) {
        this.this$0 = widget;
        this.val$pageCollection = pageCollection;
    }

	/**
	 * The checks run in a fixed order, and the first match returns: pay or login, preview ended,
	 * cache loaded, initialized, loading, reload. pageCollection was captured when the task was
	 * posted, so a later page change does not redirect this run.
	 */
	@Override
	public void run() {
		final PageCollection pageCollection = val$pageCollection;
		final ReaderController readerController = (ReaderController) ReaderHolder.instance;
		if (readerController == null) return;
			// The renderer can be gone by the time the posted task runs.
			if (ZLAndroidWidget.getRenderer(this$0) == null) {
				return;
			}
			ReaderRenderer widthRenderer = ZLAndroidWidget.getRenderer(this$0);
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
				AdProvider adProvider = ConfigReader.getInstance(this$0.getContext()).adProvider;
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
					ResourceSpec chapterInfo = readerController.getCurrentChapter();
					View.OnClickListener clickListener = adProvider.createClickListener(this$0.getContext(), type, bookInfo, chapterInfo);
					new WidgetClickListener2(this, clickListener);
					if (type == PayState.NOT_LOGIN) {
						AppLog2.i("ZLAndroidWidget", "showFailedRetryView():type = NOT_LOGIN");
						if (ZLAndroidWidget.getLoadingOverlay(this$0) != null) {
							ResourceSpec item = pageCollection.bookModel.getChapter(readerController.getCurrentPageNumber());
							// Falls back to the model's current chapter when the page
							// number maps to no chapter; the status write below needs a
							// non-null item.
							if (item == null)
								item = pageCollection.bookModel.currentChapter;
							item.status = ItemStatus.STATUS_NOT_LOGIN;
							ZLAndroidWidget.getLoadingOverlay(this$0).payItem = item;
							"defaultDark".equals(readerController.getColorProfileName());
							ZLAndroidWidget.getLoadingOverlay(this$0).restoreOrientation();
							if (ZLAndroidWidget.getLoadingOverlay(this$0).show(item)) {
								return;
							}
						}
					}
					if (type == PayState.NOT_PAY) {
						AppLog2.i("ZLAndroidWidget", "showFailedRetryView():type = NOT_PAY");
						pageCollection.clearTouchState();
						if (ZLAndroidWidget.getLoadingOverlay(this$0) != null) {
							ResourceSpec item = pageCollection.bookModel.getChapter(readerController.getCurrentPageNumber());
							if (item == null)
								item = pageCollection.bookModel.currentChapter;
							item.status = ItemStatus.STATUS_NOT_PAY;
							ZLAndroidWidget.getLoadingOverlay(this$0).payItem = item;
							"defaultDark".equals(readerController.getColorProfileName());
							ZLAndroidWidget.getLoadingOverlay(this$0).restoreOrientation();
							ZLAndroidWidget.getLoadingOverlay(this$0).show(item);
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
				AdProvider adProvider = ConfigReader.getInstance(this$0.getContext()).adProvider;
				BookInfo bookInfo = null;
				Book book = readerController.currentBook;
				if (book != null) {
					bookInfo = book.createBookInfo();
				}
				ResourceSpec chapterInfo = readerController.getCurrentChapter();
				View.OnClickListener clickListener = adProvider.createClickListener(this$0.getContext(), PayState.NOT_PAY, bookInfo, chapterInfo);
				new WidgetClickListener2(this, clickListener);
				if ("defaultDark".equals(readerController.getColorProfileName())) {
					String message = pageCollection.bannerText;
				}
				if (ZLAndroidWidget.getLoadingOverlay(this$0) != null) {
					pageCollection.clearTouchState();
					ResourceSpec item = pageCollection.bookModel.getChapter(readerController.getCurrentPageNumber());
					if (item == null)
						item = pageCollection.bookModel.currentChapter;
					item.status = ItemStatus.STATUS_NOT_PAY;
					ZLAndroidWidget.getLoadingOverlay(this$0).payItem = item;
					"defaultDark".equals(readerController.getColorProfileName());
					ZLAndroidWidget.getLoadingOverlay(this$0).restoreOrientation();
					ZLAndroidWidget.getLoadingOverlay(this$0).show(item);
				}
				return;
			}
			// cacheLoaded is tested before initialized, so a cached model gets the pay
			// retry listener rather than the plain one.
			if (pageCollection.bookModel != null && pageCollection.bookModel.cacheLoaded) {
				ReaderRenderer renderer = ZLAndroidWidget.getRenderer(this$0);
				int chapterId = pageCollection.pageState.index;
				int pageNumber = pageCollection.pageState.position;
				PayRetryListener retryListener = new PayRetryListener(this);
				renderer.showRetry(chapterId, pageNumber, retryListener);
				return;
			}
			if (pageCollection.bookModel != null && pageCollection.bookModel.initialized) {
				ReaderRenderer renderer = ZLAndroidWidget.getRenderer(this$0);
				int chapterId = pageCollection.pageState.index;
				int pageNumber = pageCollection.pageState.position;
				WidgetClickListener listener = new WidgetClickListener(this);
				renderer.showRetry(chapterId, pageNumber, listener);
				return;
			}
			if (pageCollection.isBusy() || pageCollection.currentItem != null && pageCollection.currentItem.type == CommentType.CHAPTER_TITLE_HAS_FILTER) {
				if (!ZLAndroidWidget.getRenderer(this$0).pageVisible) {
					BookLookup.logReaderEvent("", "show", "reader_loading",
							"reader_loading_page", "");
				}
				// Removing message 1 before resending keeps at most one pending, always
				// one second ahead of the latest call.
				if (!ZLAndroidWidget.isDrawing(this$0)) {
					if (AdUtils.pageCounter >= 0) {
						ZLAndroidWidget.getHandler(this$0).removeMessages(1);
						ZLAndroidWidget.getHandler(this$0).sendEmptyMessageDelayed(1, 1000);
						ZLAndroidWidget.setLongClickPending(this$0, true);
					}
				}
				ReaderRenderer renderer = ZLAndroidWidget.getRenderer(this$0);
				int chapterId = pageCollection.pageState.index;
				int pageNumber = pageCollection.pageState.position;
				ReaderLoadingClickListener listener = new ReaderLoadingClickListener(this);
				renderer.showLoading(null, chapterId, pageNumber, listener);
				int viewMode = AdUtils.viewMode;
				// Only view modes 2 and 3 send the notify and run the sold-out handling.
				if (viewMode == 2 || viewMode == 3) {
					AdProvider adProvider = ConfigReader.getInstance(this$0.getContext()).adProvider;
					if (adProvider != null) {
						adProvider.notifyEvent("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW", null);
					}
					if (!ShiftPageViewController.shiftSupported) {
						StringUtils3.newLogBuilder("--- find sold out page index = ")
								.append(readerController.getCurrentPageNumber());
						VoicePlayState.prepare();
						// while reading aloud, skip past the page that was taken down
						if (AdUtils.isVoicePlaying()) {
							int pageIndex = readerController.getCurrentPageNumber();
							VoicePlayState soldOutState = VoicePlayState.instance;
							// soldOutChapterId is compared against the page number;
							// resetting it to -1 makes the skip happen at most once per
							// match.
							if (pageIndex == soldOutState.pendingCode) {
								soldOutState.pendingCode = -1;
								ChapterLoader chapterLoader = readerController.chapterLoader;
								if (chapterLoader != null) {
									// The message is shown only when the notified flag is
									// still false, after the delay taken from
									// VoicePlayManager.delayMillis.
									if (!soldOutState.isPaused) {
										String message = ",\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u76f8\u5173\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\u672c\u7ae0\u5df2\u4e0b\u67b6\uff0c\u5373\u5c06\u4e3a\u60a8\u6717\u8bfb\u4e0b\u4e00\u7ae0\u672a\u4e0b\u67b6\u5185\u5bb9";
										long delay = VoicePlayManager.delayMillis;
										((DefaultChapterLoader) chapterLoader).speakDelayed(message, delay);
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
				int chapterIndex = pageCollection.pageState.index;
				String chapterId = null;
				// chapterIndex must lie in [0, size); outside that range, or with no
				// directory, chapterId stays null and is passed on as null.
				if (pageCollection.bookModel != null && pageCollection.bookModel.bookDirectory != null && chapterIndex >= 0 && chapterIndex < pageCollection.bookModel.bookDirectory.chapterList.size()) {
					CatalogItem chapterInfo = pageCollection.bookModel.bookDirectory.getChapter(chapterIndex);
					if (chapterInfo != null) {
						chapterId = chapterInfo.chapterId;
					}
				}
				ReaderRenderer renderer = ZLAndroidWidget.getRenderer(this$0);
				int topLine = pageCollection.pageState.position;
				int lineCount = pageCollection.pageState.index;
				LoadingCallback loadingCallback = new LoadingCallback(this);
				int startOffset = pageCollection.pageState.pageKey.startIndex;
				int endOffset = pageCollection.pageState.pageKey.endIndex;
				ErrorPageListener errorPageListener = new ErrorPageListener(this, chapterIndex, chapterId);
				// setupPage runs before loadPage so the page is configured before loading
				// starts.
				renderer.setupPage(topLine, lineCount, loadingCallback);
				renderer.loadPage(chapterIndex, chapterId, startOffset, endOffset, errorPageListener);
				if (renderer.eventSink != null)
					renderer.eventSink.onEvent2(ReaderEvent.EVENT_SHOW_ERROR_PAGE);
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
}
