/*
 * Turns raw touch events on a reader page into gestures, and starts the page-turn animations that
 * those gestures and other callers request. onTouchEvent follows one press from down through move
 * to up. It keeps its state in shared flags (mIsPainting, mIsRepainting, mLongClickPending) and in
 * delayed runnables (mLongClickTask, mRepaintTask) posted on this view. From these it calls the
 * host activity's PageView for fling, scroll, double tap and long press, or it hides a visible
 * menu. startAnimation checks the session, the turn permission and, with retry control on, the
 * neighbouring page's load state. It then draws directly, interrupts a running scroll while locked
 * on animationThread, or sets up the animation provider and queues a draw job that also prefetches
 * further pages.
 */
package org.geometerplus.zlibrary.ui.android.view;

import org.geometerplus.android.fbreader.FBReader;

import com.lanmelor.MenuController;

import com.lanmelor.AdUtils;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import com.lanmelor.ActionHandler;
import com.lanmelor.AsyncLoader;
import com.lanmelor.BitmapSource;
import com.lanmelor.BookModel;
import com.lanmelor.BookTailThanksManager;
import com.lanmelor.BookTouchController;
import com.lanmelor.BrightnessPanel;
import com.lanmelor.DanmuGuideManager;
import com.lanmelor.HostBridge;
import com.lanmelor.LintSuppress;
import com.lanmelor.PageView;
import com.lanmelor.PageView2;
import com.lanmelor.RetryController;
import com.lanmelor.RuntimeFlags;

import reader.core.view.text.page.PageCollection;
import engine.text.page.model.state.ChapterLoadState;
import reader.engine.core.page.turn.ChapterPosition;
import reader.engine.core.page.turn.PageTurnMode;
import app.view.scroll.PageTurnAnimation;
import app.view.scroll.ScrollState;
import reader.controller.ReaderController;

public class ZLAndroidWidget extends SurfaceView implements PageView2, View.OnLongClickListener, SurfaceHolder.Callback {
	/**
	 * Read by startAnimation without a null check, so it must be set before any page turn. When
	 * enabled, a turn toward a neighbour page in EMPTY or FAILED_NETWORK_DATA_ERROR state shows
	 * the loading failure instead.
	 */
	public RetryController failedRetryController;
	public boolean touchInProgress;
	/**
	 * Posted on each down that is not a second tap, and removed once a move leaves the slop or on
	 * the matching up.
	 */
	public volatile LongClickRunnable mLongClickTask;
	public MenuController menuController;
	/**
	 * Set by the first move past the slop, which also starts the fling. Later moves then scroll,
	 * and the up calls onLongPress. Cleared on up.
	 */
	public volatile boolean mIsRepainting;
	public BitmapSource pageController;
	/**
	 * True when a down arrives while a deferred single tap is still pending, which marks a second
	 * tap. A move past the slop clears it, and up clears it too.
	 */
	public volatile boolean mIsPainting;
	public DrawThread animationThread;
	public Bitmap backBuffer;
	/**
	 * Deferred single-tap handler, posted after an up when double tap is enabled.
	 */
	public volatile RepaintTask mRepaintTask;
	public volatile boolean mLongClickPending;
	public int lastMoveY;
	public int lastTouchX;
	public SurfaceHolder surfaceHolder;
	public int lastTouchY;
	public boolean mIsDrawing = false;

