/*
 * A SurfaceView-based reader widget that paints pages into bitmaps and decides what happens when a
 * page turn is requested. Each method reads the current page view from the global
 * HostBridge.instance or ReaderHolder.instance rather than from its own fields, and does nothing,
 * or returns false or 0, when those globals are absent. A failed turn flows from tryNavigate to
 * navigateOrToast: an ad provider gets the first chance, then openPageLink may fetch more
 * chapters, and otherwise a first-page or last-page event is logged. drawPage builds a render
 * request, checks the session's stored pages for a matching version, and draws the footer and the
 * page.
 */
package org.geometerplus.zlibrary.ui.android.view;

import com.lanmelor.ReaderHolder;

import novel.sdk.core.config.ConfigReader;

import novel.reader.data.model.BookInfo;

import com.lanmelor.ChapterList;

import com.lanmelor.MenuController;

import com.lanmelor.MathUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.PageToast;
import com.lanmelor.ActionMap;
import com.lanmelor.AdUtils;
import com.lanmelor.AdProvider;
import com.lanmelor.ArgsBuilder;
import com.lanmelor.BitmapSource;
import com.lanmelor.BookInfoResult;
import com.lanmelor.BookLookup;
import com.lanmelor.BookModel;
import com.lanmelor.BookTouchController;
import com.lanmelor.ChapterCacheTask;
import com.lanmelor.ChapterDownloadTask;
import com.lanmelor.DownloadCallback;
import com.lanmelor.RenderParams;
import com.lanmelor.ErrorHandler;
import com.lanmelor.HostBridge;
import com.lanmelor.LastPageHelper2;
import com.lanmelor.PageCurlAnimation;
import com.lanmelor.PageKey;
import com.lanmelor.PageTurnAnimation;
import com.lanmelor.PageView;
import com.lanmelor.PageView2;
import com.lanmelor.PendingRequest;
import com.lanmelor.ReaderAnalytics;
import com.lanmelor.RefreshRunnable;
import com.lanmelor.SaveTarget;
import com.lanmelor.ShiftPageAnimation;
import com.lanmelor.SlidePageTurnView;
import com.lanmelor.TaskManager;
import com.lanmelor.UpdateRunnable;
import com.lanmelor.ViewController;
import com.lanmelor.WidgetUpdateTask;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import core.core.sdk.api.model.PageTurnMode;
import core.core.sdk.api.model.LoadType;

import engine.text.page.model.item.PageItem;
import app.core.model.page.PageList;
import reader.controller.ReaderController;
import reader.engine.core.page.turn.ChapterPosition;
import app.reader.model.CommentItem;
import app.reader.model.CommentType;
import reader.core.view.text.page.PageCollection;

public class ZLAndroidWidget extends SurfaceView implements PageView2, View.OnLongClickListener, SurfaceHolder.Callback {
	public final Paint paint = new Paint();
	public Bitmap backBuffer;
	public static boolean isInitialized;
	public Handler drawHandler = new MessageHandler(this);
	public ViewController lastViewController;
	public String lastOrientation;
	public SurfaceHolder surfaceHolder;
	public MenuController menuController;
	public BitmapSource pageController;

	/**
	 * The post* methods queue runnables through View.post, so their work runs later on the UI
	 * thread, not inside the caller.
	 */
	public void postRefresh() {
		post(new RefreshRunnable(this));
	}

	public void postUpdate() {
		post(new UpdateRunnable(this));
	}

	public void postScroll() {
		post(new WidgetUpdateTask(this));
	}

	/**
	 * The bitmap is dropped silently when no pageController is set.
	 */
	public void setPageBitmap(CommentItem holder, Bitmap bitmap, ErrorHandler handler) {
		BitmapSource controller = this.pageController;
		if (controller != null) {
			controller.putPage(holder, bitmap, handler);
		}
	}

