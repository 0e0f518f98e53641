/*
 * Runs a vertically scrolling list of rendered book pages inside a reader container, and listens
 * to that list's scrolling. The constructor builds the adapter with the page size. initListView
 * lazily creates the list, the header and footer images and the bottom drawing view. onBookLoaded
 * asks for the current chapter and refreshes the screen. While the list moves, onScroll tracks the
 * page under the top edge, the reading speed, stat reports and reaching the end. When the list
 * settles, onScrollStateChanged shows ads, saves the position, snaps a half-shown page boundary
 * and queues a cache task. Static flags such as loadPending and shiftSupported are shared by all
 * instances, and most UI work is posted to the reader activity.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import novel.reader.data.model.BookInfo;
import app.reader.lite.core.ItemStatus;
import novel.sdk.core.config.ConfigReader;

import reader.controller.ReaderController;
import engine.text.page.model.state.ChapterLoadState;
import app.reader.model.CommentItem;
import app.reader.model.CommentType;
import reader.core.view.text.page.PageCollection;
import reader.core.view.platform.android.library.AndroidLibraryHost;
import reader.core.ui.page.shift.view.BitmapState;
import app.view.scroll.ShiftTouchListView;
import app.view.scroll.TouchDrawView;

/**
 * Controller managing the scrolling list view that hosts chapter pages.
 */
public class ShiftPageViewController implements AbsListView.OnScrollListener {

	/**
	 * Built lazily by initListView and null until then, so most methods check it before use.
	 */
	public ShiftPageListView listView;
	/**
	 * Created in the constructor. It holds the page items and the remembered chapter position,
	 * currentChapterIndex and currentChapterId, that many methods fall back on.
	 */
	public PageAdapter adapter;
	public Context context;
	/**
	 * The list is added to this group by ensureListReady, and the header and footer images are
	 * looked up in it by id.
	 */
	public ViewGroup containerView;
	
	/**
	 * A single-thread executor, so queued cache tasks run one after another; startBackgroundTask
	 * recreates it whenever it is null or shut down.
	 */
	public ExecutorService executorService;
	/**
	 * Static, so one flag is shared by every controller. The constructor and resetLoadPending
	 * clear it, and while it is set onBookLoaded stops before showing progress.
	 */
	public static boolean loadPending;
	/** The reader turns pages by shifting a list of pages (the "shift" page turn mode). */
	public static boolean shiftSupported;
	
	/**
	 * Found in containerView by id, so it is null if the layout lacks that id; getHeaderHeight
	 * then reports 0.
	 */
	public ImageView headerView;
	/**
	 * Found in containerView by id in the same way as headerView.
	 */
	public ImageView footerView;
	/**
	 * A TouchDrawView created in initListView, bound to this controller.
	 */
	public View bottomView;

	/**
	 * Created on demand by initListView or adjustHeaderScroll. While its value is 0, both of them
	 * post a task instead of scrolling by that value.
	 */
	public ScrollStateInfo headerState;
	private static final String TAG = "ShiftPageViewController";

	/**
	 * flingOffset, overscrollOffset and progress are only read and written through the static
	 * accessors further down.
	 */
	public float flingOffset;
	public float overscrollOffset;
	public float progress;

	/**
	 * The last page index handed to updateCurrentPosition. It starts at 0, so a first call with
	 * index 0 is skipped as unchanged.
	 */
	public int currentPosition;
	/**
	 * Reused by getItemBitmap for items that are not Ready: the previous bitmap is passed back to
	 * obtainBitmap on each call.
	 */
	public Bitmap cachedBitmap;
	/**
	 * Baseline top of the last child, taken on the first end-detection pass. It stays fixed once
	 * it is non-zero.
	 */
	public int scrollTopOffset;
	/**
	 * Wall-clock time of the last target-chapter hit in onScroll. The starting value of -1 lets
	 * the first hit pass the 2 second check.
	 */
	public long lastTipTime = -1;
	/**
	 * Page index seen by the previous onScroll. The starting value of -1 keeps the very first call
	 * from counting as a page change.
	 */
	public int lastReportedPosition = -1;
	
	/**
	 * Throttles the checkAd call in onScroll to at most one per 2000 ms.
	 */
	public long lastCheckTime = -1;
	/**
	 * Last visible position at the previous end-detection pass. The early returns in that block
	 * leave it unchanged.
	 */
	public int lastEndPosition;
	
	/**
	 * Page for which checkAd was last sent when the list settled or turned a page, so each page is
	 * sent once per visit.
	 */
	public int lastAdPosition = -1;
	/**
	 * Time of the last "vscroll" stat; onScroll sends the next one only more than 5000 ms later.
	 */
	public long lastAdEventTime = 0;
	
	public long lastScrollTime = 0;
	
	/**
	 * velocityPageIndex and velocityStartTime open the window for measuring reading speed; a start
	 * time of 0 means no window is open.
	 */
	public int velocityPageIndex;
	public long velocityStartTime;
	/**
	 * Static. Holds the page that preloadPages(false) last aimed at, so that method can request
	 * the first empty chapter when it matches; -1 means none.
	 */
	public static int lastBackwardPosition = -1;
	
	/**
	 * While set, updateAdVisibility leaves the loader state untouched and returns false.
	 */
	public static boolean isSuspended;
	/** Set when the scroll reader turns pages by itself (AdUtils.turnToNextPage then repaints). */
	public static boolean autoTurnEnabled;
	/** Set when the host cleared the banner ad in the scroll reader. */
	public static boolean bannerCleared;

	/** The voice reader's chapter loader while the scroll reader reads aloud; released with the widget. */
	public ChapterLoader chapterLoader;
	/** Told the reading position ("chapterIndex:pageKey") 300 ms after the list settled. */
	public ProgressListener errorListener;

	/** Receives the reading position of the scroll reader. */
	public interface ProgressListener {
		void notifyError(String position);
	}

	/**
	 * Static accessor, so code holding only the controller can reach the listener.
	 */
	public static ProgressListener getErrorListener(ShiftPageViewController controller) {
		return controller.errorListener;
	}

	/** Whether a page load is in flight (the overlay and page turn ads wait for it). */
	public static boolean isBusy() {
		return loadPending;
	}

	/**
	 * Reads the same flag as isBusy.
	 */
	public static boolean isPageLoading() {
		return loadPending;
	}

	/** Pages of the scroll reader are shown at once; other modes prefetch them first. */
	public static boolean bottomView() {
		return isShiftEnabled();
	}

	/**
	 * False both before initListView has run and while the list is detached from any parent.
	 */
	public static boolean isListAttached(ShiftPageViewController controller) {
		return controller.listView != null && controller.listView.getParent() != null;
	}

	/** Builds the list and puts it into the container when it is not there yet. */
	public static void ensureListReady(ShiftPageViewController controller) {
		controller.initListView();
		if (controller.listView.getParent() == null && controller.containerView != null) {
			controller.containerView.addView(controller.listView);
		}
	}

	/** A short tap while the list still moves stops it where it is. */
	public static void onDragPosition(ShiftPageViewController controller, float y, int scrollState) {
		controller.listView.smoothScrollBy(0, 0);
		controller.headerState.scrollState = 0;
	}