	@Override
	@LintSuppress("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		final FBReader host = (FBReader) HostBridge.activity;
		// With no host activity or page view, the event is still consumed and no gesture state
		// changes.
		if (host == null) {
			return true;
		}
		final PageView page = host.pageView;
		if (page == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Ignore touches while the brightness panel is shown and the reader is frozen
			if (BrightnessPanel.getPanel().isShowing() && AdUtils.isFrozen()) {
				return true;
			}
			// A pending single-tap task means this down came within the double-tap timeout of the
			// last up. The single tap is cancelled and the press becomes a double tap.
			if (mRepaintTask != null) {
				removeCallbacks(mRepaintTask);
				mRepaintTask = null;
				mIsPainting = true;
			} else {
				mLongClickPending = false;
				if (mLongClickTask == null) {
					mLongClickTask = new LongClickRunnable();
				}
				// Waits twice the system long-press timeout; for example, a 500 ms timeout fires
				// after 1000 ms.
				postDelayed(mLongClickTask, 2 * ViewConfiguration.getLongPressTimeout());
			}
			// Slop and fling direction are measured from this down point, not from the previous
			// move.
			touchInProgress = true;
			lastTouchX = x;
			lastTouchY = y;
			lastMoveY = y;
			break;

		case MotionEvent.ACTION_MOVE: {
			ReaderController readerController = ((ReaderController)HostBridge.activity);
			// While input is locked, moves are ignored but the down state is kept.
			if (readerController != null && readerController.isInputLocked()) {
				break;
			}
			if (RuntimeFlags.isSameCoordinate(lastMoveY, y)) {
				lastMoveY = y;
				break;
			}

			// ViewConfiguration getScaledTouchSlop() A distance in pixels that touch slop should be if Configuration.screenWidthDp is 320dp, 等比计算
			final int sms = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
			// Leaving the slop on either axis counts. For example, with a slop of 16 px, a move
			// from x=100 to x=80 gives 20 > 16.
			boolean isMoveOutOfSlop = Math.abs(lastTouchX - x) > sms || Math.abs(lastTouchY - y) > sms;
			if (isMoveOutOfSlop) {
				mIsPainting = false;
			}
			if (mLongClickPending) {
				FBReader activity = (FBReader) HostBridge.activity;
				if (activity != null) {
					PageView pageView = activity.pageView;
					if (pageView != null) {
						MenuController controller = menuController;
						if (controller == null || controller.isCurrentMenuHidden()) {
							BookTouchController touchController = (BookTouchController) pageView;
						}
					}
				}
			} else {
				// Runs only on the first move past the slop. It cancels both pending tap tasks so
				// that neither a tap nor a long click fires after the drag.
				if (!mIsRepainting && isMoveOutOfSlop) {
					if (mRepaintTask != null) {
						removeCallbacks(mRepaintTask);
						mRepaintTask = null;
					}
					if (mLongClickTask != null) {
						removeCallbacks(mLongClickTask);
					}
					int firstX = lastTouchX;
					int firstY = lastTouchY;
					int dxon = firstX - x;
					// True when the finger moved left; for example, from x=300 to x=200 gives
					// dxon=100.
					boolean horizontal = dxon > 0;
					FBReader activity = (FBReader) HostBridge.activity;
					if (activity != null) {
						PageView pageView = activity.pageView;
						if (pageView != null) {
							MenuController controller = menuController;
							if (controller == null || controller.isCurrentMenuHidden()) {
								pageView.onFlingAction(firstX, firstY, horizontal);
							}
							DanmuGuideManager.getInstance().dismissGuides();
						}
					}
					// Set even when no page view is reachable, so the fling is never repeated
					// within the same press.
					mIsRepainting = true;
				}
				// The same event that started the fling, and every later move, passes its
				// coordinates on, but only while no menu is shown.
				if (mIsRepainting) {
					FBReader activity = (FBReader) HostBridge.activity;
					if (activity != null) {
						PageView pageView = activity.pageView;
						if (pageView != null) {
							MenuController controller = menuController;
							if (controller == null || controller.isCurrentMenuHidden()) {
								pageView.onScrollTo(x, y);
							}
						}
					}
				}
			}
		}
		break;
		case MotionEvent.ACTION_UP:
			// A release within tap slop of the down point ends here without any dispatch.
			if (RuntimeFlags.isWithinTapSlop(lastTouchX, lastTouchY, x, y)) {
				break;
			}
			// Second up of a double tap. With a menu shown, it hides the menu instead of acting on
			// the page.
			if (mIsPainting) {
				FBReader activity = (FBReader) HostBridge.activity;
				if (activity != null) {
					PageView pageView = activity.pageView;
					if (pageView != null) {
						MenuController controller = menuController;
						if (controller == null || controller.isCurrentMenuHidden()) {
							pageView.onDoubleTap(x, y);
						} else if (menuController.isCurrentMenuVisible()) {
							Object[] args = new Object[0];
							ActionHandler handler = activity.actions.get("menu_hide");
							if (handler != null && handler.isEnabled()) {
								handler.run(args);
							}
						}
					}
				}
			}
			if (mLongClickPending) {
				FBReader activity = (FBReader) HostBridge.activity;
				if (activity != null) {
					PageView pageView = activity.pageView;
					if (pageView != null) {
						MenuController controller = menuController;
						if (controller == null || controller.isCurrentMenuHidden()) {
							BookTouchController touchController = (BookTouchController) pageView;
						} else if (menuController.isCurrentMenuVisible()) {
							Object[] args = new Object[0];
							ActionHandler handler = activity.actions.get("menu_hide");
							if (handler != null && handler.isEnabled()) {
								handler.run(args);
							}
						}
					}
				}
			} else {
				// The long click never fired, so it is cancelled and nulled; the next down then
				// creates a fresh one.
				if (mLongClickTask != null) {
					removeCallbacks(mLongClickTask);
					mLongClickTask = null;
				}
				if (!mIsRepainting) {
					// With double tap enabled, the single tap waits one double-tap timeout so that
					// a second down can cancel it. Otherwise it is handled at once.
					if (((BookTouchController) page).readerCore.doubleTapOption.isEnabled()) {
						if (mRepaintTask == null) {
							mRepaintTask = new RepaintTask();
						}
						postDelayed(mRepaintTask, ViewConfiguration.getDoubleTapTimeout());
					} else {
						processSingleTap(x, y);
					}
				} else {
					// A drag was in progress, so the release goes to onLongPress, or hides a
					// visible menu.
					FBReader activity = (FBReader) HostBridge.activity;
					if (activity != null) {
						PageView pageView = activity.pageView;
						if (pageView != null) {
							MenuController controller = menuController;
							if (controller == null || controller.isCurrentMenuHidden()) {
								pageView.onLongPress(x, y);
							} else if (menuController.isCurrentMenuVisible()) {
								Object[] args = new Object[0];
								ActionHandler handler = activity.actions.get("menu_hide");
								if (handler != null && handler.isEnabled()) {
									handler.run(args);
								}
							}
						}
					}
				}
			}
			// Resets the gesture state for the next down.
			mIsPainting = false;
			mIsRepainting = false;
			touchInProgress = false;
			break;
		}
		return true;
	}