	/**
	 * Every guard returns quietly, so a null book, model or directory, or a view that is not a
	 * PageCollection, leaves the reader unchanged.
	 */
	public final void openPageLink(PageView view) {
		BookInfoResult result = BookLookup.getBookInfo(this.getContext());
		if (result == null) {
			return;
		}

		ReaderController controller = (ReaderController) ReaderHolder.instance;
		if (view == null) {
			return;
		}

		if (!(view instanceof PageCollection)) {
			return;
		}

		if (controller == null) {
			return;
		}

		Book book = controller.currentBook;
		if (book == null) {
			return;
		}

		PageCollection pageCollection = (PageCollection) view;
		BookModel bookModel = pageCollection.bookModel;
		if (bookModel == null) {
			return;
		}

		ChapterList directory = bookModel.bookDirectory;
		if (directory == null) {
			return;
		}

		// An unencrypted directory is not downloaded here; the catalog is saved and the last page
		// is shown straight away.
		if (!directory.encrypted) {
			LastPageHelper2.saveCatalogAndShowLastPage(this.getContext(), book.getNovelId(), book, bookModel);
			return;
		}

		// For encrypted directories the chapters are fetched through a ChapterDownloadTask, and
		// DownloadCallback receives the result along with the page collection, book and model.
		String cacheNum = ChapterCacheTask.buildCacheName(book.getNovelId(), book.getReadType(), 6, true);
		ChapterDownloadTask task = new ChapterDownloadTask(
			this.getContext(),
			cacheNum,
			book,
			bookModel,
			new DownloadCallback(this, pageCollection, book, bookModel)
		);
		result.load(1, book.getNovelId(),
			LoadType.ONLINE_REMAIN, task, false);
	}

	/**
	 * The range is 0 unless the current page view scrolls vertically, so paged modes report no
	 * scroll range.
	 */
	@Override
	public int computeVerticalScrollRange() {
		ActionMap holder = (ActionMap) HostBridge.instance;
		if (holder == null) {
			return 0;
		}

		PageView view = holder.pageView;
		if (view == null) {
			return 0;
		}

		if (!view.isVerticalScroll()) {
			return 0;
		}

		return view.computeScrollRange();
	}

	/**
	 * Returns true only when the view is ready, no touch animation is active, the view can move to
	 * placement, and placement is not current. Every other path returns false.
	 */
	public final boolean tryNavigate(ChapterPosition placement) {
		ActionMap holder = (ActionMap) HostBridge.instance;
		if (holder == null) {
			return false;
		}

		PageView view = holder.pageView;
		if (view == null) {
			return false;
		}

		if (!view.isReady()) {
			return false;
		}

		// The repaint is posted before any check below, so it is queued even when the turn then
		// fails.
		this.postRepaint();
		if (this.allowsTouchAnimation(view)) {
			this.refreshContent();
			return false;
		}

		boolean asyncQueued = AdUtils.viewMode == 2 || AdUtils.viewMode == 3;
		boolean navigatable = view.canNavigate(placement);
		if (!navigatable) {
			if (view instanceof PageCollection) {
				PageCollection pageCollection = (PageCollection) view;
				if (pageCollection.isLoadingPage() || pageCollection.isLoadingChapter()) {
					// In view modes 2 and 3 the last-page screen is shown and the method returns
					// before refreshContent; in other modes the widget is reset instead.
					if (asyncQueued) {
						LastPageHelper2.showLastPage();
						return false;
					}

					this.reset();
				} else {
					this.navigateOrToast(placement);
				}
			} else {
				this.navigateOrToast(placement);
			}

			this.refreshContent();
			return false;
		}

		// On a successful check any page toast is dismissed. Asking for current still gives false,
		// because there is no turn.
		PageToast.dismiss();
		return placement != ChapterPosition.current;
	}