	/** Moves the list to the page at position. */
	public void tryJump(int position) {
		if (listView != null && position >= 0 && position < adapter.getCount()) {
			listView.setSelection(position);
		}
	}

	/** A chapter of the list could not be loaded: the pending load ends and the user is told. */
	public void showLoadFailure() {
		resetLoadPending();
		if (context != null) {
			AdUtils.showReaderToast(context.getString(com.example.novelaarmerge.R.string.novel_net_error));
		}
	}

	/**
	 * isEnabled, isShiftAvailable and isShiftEnabled all return the same static flag.
	 */
	public static boolean isEnabled() {
		return shiftSupported;
	}

	public static boolean isShiftAvailable() {
		return shiftSupported;
	}

	public static boolean isShiftEnabled() {
		return shiftSupported;
	}

	/**
	 * True only when a widget context exists, audio is enabled in ConfigReader, and the configured
	 * mode equals 3.
	 */
	public static boolean isAudioMode() {
		Context context = currentContext();
		if (context == null) {
			return false;
		}
		if (ConfigReader.audioEnabled) {
			if (ConfigReader.getInstance(currentContext()).getMode() == 3) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears the shared loadPending for every controller. The list itself is not built here but
	 * later, by initListView.
	 */
	public ShiftPageViewController(Context context, ViewGroup container, int width, int height) {
		this.context = context;
		containerView = container;
		loadPending = false;
		adapter = new PageAdapter(this);
		adapter.setPageSize(width, height);
	}
	
	/**
	 * Synchronized, so two book loads cannot interleave. The list is built and the ad state and
	 * widget refreshed first. The method then stops quietly when there is no list, container,
	 * reader controller or current view. Once the current chapter has been requested at the view's
	 * page token, it also stops if the adapter is still empty or a load is pending. Only after
	 * that does it post the progress task, turn on automatic speech, refresh the page and post the
	 * reader refresh.
	 */
	public synchronized void onBookLoaded(BookLoadCallback<?> listener) {
		initListView();
		updateAdVisibility();
		if (getWidget() != null) {
			getWidget().postRepaint();
		}
		
		if (listView == null || containerView == null) {
			return;
		}
		ReaderController readerController = (ReaderController) ReaderHolder.instance;
		if (readerController == null) {
			return;
		}
		PageCollection pageCollection = readerController.getCurrentView();
		if (pageCollection == null) {
			return;
		}
		adapter.requestChapter(pageCollection.currentItem.index, pageCollection.getPageToken());
		if (adapter.hasNoItems() || loadPending) {
			return;
		}
		Activity fbReader = AdUtils.getFbReader();
		if (fbReader == null) {
			return;
		}
		fbReader.runOnUiThread(new ShowProgressTask(this));
		
		if (getWidget() != null) {
			MenuController menuController = getWidget().getMenuController();
			if (menuController != null) {
				menuController.autoSpeechEnabled = true;
			}
		}
		refreshCurrentPage();
		
		FBReader reader = AdUtils.getFbReader();
		if (reader != null) {
			reader.runOnUiThread(new ReaderRefreshTask(reader));
		}
	}

	/**
	 * The banner shows only when the list exists and is not suspended, a first visible item
	 * exists, the batch size is positive, an ad is needed for the chapter at the current page, and
	 * a legal banner ad is allowed. The loader state is then set to 0 when shown and 3 otherwise.
	 */
	public boolean updateAdVisibility() {
		boolean show = false;
		if (listView != null && !isSuspended) {
			final CommentItem item = adapter.getItem(listView.getFirstVisiblePosition());
			AsyncLoader asyncLoader = AsyncLoader.getInstance();
			getCurrentPageIndex();
			int limit = BrightnessPanel.getInstance().getBatchSize();
			boolean limitReached = limit <= 0;
			if (item != null && !limitReached && AdUtils.isNeedShowAd(MathUtils.getCidAt(getCurrentPageIndex())) && AdUtils.canShowLegalBannerAd()) {
				show = true;
			}else {
				show = false;
			}
			asyncLoader.setState(show ? 0 : 3);
		}
		return show;
	}

	/**
	 * Only the move to SCROLL_STATE_IDLE does anything. All the settle-time work (ads, position,
	 * snapping) therefore runs once per gesture rather than on each frame.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState ==  AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			updateAdVisibility();
			
			if (listView != null && adapter != null) {
				AdProvider adController = AdUtils.getAdProvider();
				if (adController != null) {
					int firstPosition = listView.getFirstVisiblePosition();
					int itemsCount = listView.getChildCount();
					
					boolean adShown = false;
					// Child n of the list shows adapter position firstPosition + n. Ad items get
					// their ad bound to that child view, and Ready items have their content view
					// attached.
					for (int n = 0; n < itemsCount; ++n) {
						CommentItem comment = adapter.getItem(firstPosition + n);
						View itemView = listView.getChildAt(n);
						
						if (comment != null) {
							if (comment.type == CommentType.AD) {
								AdUtils.callNovelBridge("setCurPageId", comment.toString());
								adController.showAd(comment.toString(), itemView);
								adShown = true;
							}
							else if (comment.type == CommentType.Ready) {
								attachItemViewIfVisible(comment, itemView);
							}
						}
					}
					// If no visible item was an ad, the provider is set to state 3.
					if (!adShown) {
						adController.setState(null, 3);
					}
				}
			}

			AdUtils.resumeReadingState();
			
			// Sends checkAd only when the page differs from the last one sent; settling twice on
			// page 4 sends it once.
			int pageCollection = getCurrentPageIndex();
			if (pageCollection != lastAdPosition) {
				lastAdPosition = pageCollection;
				AdUtils.callNovelBridge("checkAd", AdUtils.getPageKey(pageCollection));
			}
			// The position is saved before the refresh and the cache task, so both see the chapter
			// that is now at the top.
			saveReadPosition();
			
			
			refreshCurrentPage();
			
			
			startBackgroundTask();
			
			PageCollection pageCollection2 = getPageCollection();
			if (pageCollection2 != null) {
				pageCollection2.refreshCollection(null);
			}
			
			AdUtils.sendPageDanmu(null);
			
			//如果有切换Item,更新当前章节
			if (!AdUtils.isLandscape()) {
				// Exactly two children means a page boundary is on screen, and the list is snapped
				// to one side of it. This happens only when one of the two view types is 1, 2 or
				// 3.
				if (listView.getChildCount() == 2) {
					int index = listView.getFirstVisiblePosition();
					int index2 = listView.getFirstVisiblePosition() + 1;
					int scrollState_2 = listView.getScrollState();
					int itemViewType_0 = adapter.getItemViewType(index);
					int itemViewType_1 = adapter.getItemViewType(index2);
					if (isActiveScrollState(itemViewType_0) || isActiveScrollState(itemViewType_1)) {
						// The list's own scroll state of 0 stops the snap. It is set back to 0
						// after each snap, so a snap happens at most once until the list sets that
						// state again.
						if (scrollState_2 == 0) {
							return;
						}
						CommentItem comment = null;
						boolean testReversed;
						int distance;
						View childAt_2;
						
						// the two positions swap while the list is still being dragged
						if (scrollState_2 == 1) {
							childAt_2 = listView.getChildAt(0);
							index2 = listView.getFirstVisiblePosition();
							index = index2 + 1;
							testReversed = false;
						}else {
							childAt_2 = listView.getChildAt(1);
							testReversed = true;
						}
						
						Rect localVisibleRect = new Rect();
						if (childAt_2 == null) {
							return;
						}
						childAt_2.getLocalVisibleRect(localVisibleRect);
						int period = 0;
						// With more than 30% of the chosen child visible, the snap goes to item
						// index2 and covers the child's hidden part; otherwise it goes to item
						// index and covers the visible part, reversing direction. The duration in
						// ms is that part's share of the height times 1000. For example, with a
						// height of 1000 and 400 visible, the snap covers 600 px in 600 ms; with
						// 200 visible, it covers 200 px in 200 ms.
						if (localVisibleRect.height() > childAt_2.getHeight() * 0.3) {
							comment = adapter.getItem(index2);
							distance = (int)(( (double)(childAt_2.getHeight() - localVisibleRect.height()) / (double)childAt_2.getHeight()) * 1000);
							period = childAt_2.getHeight() - localVisibleRect.height();
						}else {
							comment = adapter.getItem(index);
							distance = (int)(( (double)localVisibleRect.height() / (double)childAt_2.getHeight()) * 1000);
							period = localVisibleRect.height();
							testReversed = !testReversed;
						}
						scrollWithDuration(period, distance, testReversed, 0);
						listView.setScrollState(0);
						if (comment != null) {
							updateCurrentChapter(comment.index, comment.chapterKey);
							
							updateCurrentPosition(getCurrentPageIndex());
						}
						
					}
				}else {
					// Without a two-page boundary on screen, there is no snap; only the position
					// is updated and the state change passed on.
					updateCurrentPosition(getCurrentPageIndex());
					AdUtils.notifyScrollStateChanged(scrollState);
				}
			}
		}
	}

	public int getHeaderHeight() {
		return headerView == null ? 0 : headerView.getHeight();
	}

	/**
	 * View types 1, 2 and 3 count; any other type, such as 0, does not.
	 */
	public boolean isActiveScrollState(int itemViewType_0) {
		return itemViewType_0 == 1 || itemViewType_0 == 3 || itemViewType_0 == 2;
	}

	/**
	 * Called on every scroll frame, so each reporting step below is throttled by time or by a
	 * change of page.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		long now;
		
		// While a target chapter is set and the top item belongs to it, a synthetic ACTION_CANCEL
		// stops the touch gesture. lastTipTime is refreshed on every hit, so the chapter is reset
		// to its start only when the previous hit was at least 2000 ms earlier.
		if (ConfigReader.targetChapterIndex != -1) {
			if (adapter != null && firstVisibleItem >= 0 && firstVisibleItem < adapter.getCount()) {
				CommentItem comment = adapter.getItem(firstVisibleItem);
				if (comment != null && comment.index == ConfigReader.targetChapterIndex) {
					// stop the fling once the target chapter is reached
					long downTime = SystemClock.uptimeMillis();
					int touchAction = MotionEvent.ACTION_CANCEL;
					float x = 0, y = 0;
					int metaState = 0;
					listView.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), touchAction, x, y,
							metaState));
					long lastTime = lastTipTime;
					lastTipTime = System.currentTimeMillis();
					if (System.currentTimeMillis() - lastTime >= 2000) {
						updateCurrentChapter(ConfigReader.targetChapterIndex, BookModel.formatPosition(0, 0, 0));
					}
				}
			}
		}
		int pageCollection = getCurrentPageIndex();
		if (lastReportedPosition != -1 && lastReportedPosition != pageCollection) {
			if (System.currentTimeMillis() - lastCheckTime > 2000) {
				AdUtils.callNovelBridge("checkAd", AdUtils.getPageKey(pageCollection));
				lastCheckTime = System.currentTimeMillis();
				
				// calculate read velocity by page count
				long period;
				String velocity;
				// The first page change only opens the window. Later changes divide whole seconds
				// (integer division) by the pages moved; for example, 30 s over 6 pages gives
				// "5.00". With no pages moved, the window stays open.
				if (velocityStartTime == 0) {
					velocityStartTime = System.currentTimeMillis();
					velocityPageIndex = firstVisibleItem;
				}
				else {
					period = (System.currentTimeMillis() - velocityStartTime) / 1000;
					long pageCount = Math.abs(firstVisibleItem - velocityPageIndex);
					if (pageCount != 0) {
						velocity = String.format("%.2f", 1f * period / pageCount);
						AppLog2.log(TAG, TAG + "-calculateReadVelocity: duration=" + period + ", pageCount=" + pageCount
								+ ", velocity=" + velocity);
						velocityStartTime = System.currentTimeMillis();
						velocityPageIndex = firstVisibleItem;
						
						// set velocity
						ReaderController controller = (ReaderController) ReaderHolder.instance;
						if (controller != null) {
							controller.readVelocity = velocity;
						}
					}
				}
				AdUtils.sendPageDanmu(null);
			}

		}
		lastReportedPosition = pageCollection;
		now = System.currentTimeMillis();
		lastScrollTime = now;
		
		if (adapter != null && listView != null) {
			CommentItem currentComment;
			CommentItem nextComment;
			CommentItem previousComment;
			// A direction is found only when the items before and after the top one both exist.
			// "scrolldown" (current chapter below the next one) overrides "scrollup" (current
			// above the previous one), and the direction stays empty if neither holds.
			String scrollDirection = "";
			
			currentComment = adapter.getItem(listView.getFirstVisiblePosition());
			nextComment = adapter.getItem(listView.getFirstVisiblePosition() + 1);
			previousComment = adapter.getItem(listView.getFirstVisiblePosition() - 1);
			if (currentComment == null || nextComment == null || previousComment == null) {
			}else {
				if (currentComment.index > previousComment.index) {
					scrollDirection = "scrollup";
				}
				if (currentComment.index < nextComment.index) {
					scrollDirection = "scrolldown";
				}
				ReaderController controller = (ReaderController) ReaderHolder.instance;
				if (controller != null) {
					AndroidLibraryHost libraryInstance = (AndroidLibraryHost) ZLibrary.Instance();
					if (libraryInstance != null) {
						Book book = controller.currentBook;
						if (book != null) {
							BookInfo bookInfo = book.createBookInfo();
							if (bookInfo != null) {
								long readerTime = AdUtils.getReadDuration();
								if (readerTime > 0) {
									AdProvider adController = ConfigReader.getInstance(controller.appContext).adProvider;
									if (adController != null) {
										// The report is sent only when a neighbouring item belongs
										// to another chapter, that is, when the top item sits at a
										// chapter boundary.
										if (nextComment.index != currentComment.index || previousComment.index != currentComment.index) {
											// at most one report every 5 seconds
											if (lastScrollTime - lastAdEventTime > 5000) {
												int secondLength;
												// secondLength is the item's length minus the
												// clamped position. The cpid parameter is added only
												// when the chapter extra has a non-empty subtitle.
												int lastPostion = AdUtils.clampChapterLength(currentComment, currentComment.totalLength);
												secondLength = currentComment.length - lastPostion;
												ConfigData2 chapterConfig = PiratedBookRepository.getInstance().piratedChapterExtra;
												String string;
												if (chapterConfig != null) {
													string = chapterConfig.subtitle;
												}else {
													string = "";
												}
												HashMap<String, String> params = new HashMap<String, String>();
												params.put("bookid", bookInfo.bookId);
												params.put("cid", currentComment.index+"");
												if (!TextUtils.isEmpty(string)) {
													params.put("cpid", string);
												}
												BookLookup.sendStat(
														libraryInstance.getAppContext(), 
														"1244", 
														"vscroll", 
														scrollDirection, 
														adController.formatDuration(readerTime), 
														"novel", 
														StringUtils3.formatValue(secondLength, ""), 
														params);
												lastAdEventTime = lastScrollTime;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		
		PageCollection completeHolder = getPageCollection();
		if (completeHolder != null) {
			BookTailThanksManager.getInstance().setLineHeight(completeHolder.getCurrentIndex());
		}
		int lastVisibleItem = listView.getLastVisiblePosition();
		// End detection runs only while ScreenHelper is both enabled and active; it needs a last
		// child to measure.
		if (ScreenHelper.enabled && ScreenHelper.active) {
			int last3ct = listView.getChildCount();
			View last3cd = listView.getChildAt(last3ct - 1);
			if (last3cd == null) {
				return;
			}
			int last3cdHeight = last3cd.getHeight();
			int topPos = last3cd.getTop();
			if (scrollTopOffset == 0) {
				scrollTopOffset = topPos;
			}
			// Fires when the last child has moved up by at least its height minus 120 px from the
			// baseline, or when the last visible position advanced by exactly one. For example,
			// with a baseline of 500 and a height of 1000, it fires once the top is at -380 or
			// above it. Scrolling back (lastVisibleItem below lastEndPosition) returns without
			// firing.
			if (scrollTopOffset - topPos + 120 >= last3cdHeight || lastVisibleItem == lastEndPosition + 1) {
				if (lastVisibleItem < lastEndPosition) {
					return;
				}
				// Cancelling the touch stops the fling before ScreenHelper is told that the end
				// was reached and the ad provider is set to state 3.
				long downTime = SystemClock.uptimeMillis();
				int touchAction = MotionEvent.ACTION_CANCEL;
				int metaState = 0;
				listView.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), touchAction, 0, 0,
						metaState));
				ScreenHelper.onListReachedEnd(listView);
				ScreenHelper.reachedEnd = true;
				AdProvider readerState = AdUtils.getAdProvider();
				if (readerState != null) {
					readerState.setState(null, 3);
				}
			}
			lastEndPosition = lastVisibleItem;
		}
	}
	
	/**
	 * 只预加载上下各一页
	 */
	public void preloadPages(boolean forward) {
		if (adapter == null || listView == null) {
			return;
		}
		// A backward preload records its target in lastBackwardPosition even when the method
		// returns early below.
		int cPageIndex = getCurrentPageIndex();
		int nPageIndex = cPageIndex;
		if (forward) {
			nPageIndex += 1;
		}
		else {
			nPageIndex -= 1;
			lastBackwardPosition = nPageIndex;
		}
		
		// Nothing is requested while the adapter is loading content or showing its loading item.
		// Every request goes through requestChapterIfAudio, so outside audio mode this method only
		// updates lastBackwardPosition.
		if (adapter.contentLoading || adapter.loadingShown) {
			return;
		}
		// The first empty chapter is requested when it is the current chapter or the last backward
		// target.
		if (adapter.getFirstEmptyChapterIndex() >= 0) {
			if (adapter.currentChapterIndex == adapter.getFirstEmptyChapterIndex() || lastBackwardPosition == adapter.getFirstEmptyChapterIndex()) {
				requestChapterIfAudio(adapter.getFirstEmptyChapterIndex(), BookModel.formatPosition(0, 0, 0));
			}
		}
		if(adapter.hasNoItems()){
			requestChapterIfAudio(getCurrentPageIndex(),BookModel.formatPosition(0, 0, 0));
		}
		
		if (adapter.contentLoading) {
			int nPageIndexNext = getCurrentPageIndex() + 1;
			if (isValidPosition(nPageIndexNext)) {
				requestChapterIfAudio(getCurrentPageIndex(), BookModel.formatPosition(0, 0, 0));
				requestChapterIfAudio(nPageIndexNext, BookModel.formatPosition(0, 0, 0));
			}
		}		
		//真正执行预加载
		if (isValidPosition(nPageIndex)) {
			// The neighbour is requested only if it is a valid chapter index; for example, moving
			// backward from page 0 gives -1, which is rejected.
			requestChapterIfAudio(nPageIndex, BookModel.formatPosition(0, 0, 0));
		}
	}

	/**
	 * Negative indices are rejected, and so are indices at or past the chapter list size. Without
	 * a provider or directory, any non-negative index is accepted.
	 */
	public final boolean isValidPosition(int nPageIndex) {
		if (nPageIndex < 0) {
			return false;
		}
		BookModel pageProvider = PageAdapter.getPageProvider();
		if (pageProvider != null) {
			ChapterList bookDirectory = pageProvider.bookDirectory;
			if (bookDirectory != null && nPageIndex >= bookDirectory.chapterList.size()) {
				return false;
			}
		}
		return true;
	}

	
	/**
	 * Re-renders the item just above the first visible one; at position 0 there is none.
	 */
	public void updateBackwardPage() {
		if (listView == null || adapter == null) {
			return;
		}
		if (listView.getFirstVisiblePosition() < 1) {
		} else {
			adapter.renderItemAt(listView.getFirstVisiblePosition() - 1);
		}
	}

	/**
	 * Outside audio mode, the request is dropped.
	 */
	public void requestChapterIfAudio(int readIndex, String readTitle) {
		if (isAudioMode()) {
			if (adapter != null) {
				adapter.requestChapter(readIndex, readTitle);
			}
		}
	}

	/**
	 * False only without a list or when position 0 is at the top.
	 */
	public boolean canScrollPrev() {
		if(listView == null){
			return false;
		}
		return listView.getFirstVisiblePosition() != 0; 
	}

	/**
	 * True while the top item is before the adapter's last one; for example, with 5 items and
	 * position 4 at the top it is false.
	 */
	public boolean canScrollNext() {
		if(listView == null || adapter == null){
			return false;
		}
		return listView.getFirstVisiblePosition() < adapter.getCount() - 1;
	}
	
	/**
	 * Uses listView without a check, so the list must be built first. The header-and-footer height
	 * comes from the widget and is 0 without one. With a stored header value, the list scrolls by
	 * that value minus twice the height, over 1000 ms after a 300 ms delay. For example, a value
	 * of 900 and a height of 50 give 800, or -800 when doRelayout is false.
	 */
	public void adjustHeaderScroll(final boolean doRelayout) {
		
		ZLAndroidWidget reader = getWidget();
		int height = 0;
		if (reader != null) {
			height = reader.getHeaderAndFooterHeight();
		}
		if (headerState == null) {
			headerState = new ScrollStateInfo();
		}
		if (headerState.value == 0) {
			listView.post(new HeaderScrollTask(this, height, doRelayout));
		}
		else if(headerState.value != 0) {
			scrollWithDuration(headerState.value - (height << 1), 1000, doRelayout, 300);
			saveReadPosition();
			
		}
	}
	
	
	
	/**
	 * These static accessors read and write the controller's fields; each setter returns the value
	 * it stored.
	 */
	public static float getFlingOffset(ShiftPageViewController shiftPageViewController) {
		return shiftPageViewController.flingOffset;
	}

	

	public static float setOverscrollOffset(ShiftPageViewController shiftPageViewController, float overscrollOffsetY) {
		return shiftPageViewController.overscrollOffset = overscrollOffsetY;
	}

	public static float getOverscrollOffset(ShiftPageViewController shiftPageViewController) {
		return shiftPageViewController.overscrollOffset;
	}

	public static ImageView getHeaderView(ShiftPageViewController shiftPageViewController) {
		return shiftPageViewController.headerView;
	}

	public static ImageView getFooterView(ShiftPageViewController shiftPageViewController) {
		return shiftPageViewController.footerView;
	}

	public static View getBottomView(ShiftPageViewController shiftPageViewController) {
		return shiftPageViewController.bottomView;
	}

	public static ShiftPageListView getListView(ShiftPageViewController shiftPageViewController) {
		return shiftPageViewController.listView;
	}

	public static PageAdapter getAdapter(ShiftPageViewController shiftPageViewController) {
		return shiftPageViewController.adapter;
	}

	public static ViewGroup getContainerView(ShiftPageViewController shiftPageViewController) {
		return shiftPageViewController.containerView;
	}

	public static float setFlingOffset(ShiftPageViewController shiftPageViewController, float flingOffset) {
		return shiftPageViewController.flingOffset = flingOffset;
	}

	public static float getProgress(ShiftPageViewController shiftPageViewController) {
		return shiftPageViewController.progress;
	}

	public static ScrollStateInfo setHeaderState(ShiftPageViewController shiftPageViewController,
			ScrollStateInfo headerState) {
		return shiftPageViewController.headerState = headerState;
	}

	public static ScrollStateInfo getHeaderState(ShiftPageViewController shiftPageViewController) {
		return shiftPageViewController.headerState;
	}

	public static float setProgress(ShiftPageViewController shiftPageViewController, float pageIndex) {
		return shiftPageViewController.progress = pageIndex;
	}

	/**
	 * Draws only when the first two visible items are both Ready or AD and both bitmaps exist. As
	 * a side effect it also makes the top item the current chapter. RuntimeFlags.instance is
	 * created lazily; when the items do not qualify the flags are cleared, but missing bitmaps
	 * leave them as they are.
	 */
	public static void drawReaderPages(ShiftPageViewController shiftPageViewController, Canvas canvas) {
		if (shiftPageViewController.listView == null || shiftPageViewController.adapter == null) {
			RuntimeFlags.clearFlags();
			return;
		}
		
		CommentItem curr = shiftPageViewController.adapter.getItem(shiftPageViewController.listView.getFirstVisiblePosition());
		CommentItem next = shiftPageViewController.adapter.getItem(shiftPageViewController.listView.getFirstVisiblePosition() + 1);
		if (curr != null && next != null && (curr.type == CommentType.Ready || curr.type == CommentType.AD) && (next.type == CommentType.Ready || next.type == CommentType.AD)) {
			shiftPageViewController.updateCurrentChapter(curr.index, curr.chapterKey);
			Bitmap curBitmap = shiftPageViewController.getItemBitmap(curr);
			Bitmap nextBitmap = shiftPageViewController.getItemBitmap(next);
			if (curBitmap != null && nextBitmap != null) {
				if (RuntimeFlags.instance == null) {
					RuntimeFlags.instance = new RuntimeFlags();
				}
				RuntimeFlags.instance.drawPages(curBitmap, nextBitmap, canvas);
			}
		}else {
			RuntimeFlags.clearFlags();
		}
	}

	/**
	 * Needs an ad provider. Unlike the idle handler, it only refreshes the banner state and
	 * attaches Ready views, and shows no ad.
	 */
	public void updateVisibleItems() {
		if (adapter == null || listView == null) {
			return;
		}
		AdProvider adController = AdUtils.getAdProvider();
		if (adController == null) {
			return;
		}
		updateAdVisibility();
		int firstPosition = listView.getFirstVisiblePosition();
		int childCount = listView.getChildCount();
		for (int i = 0; i < childCount; ++i) {
			CommentItem child = adapter.getItem(firstPosition + i);
			View ItemView = listView.getChildAt(i);
			if (child != null) {
				if (child.type == CommentType.Ready) {
					attachItemViewIfVisible(child, ItemView);
				}
			}
		}
	}

	/**
	 * Attaches only when the item view is a group with at least two children and its child at
	 * index 1 is visible.
	 */
	public void attachItemViewIfVisible(CommentItem item, View itemView) {
		if (adapter == null) {
			return;
		}
		if (itemView instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) itemView;
			if (group.getChildCount() >= 2) {
				View child_1 = group.getChildAt(1);
				if (child_1 != null && child_1.getVisibility() == View.VISIBLE) {
					adapter.attachViewOnUiThread(item, itemView);
				}
			}
		}
	}

	
	/**
	 * Returns the adapter's stored chapter index; without an adapter the result is 0.
	 */
	public int getCurrentIndex() {
		if (adapter != null) {
			return adapter.currentChapterIndex;
		}
		
		if (listView == null || adapter == null) {
			return 0;
		}
		int firstPosition = listView.getFirstVisiblePosition();
		if (firstPosition < 0 || firstPosition >= adapter.getCount()) {
			return 0;
		}
		CommentItem item = adapter.getItem(firstPosition);
		if (item == null || item.index <= 0) {
			return 0;
		}
		return item.index;
	}
	
	/**
	 * Null when there is no reader controller or widget, which makes isAudioMode return false.
	 */
	public static Context currentContext() {
		ZLAndroidWidget reader = getWidget();
		if (reader != null) {
			return reader.getContext();
		}
		return null;
	}

	public static void hideSpeechMenu(ShiftPageViewController shiftPageViewController) {
		MenuController menuController = shiftPageViewController.getMenuController();
		if (menuController != null) {
			menuController.hideSpeechMenu();
		}
	}

	/**
	 * The tap's offsetY is sorted into zones by screen height. For a height of 2000, y=300 is in
	 * the top quarter and moves back, y=1500 is past 70% and moves forward, and y=1000 (or 0) is
	 * in the middle. The top zone preloads backward only at the first item. The bottom zone
	 * preloads and checks for the last page only when the last item is visible. The middle saves
	 * the position, then hides an open menu or else opens the reader menu.
	 */
	public static void handleScrollOffset(ShiftPageViewController shiftPageViewController, float offsetY, int screenHeight) {
		if (offsetY > 0 && offsetY < screenHeight * 0.25) {
			if (!shiftPageViewController.canScrollPrev()) {
				shiftPageViewController.preloadPages(false);
			}
			shiftPageViewController.adjustHeaderScroll(false);
		} else if (offsetY > screenHeight * 0.7) {
			
			int lastVisiblePosition = shiftPageViewController.listView.getLastVisiblePosition();
			int adapterCount = shiftPageViewController.adapter.getCount();
			
			shiftPageViewController.adjustHeaderScroll(true);
			if (lastVisiblePosition >= adapterCount - 1 ) {
				shiftPageViewController.preloadPages(true);// 预加载
				shiftPageViewController.showLastPageIfNeeded();
			}
		} else {
			shiftPageViewController.saveReadPosition();
			if (shiftPageViewController.isMenuOpen()) {	//优先隐藏菜单
				shiftPageViewController.hideMenu();
			} else {
				FBReader reader = AdUtils.getFbReader();
				if (reader != null) {
					reader.showMenu();
				}
			}
		}
	}

	public static boolean isMenuVisible(ShiftPageViewController shiftPageViewController) {
		MenuController menuController = shiftPageViewController.getMenuController();
		if (menuController != null) {
			return menuController.isCurrentMenuVisible();
		}
		return false;
	}
	
	/**
	 * Runs once, because an existing list returns at once. The list is sized from the controller
	 * context's display, while RuntimeFlags gets the widget context's screen size. Friction four
	 * times the default makes flings slow down sooner. containerView must be set, because the
	 * header and footer are looked up in it.
	 */
	public final void initListView(){
		if (listView != null) {
			return;
		}
		int height = 0, width = 0;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		Context widgetContext = AdUtils.getWidgetContext();
		if (widgetContext != null) {
			DisplayMetrics widgetMetrics = widgetContext.getResources().getDisplayMetrics();
			RuntimeFlags.screenHeight = widgetMetrics.heightPixels;
			RuntimeFlags.screenWidth = widgetMetrics.widthPixels;
		}
		boolean landscape = AdUtils.isLandscape();
		listView = new ShiftTouchListView(this, context, height, landscape, width);

		headerView = (ImageView) containerView.findViewById(com.example.novelaarmerge.R.id.scroll_header);
		footerView = (ImageView) containerView.findViewById(com.example.novelaarmerge.R.id.scroll_footer);
		bottomView = new TouchDrawView(this, context);
		listView.setDivider(null);
		listView.setAdapter(adapter);
		listView.setVerticalScrollBarEnabled(false);
		listView.setFriction(ViewConfiguration.getScrollFriction() * 4);
		listView.setSelector(android.R.color.transparent);
		// Registering this controller is what drives onScroll and onScrollStateChanged.
		listView.setOnScrollListener(this);
		if (headerState == null) {
			headerState = new ScrollStateInfo();
		}
		if (headerState.value == 0) {
			listView.post(new InitListTask(this));
		}
	}

	/**
	 * Drops every cached page state and bitmap and resets the page collection. Afterwards, each
	 * page must render again once the adapter is notified on the UI thread.
	 */
	public void clearPageStates() {
		if (adapter == null) {
			return;
		}
		if (adapter.pageStates != null) {
			adapter.pageStates.clear();
		}
		if (adapter.pageBitmaps != null) {
			adapter.pageBitmaps.clear();
		}
		PageCollection pages = getPageCollection();
		if (pages != null) {
			pages.reset();
		}
		adapter.notifyDataChangedOnUiThread();
	}

	/**
	 * The jump key joins the chapter and page key with a colon; chapter 3 and key "p" give "3:p".
	 * The page load follows.
	 */
	public void jumpToPage(int chapterIndex, String pageKey) {
		if (adapter == null) {
			return;
		}
		adapter.jumpToChapterKey(chapterIndex + ":" + pageKey);
		if (adapter != null) {
			adapter.loadPage(chapterIndex, pageKey);
		}
	}

	
	/**
	 * Loads page -1 at the chapter-start position.
	 */
	public void clearCurrentPosition() {
		loadPageAt(-1, BookModel.formatPosition(0, 0, 0));
	}

	/**
	 * The new index is stored before the early returns, so a repeated index is skipped even if no
	 * notification was sent. The status defaults to NOT_PAY and becomes NOT_LOGIN after a login
	 * failure. Notification happens only when the chapter's own index matches pageIndex.
	 */
	public void updateCurrentPosition(int pageIndex) {
		if (currentPosition == pageIndex) {
			return;
		}
		currentPosition = pageIndex;
		AdProvider adProvider = ConfigReader.getInstance(context).adProvider;
		BookModel bookModel = AdUtils.getPageModel();
		if (adProvider == null || bookModel == null) {
			return;
		}
		ResourceSpec chapterInfo = bookModel.getChapter(pageIndex);
		if (chapterInfo == null) {
			return;
		}
		ChapterLoadState chapterState = bookModel.getStyleAt(pageIndex);
		chapterInfo.status = ItemStatus.STATUS_NOT_PAY;
		if (chapterState == ChapterLoadState.FAILED_LOGIN_ERROR) {
			chapterInfo.status = ItemStatus.STATUS_NOT_LOGIN;
		}
		if (pageIndex != chapterInfo.chapterIndex) {
			return;
		}

		adProvider.notifyChapterStatus(context, chapterInfo);
	}

	/**
	 * Each call queues a new CacheTask; the single thread runs them one at a time, in order.
	 */
	public void startBackgroundTask() {
		CacheTask cacheTask1 = new CacheTask(this);
		if (executorService == null || executorService.isShutdown() || executorService.isTerminated()) {
			executorService = Executors.newSingleThreadExecutor();
		}
		executorService.execute(cacheTask1);
	}

	/**
	 * Items whose index is -1 leave the stored chapter unchanged.
	 */
	public void saveReadPosition() {
		if (adapter == null || listView == null) {
			return;
		}
		CommentItem find = adapter.getItem(listView.getFirstVisiblePosition());
		if (find == null) {
			return;
		}
		if (find.index != -1) {
			adapter.currentChapterIndex = find.index;
			adapter.currentChapterId = find.chapterKey;
		}
	}

	/**
	 * Without a page model, the stored chapter index is used. With two children, the second page
	 * wins once more than half of its height is visible from its top; for a height of 1000, a
	 * visible bottom of 600 picks it. If one child view is missing, the other item is used. With
	 * any other child count, or missing items, the stored index is returned.
	 */
	public int getCurrentPageIndex() {
		if (listView == null || adapter == null) {
			return 0;
		}
		if(AdUtils.getPageModel() == null){
			return adapter.currentChapterIndex;
		}
		int firstPosition = listView.getFirstVisiblePosition();
		CommentItem firstItem = adapter.getItem(firstPosition);
		int count = listView.getChildCount();
		if (count == 2) {
			int adapterCount = adapter.getCount();
			if (adapterCount < 2) {
				return adapter.currentChapterIndex;
			}
			CommentItem secondItem = adapter.getItem(firstPosition + 1);
			if (firstItem == null || secondItem == null) {
				return adapter.currentChapterIndex;
			}
			
			View firstView = listView.getChildAt(0);
			View secondView = listView.getChildAt(1);

			Rect pfrm = new Rect();
			Rect sfrm = new Rect();
			if (firstView == null && secondView == null) {
				return adapter.currentChapterIndex;
			} else if (firstView == null) {
				return secondItem.index;
			} else if (secondView == null) {
				return firstItem.index;
			}
			firstView.getLocalVisibleRect(pfrm);
			secondView.getLocalVisibleRect(sfrm);
			// the second page counts once more than half of it is visible
			if (sfrm.bottom > secondView.getHeight() * 0.5) {
				return secondItem.index;
			}
			return firstItem.index;
		} else if (count == 1) {
			if (firstItem == null) {
				return adapter.currentChapterIndex;
			}
			return firstItem.index;
		}
		return adapter.currentChapterIndex;
	}
	
	
	public void loadPageAt(int pageIndex, String pageKey) {
		if (adapter == null) {
			return;
		}
		adapter.loadPage(pageIndex, pageKey);
	}

	/**
	 * Re-renders the top item. When the reader asks for it, the same position is selected again,
	 * which lines the list up with that item's top.
	 */
	public void restoreSelection() {
		if (adapter == null || listView == null) {
			return;
		}
		adapter.renderItemAt(listView.getFirstVisiblePosition());
		ReaderController readerController = (ReaderController) ReaderHolder.instance;
		if (readerController != null) {
			if (readerController.isSelectionNeeded()) {
				listView.setSelection(listView.getFirstVisiblePosition());
			}
		}
	}
	
	/**
	 * Schedules a render of the last visible item, and only while a widget exists.
	 */
	public void refreshCurrentPage() {
		if (adapter == null || listView == null) {
			return;
		}
		CommentItem item = adapter.getItem(listView.getLastVisiblePosition());
		ZLAndroidWidget reader = getWidget();
		if (reader != null) {
			adapter.scheduleRender(item);
		}
	}

	/**
	 * Closes the speech menu, the same menu that isMenuOpen checks.
	 */
	public final void hideMenu() {
		ZLAndroidWidget menuViewReader = getWidget();
		MenuController menuController = null;
		if (menuViewReader != null) {
			menuController = menuViewReader.getMenuController();
		}
		if (menuController != null) {
			menuController.hideSpeechMenu();
		}
	}

	public final boolean isMenuOpen() {
		ZLAndroidWidget menuViewReader = getWidget();
		MenuController menuController = null;
		if (menuViewReader != null) {
			menuController = menuViewReader.getMenuController();
		}
		if (menuController != null) {
			return menuController.isCurrentMenuVisible();
		}
		return false;
	}

	/**
	 * True only when the adapter's last item is visible and its bottom lies within the list
	 * height. The child index is the last position minus the first.
	 */
	public boolean isScrolledToBottom(AbsListView view) {
		int lastVisiblePosition = view.getLastVisiblePosition();
		int count = view.getCount();
		if (lastVisiblePosition == count - 1) {
			View lastChild = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
			if (lastChild == null) {
				return false;
			}
			if (view.getHeight() >= lastChild.getBottom()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves one item forward, and moves again when the new top item is an ad. A render task and a
	 * ScrollSettleTask 300 ms later follow. When drawing is enabled, the flags are cleared unless
	 * the item after the new top one exists, is Ready or AD, and the list is not already showing
	 * the final item.
	 */
	public void scrollToNextPage() {
		if (adapter == null || listView == null) {
			return;
		}
		int pageIndex = getCurrentPageIndex();
		if (pageIndex != lastAdPosition) {
			lastAdPosition = pageIndex;
			AdUtils.callNovelBridge("checkAd", AdUtils.getPageKey(pageIndex));
		}
		if (getPageCollection() != null && RuntimeFlags.drawingEnabled) {
			getPageCollection().refreshCollection(null);
		}
		listView.setSelection(listView.getFirstVisiblePosition() + 1);
		listView.notifyScrolled();
		CommentItem item = adapter.getItem(listView.getFirstVisiblePosition());
		// skip an ad page
		if (item != null && item.type == CommentType.AD) {
			listView.setSelection(listView.getFirstVisiblePosition() + 1);
			listView.notifyScrolled();
		}
		if (item != null) {
			updateCurrentChapter(item.index, item.chapterKey);
		}
		// When the item after the top one is the adapter's last, showLastPageIfNeeded checks
		// whether that is the book's final chapter.
		if (listView.getFirstVisiblePosition() + 1 == adapter.getCount() - 1) {
			showLastPageIfNeeded();
		}
		if (RuntimeFlags.drawingEnabled) {
			if (listView != null && adapter != null) {
				int nextPosition = listView.getFirstVisiblePosition() + 1;
				if (nextPosition < adapter.getCount() && listView.getLastVisiblePosition() < adapter.getCount() - 1) {
					CommentItem nextItem = adapter.getItem(nextPosition);
					if (nextItem != null) {
						if (nextItem.type != CommentType.Ready && nextItem.type != CommentType.AD) {
							RuntimeFlags.clearFlags();
						}
					} else {
						RuntimeFlags.clearFlags();
					}
				} else {
					RuntimeFlags.clearFlags();
				}
			} else {
				RuntimeFlags.clearFlags();
			}
		}
		startBackgroundTask();
		listView.postDelayed(new ScrollSettleTask(this), 300L);
	}


	/**
	 * For non-Ready items, the cached view is captured into cachedBitmap and returned if the
	 * capture worked. Otherwise the adapter's bitmap is returned when its state is ready; if not,
	 * a render is scheduled and null returned. A first call on an unrendered page therefore gives
	 * null.
	 */
	public final Bitmap getItemBitmap(CommentItem item) {
		Bitmap ret = null;
		if (item == null || adapter == null) {
			return ret;
		}
		boolean isReady = item.type == CommentType.Ready ? true : false;
		if (!isReady) {
			LruCache<CommentItem, View> cache2 = PageViewCache.getInstance().cache;
			View targetView = cache2 == null ? null : cache2.get(item);
			cachedBitmap = BrightnessPanel.getInstance().obtainBitmap(cachedBitmap, targetView);
		}
		if (!isReady && cachedBitmap != null) {
			return cachedBitmap;
		}
		if (adapter.pageStates != null && adapter.pageBitmaps != null) {
			if (adapter.pageStates.get(item.pageKey) == BitmapState.ready) {
				ret = adapter.pageBitmaps.get(item.pageKey);
			} else {
				adapter.scheduleRender(item);
			}
		}
		return ret;
	}

	/**
	 * The distance is negated unless reversed; 600 with reversed false scrolls by -600. Nothing
	 * runs without the library host or its reader activity.
	 */
	public void scrollWithDuration(int distanceY, int duration, boolean reversed, int delay) {
		if (!reversed) {
			distanceY = -distanceY;
		}
		AndroidLibraryHost libraryInstance = (AndroidLibraryHost) ZLibrary.Instance();
		if (libraryInstance != null) {
			FBReader activity = libraryInstance.getReader();
			if (activity != null) {
				
				activity.runDelayed(new ScrollTask(this, distanceY, duration, reversed), delay);
			}
		}
	}

	/**
	 * Hands both bitmaps and the direction to a task on the UI thread; nothing happens without an
	 * activity.
	 */
	public void updatePageBitmapsOnUi(Bitmap bitmap, Bitmap nextBitmap, boolean forward, CommentItem item) {
		AndroidLibraryHost libraryInstance = (AndroidLibraryHost) ZLibrary.Instance();
		if (libraryInstance != null) {
			Activity activity = libraryInstance.getActivity();
			if (activity != null) {
				activity.runOnUiThread(new BitmapUpdateTask(this, bitmap, nextBitmap, item, forward));
			}
		}
	}

	/**
	 * 获取当前FBreader.内容视图实例
	 */
	public static ZLAndroidWidget getWidget() {
		ReaderController readerController = (ReaderController) ReaderHolder.instance;
		if (readerController != null) {
			View tWidget = readerController.getWidget();
			if (tWidget != null) {
				ZLAndroidWidget viewReader = (ZLAndroidWidget)tWidget;
				return viewReader;
			}
		}
		return null;
	}

	/**
	 * Acts only when the chapter after the last visible item's is past the directory end, meaning
	 * that item is in the final chapter. With 20 chapters and a last item in chapter 19, 20 >= 20
	 * triggers it. The loader is then set to state 3, and the catalog is saved before the last
	 * page is shown.
	 */
	public void showLastPageIfNeeded() {
		if (adapter == null || listView == null) {
			return;
		}
		int lastPosition = listView.getLastVisiblePosition();
		CommentItem last = adapter.getItem(lastPosition);
		if (last == null) {
			return;
		}
		
		int remoteIndex = last.index + 1;
		BookModel bookModel = PageAdapter.getPageProvider();
		
		if (bookModel == null || bookModel.bookDirectory == null) {
			return;
		}
		ChapterList directory = bookModel.bookDirectory;
		if (remoteIndex >= directory.chapterList.size()) {
			AsyncLoader.getInstance().setState(3);
			ZLAndroidWidget viewReader = getWidget();
			if (viewReader != null) {
				ReaderController readerController = (ReaderController) ReaderHolder.instance;
				if (readerController != null) {
					Book book2 = readerController.currentBook;
					LastPageHelper2.saveCatalogAndShowLastPage(currentContext(), book2.getNovelId(),
							book2, bookModel);
				}
			}
		}
	}

	public static ShiftPageViewController getShiftViewController() {
		ZLAndroidWidget widget = getWidget();
		if (widget != null) {
			return widget.getShiftViewController();
		}
		return null;
	}

	
	/**
	 * Items without a pageKey are skipped; the item's chapterKey is stored as the chapter offset.
	 */
	public void saveCurrentProgress() {
		if (listView == null || adapter == null) {
			return;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		CommentItem item = adapter.getItem(firstVisiblePosition);
		if (item == null || item.pageKey == null) {
			return;
		}
		
		int chapterIndex = item.index;
		String sizeOfTextBefore = item.chapterKey;
		
		ReaderController readerController = (ReaderController) ReaderHolder.instance;
		if (readerController != null) {
			readerController.setChapterOffset(chapterIndex, sizeOfTextBefore);
			AppLog2.log(TAG, "store progress chapterIndex:" + chapterIndex + "sizeOfTextBefore:" + sizeOfTextBefore);
		}
	}

	/**
	 * The chapter and key are captured now, so scrolling within the 300 ms delay does not change
	 * what the listener is told.
	 */
	public void reportProgressDelayed(){
		CommentItem item = getFirstVisibleItem();
		if (item == null) {
			return;
		}
		
		final int chapterIndex = item.index;
		final String sizeOfTextBefore = item.chapterKey;
		
		FBReader activity = AdUtils.getFbReader();
		if (activity != null) {
			activity.runDelayed(new ErrorNotifyTask(this, chapterIndex, sizeOfTextBefore), 300L);
		}
	}

	public CommentItem getFirstVisibleItem() {
		if (adapter == null || listView == null) {
			return null;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		// Bounds-checked, so an empty adapter or an out-of-range position gives null.
		if (firstVisiblePosition >= 0 && firstVisiblePosition < adapter.getCount()) {
			return adapter.getItem(listView.getFirstVisiblePosition());
		}
		return null;
	}

	public final PageCollection getPageCollection() {
		ReaderController readerController = (ReaderController) ReaderHolder.instance;
		if (readerController == null) {
			return null;
		}
		return readerController.getCurrentView();
	}

	public final MenuController getMenuController() {
		ZLAndroidWidget widget = getWidget();
		if (widget != null) {
			return widget.getMenuController();
		}
		return null;
	}
	
	/**
	 * Because the map is cleared before each insert, pendingJumpKeys holds at most one "index:id"
	 * key afterwards.
	 */
	public void updateCurrentChapter(int index, String sizeOfTextBefore) {
		if (adapter == null) {
			return;
		}
		adapter.currentChapterIndex = index;
		adapter.currentChapterId = sizeOfTextBefore;
		// remember the exact position unless it is the chapter start
		if (!TextUtils.equals(sizeOfTextBefore, BookModel.formatPosition(0, 0, 0))) {
			adapter.pendingJumpKeys.clear();
			adapter.pendingJumpKeys.put(adapter.currentChapterIndex + ":" + adapter.currentChapterId, Boolean.TRUE);
		}
	}

	public void showHeaderOnUi() {
		AndroidLibraryHost libraryInstance = (AndroidLibraryHost) ZLibrary.Instance();
		if (libraryInstance != null) {
			Activity activity = libraryInstance.getActivity();
			if (activity != null) {
				activity.runOnUiThread(new ShowHeaderTask(this));
			}
		}
	}
	
	/**
	 * Does nothing before the list is built or without an activity.
	 */
	public void showPageOnUi(final int pageIndex) {
		if (listView != null) {
			AndroidLibraryHost libraryInstance = (AndroidLibraryHost) ZLibrary.Instance();
			if (libraryInstance != null) {
				Activity activity = libraryInstance.getActivity();
				if (activity != null) {
					activity.runOnUiThread(new ShowPageTask(this, pageIndex));
				}
			}
		}
	}

	/**
	 * Synchronized with onBookLoaded. Without a container or reader activity, the flag stays set.
	 * Otherwise it is cleared at once on the calling thread, while the reset task runs later on
	 * the UI thread.
	 */
	public synchronized void resetLoadPending() {
		if (containerView == null) {
			return;
		}
		Activity fbReader = AdUtils.getFbReader();
		if (fbReader == null) {
			return;
		}
		fbReader.runOnUiThread(new ResetLoadTask(this));
		loadPending = false;
	}
}