	@Override
	public void startAnimation(
			ChapterPosition position,
			Integer startOffset,
			Integer endOffset,
			PageTurnMode scrollMode,
			int pageSpeed
	) {
		// Without a book session, no page turn happens.
		PageCollection bookSession = AdUtils.getBookSession();
		if (bookSession == null) {
			return;
		}

		if (!isPageTurnAllowed(position)) {
			return;
		}

		if(failedRetryController.enabled) {
			FBReader readerActivity = (FBReader) HostBridge.activity;
			if (readerActivity != null) {
				BookModel bookModel = readerActivity.getBookModel();
				// Only the page next to the current one is checked; with current page 5, next
				// checks 6 and previous checks 4.
				if (position == ChapterPosition.next) {
					ChapterLoadState pageState = bookModel.getPageState(readerActivity.getCurrentPageNumber() + 1);
					if (pageState == ChapterLoadState.EMPTY || pageState == ChapterLoadState.FAILED_NETWORK_DATA_ERROR) {
						showLoadingFailure();
						return;
					}
				} else if (position == ChapterPosition.previous) {
					ChapterLoadState pageState = bookModel.getPageState(readerActivity.getCurrentPageNumber() - 1);
					if (pageState == ChapterLoadState.EMPTY || pageState == ChapterLoadState.FAILED_NETWORK_DATA_ERROR) {
						showLoadingFailure();
						return;
					}
				}
			}
		}

		PageTurnAnimation animationProvider = getAnimationProvider();
		// Without a provider or draw thread there is no animation. If a page is ready, the source
		// is marked busy, the page view is set to next and drawn directly.
		if (animationProvider == null || animationThread == null) {
			ReaderController readerController = (ReaderController) HostBridge.activity;
			if (readerController != null && readerController.hasPageToShow()) {
				PageView pageView = readerController.pageView;
				BitmapSource source = pageController;
				if (source != null && pageView != null) {
					source.setBusy(true);
					pageView.setPosition(ChapterPosition.next);
					refresh();
					drawPage(pageView);
				}
			}
			return;
		}

		ChapterPosition next = ChapterPosition.next;
		animationProvider.turnPage(position, position == next, 3);

		if (pageController != null) {
			// animationThread is non-null here because of the earlier return. The turn is aborted
			// if the source cannot serve it. When idle, the requested position itself is checked.
			// During a scroll in the same direction, the page one further on is checked.
			synchronized (animationThread) {
				// 检查下一章是否可以继续请求
				if (!animationProvider.isScrolling() ){
					if (!pageController.canRequestPage(position)) {
						return;
					}
				}else {
					if (animationProvider.getDragDirection() == position) {
						if (position == next && !pageController.canRequestPage(ChapterPosition.more_next)) {
							return;
						}
						if (position == ChapterPosition.previous && !pageController.canRequestPage(ChapterPosition.more_previous)) {
							return;
						}
					}
				}
			}
		}

		// A turn requested during a scroll stops that scroll and finishes its current draw job.
		// For the scroll state at ordinal 2, the drag's turn is committed (busy flag set when
		// dragging toward next, turn recorded); other states refresh the brightness panel.
		synchronized (animationThread) {
			if (animationProvider.isScrolling() && animationThread != null) {
				ChapterPosition dragDirection = animationProvider.getDragDirection();
				ScrollState scrollState = animationProvider.scrollState;
				animationProvider.stopScroll();
				DrawJob currentTask = animationThread.currentTask;
				if (currentTask != null && !currentTask.finished) {
					currentTask.finished = true;

					if (scrollState.ordinal() != 2) {
						BrightnessPanel.getPanel().refresh();
					} else {
						BitmapSource source = pageController;
						if (source != null) {
							source.setBusy(dragDirection == next);
							bookSession.recordTurn(dragDirection);
							refresh();
						}
					}

					// If the session allows touch animation, the interrupted turn just finishes.
					// Otherwise a new animation is posted if the session can turn; if it cannot,
					// navigateOrToast runs and the turn finishes.
					if (allowsTouchAnimation(bookSession)) {
						finishPageTurn();
						return;
					}
				}

				if (bookSession.canTurnTo(position)) {
					post(new PageAnimationRunnable(position, startOffset, endOffset, scrollMode, pageSpeed));
				} else {
					navigateOrToast(position);
					finishPageTurn();
				}
				return;
			}
		}

		// True with no start offset, or with one at least two-thirds of the real width; for a
		// width of 1080 that is 720 or more.
		final boolean coverIsNotAnimation = (startOffset == null) || (startOffset >= (getRealWidth() * 2 / 3));
		int requestPageResultCode = AsyncLoader.getLoader().computeStatus(ChapterPosition.current, coverIsNotAnimation);
		int paintWidgetHeight = getHeight();
		// Status 0 shortens the animated area by the getDimen52_5dpPixels value. Status 1 sets the
		// loader state only after the animation has started.
		if (requestPageResultCode == 0) {
			paintWidgetHeight -= AdUtils.getDimen52_5dpPixels();
		}
		animationProvider.setupAnimatedScrolling(scrollMode, getWidth(), paintWidgetHeight, 0);
		animationProvider.startAnimation(position, startOffset, endOffset, pageSpeed);
		if (requestPageResultCode == 1) {
			AsyncLoader.getLoader().setState(3);
		}
		BookTailThanksManager.getInstance().notifyReaderLayoutChanged();
		// Frames are queued only when the scroll state needs rendering. The job is queued
		// SingleTop, and pages beyond the turn direction are then requested.
		if (animationProvider.scrollState.needsRender) {
			DrawThread thread = animationThread;
			if (thread != null) {
				DrawJob drawJob = new AnimationDrawJob(thread, surfaceHolder);
				drawJob.queueMode = ViewMode.SingleTop;
				animationThread.addTask(drawJob); //开始动画
				BitmapSource source = pageController;
				if (source != null) { //请求章节
					if (position == next) {
						source.requestPage(ChapterPosition.more_next);
					}
					if (position == ChapterPosition.previous) {
						pageController.requestPage(ChapterPosition.more_previous);
					}
				}
			}
		}
	}
}