	/**
	 * Paints into the caller's bitmap. It returns false only for a null bitmap, a missing view or
	 * a null request; after that it always draws and returns true.
	 */
	public boolean drawPage(Bitmap bitmap, ChapterPosition placement) {
		if (bitmap == null) {
			return false;
		}

		ActionMap holder = (ActionMap) HostBridge.instance;
		if (holder == null) {
			return false;
		}

		PageView view = holder.pageView;
		if (view == null) {
			return false;
		}

		RenderParams context = new RenderParams(
			new Canvas(bitmap),
			this.getWidth(),
			this.getHeight(),
			view.isVerticalScroll() ? this.getVerticalScrollbarWidth() : 0,
			this.getWidth(),
			this.getHeight(),
			0,
			0,
			this.getContext()
		);
		PendingRequest request = view.buildRequest(context, placement);
		if (request == null) {
			return false;
		}

		if (request.source != null && view instanceof PageCollection && holder instanceof ReaderController) {
			PageCollection re = (PageCollection) view;
			BookModel model = re.bookModel;
			if (model != null) {
				int chapterIndex = request.source.getChapterIndex();
				int paragraphIndex = request.source.getPageIndex();
				// The source's paragraph, page and chapter indexes are passed in that order and
				// turned into one absolute index used to match stored page items.
				int index = model.toAbsoluteIndex(request.source.getParagraphIndex(), paragraphIndex, chapterIndex);
				int storedIndex = 0;
				String message = request.message;
				PageKey key = request.target;
				// Builds a key of the form chapter:start:end, so chapter 4 spanning offsets 10 to
				// 20 gives "4:10:20".
				String targetVersion = key.getChapterIndex() + ":" + key.start + ":" + key.end;
				ReaderController controller = (ReaderController) holder;
				SaveTarget target = controller.novelSession;
				boolean cached = false;
				if (target != null) {
					PageList list = target.getPages();
					if (list != null) {
						int size = list.items.size();

						// Looks for a stored page at this position whose version matches.
						for (int i = storedIndex; i < size; i++) {
							PageItem item = list.getPage(i);
							if (item != null) {
								int templateIndex = item.index;
								String ver = item.getVersion();
								// A stored page counts as cached only when both its index matches
								// and isVersionInRange accepts its version against the request
								// message and this key; the first match ends the scan.
								if (templateIndex == index && isVersionInRange(message, targetVersion, ver)) {
									cached = true;
									break;
								}
							}
						}
					}
				}
				this.drawFooter(view, request, context);
				this.drawCachedPage(view, request, context, cached);
				return true;
			}
		}
		// Requests without a source, or views and holders of other types, are drawn with cached
		// set to false.
		this.drawFooter(view, request, context);
		this.drawCachedPage(view, request, context, false);
		return true;
	}

	/**
	 * Only next and previous are handled; any other placement does nothing here.
	 */
	public final void navigateOrToast(ChapterPosition placement) {
		ConfigReader config = ConfigReader.getInstance(this.getContext());
		AdProvider provider = config.adProvider;
		ReaderController controller = (ReaderController) ReaderHolder.instance;
		BookInfo info = null;
		if (controller != null && controller.currentBook != null) {
			info = controller.currentBook.createBookInfo();
		}

		if (placement == ChapterPosition.next) {
			// A provider that handles the next page stops everything below, including the
			// last-page event.
			boolean handled = provider != null && provider.handleNextPage(this.getContext(), info);
			if (!handled) {
				// With a network connection and a book of type 1 or 3, openPageLink loads more
				// chapters instead of logging the last-page event; a null controller or page view
				// then ends the method with no event logged.
				if (MathUtils.isNetworkAvailable(this.getContext()) && info != null && (info.type == 3 || info.type == 1)) {
					if (controller != null) {
						if (controller.pageView == null) {
							return;
						}
						this.openPageLink(controller.pageView);
					}

					return;
				} else {
					MathUtils.logEvent(this.getContext(), ArgsBuilder.of("toastType").put("normal").build(), ArgsBuilder.of("dialog").put("toast").put("lastPage").build());
				}
			}
		} else if (placement == ChapterPosition.previous) {
			// For previous there is no loading step: if the provider does not handle it, only the
			// first-page event is logged.
			boolean handled = provider != null && provider.handlePreviousPage(this.getContext(), info);
			if (!handled) {
				MathUtils.logEvent(this.getContext(), ArgsBuilder.of("toastType").put("normal").build(), ArgsBuilder.of("dialog").put("toast").put("firstPage").build());
			}
		}
	}

}
