package com.lanmelor;

import android.content.Context;
import android.content.res.Resources;

import java.util.Map;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.controller.ReaderController;
import reader.core.app.controller.TapType;
import reader.core.app.controller.options.TouchMode;
import reader.core.view.platform.android.library.AndroidLibraryHost;
import reader.core.view.text.page.PageCollection;
import reader.core.view.ui.enums.AnimationType;
import reader.engine.core.page.turn.PageTurnMode;

/**
 * Page collection that turns gestures into core taps and page-view scrolls, and answers layout and
 * color queries from core options and the current profile.
 */
public final class BookTouchController extends PageCollection {
  // Core engine reference passed in at construction
  public ReaderController readerCore;
  // Horizontal position last passed to onScrollTo while flicking is enabled.
  public int lastX;
  // Vertical position last passed to onScrollTo while flicking is enabled.
  public int lastY;
  // Flag written and read only through the static accessors below.
  public boolean touchActive;
  // Cached handler for the current direction setting.
  public DirectionHandler directionHandler;
  // Lazily created in getScreenProvider().
  public ScreenProvider screenProvider;
  // Lazily created in getTaskManager().
  public volatile TaskManager taskManager;

  /**
   * Builds a touch controller for the given core, storing the reference so
   * callbacks can reach back into app features and state.
   *
   * @param readerCoreIn The owning core engine for this page collection
   */
  public BookTouchController(final ReaderController readerCoreIn) {
    super(readerCoreIn);
    readerCore = readerCoreIn;
  }

  /**
   * Static forwarders reach instance members through an explicit controller argument.
   */
  public static float textSizeOf(final BookTouchController controller, final PendingRequest request) {
    return controller.getTextSize(request);
  }

  public static String pageTitleOf(final BookTouchController controller, final PendingRequest request) {
    return controller.getPageTitle(request);
  }

  /**
   * Returns the value just stored, so the call can sit inside an expression.
   */
  public static boolean setTouchActive(final BookTouchController controller, final boolean touchActive) {
    controller.touchActive = touchActive;
    return touchActive;
  }

  public static int getLastX(final BookTouchController controller) {
    return controller.lastX;
  }

  public static int getLastY(final BookTouchController controller) {
    return controller.lastY;
  }

  public static boolean isTouchActive(final BookTouchController controller) {
    return controller.touchActive;
  }

  public static ReaderController getReaderCore(final BookTouchController controller) {
    return controller.readerCore;
  }

  // Measures the request through the book model, or returns 0 when there is none.
  public final float getTextSize(final PendingRequest request) {
    final int requestCode = request.requestCode;
    final String message = request.message;
    return bookModel != null ? bookModel.getProgress(requestCode, message) : 0;
  }

  // The title the footer shows for the request's page: its chapter's name, "" when unknown.
  public final String getPageTitle(final PendingRequest request) {
    if (bookModel == null || bookModel.bookDirectory == null) {
      return "";
    }
    final CatalogItem chapter = bookModel.bookDirectory.getChapter(request.requestCode);
    return chapter == null || chapter.chapterName == null ? "" : chapter.chapterName;
  }

  /**
   * Initialize and return singleton TaskManager instance. Lazily instantiates the
   * manager the first time it is requested, using double-checked locking to keep
   * access thread-safe across concurrent callers. Creating the manager also hands
   * its timer task to the core's scheduler with the values 7500 and 15000.
   *
   * @return The shared TaskManager instance
   */
  public TaskManager getTaskManager() {
    // The first check skips locking once the manager exists, and the volatile field makes the new
    // instance visible to other threads.
    if (taskManager == null) {
      // The lock is class-wide, so controllers creating managers at the same time all wait on one
      // monitor.
      synchronized (TaskManager.class) {
        if (taskManager == null) {
          taskManager = new TaskManager(this);
          // Scheduling sits inside the inner check, so each controller registers its timer task
          // only once.
          readerCore.scheduleTimer(taskManager.timerTask, 7500, 15000);
        }
      }
    }
    return taskManager;
  }

  @Override
  public ScreenProvider getScreenProvider() {
    // Built on the first request and reused after that; there is no locking here.
    if (screenProvider == null) {
      screenProvider = new ScreenProvider(this);
    }
    return screenProvider;
  }

  /**
   * Returns the color for a hyperlink. Kind 1 checks the target against the current
   * book, kind 2 uses the unvisited hyperlink color and any other kind the text color.
   *
   * @param advice the hyperlink whose color is needed
   * @return the color, or a zero color when no profile is active
   */
  @Override
  public Argb resolveAreaAction(final Hyperlink advice) {
    final ThemeColors readerProfile = readerCore.getCurrentProfile();
    // With no active profile, every hyperlink kind gets a zero color.
    if (readerProfile == null) {
      return new Argb(0);
    }
    switch (advice.kind) {
      case 1: {
        final ChapterChecker cc = readerCore.pageNumberHolder;
        // Without a chapter checker, a kind-1 link is always treated as unvisited.
        if (cc != null) {
          return (cc.isReadableChapter(readerCore.mainBookHolder.Book, advice.target)
              ? readerProfile.visitedHyperlink : readerProfile.hyperlink).getValue();
        }
        return readerProfile.hyperlink.getValue();
      }
      case 2:
        return readerProfile.hyperlink.getValue();
      default:
        return readerProfile.text.getValue();
    }
  }

  /**
   * Retrieves the handler for the configured direction. When the direction setting is
   * empty, the right-to-left flag picks "right_to_left" or "up". Handlers are shared
   * per direction through DirectionHandler's static map; the cached handler is reused
   * while its name still matches the direction.
   *
   * @return The active DirectionHandler.
   */
  public final DirectionHandler getDirectionHandler() {
    final PageTurnSettings settings = readerCore.settingsHolder;
    String direction = settings.directionOption.getValue();
    // An empty direction setting falls back to the right-to-left flag.
    if ("".equals(direction)) {
      direction = settings.rightToLeftOption.isEnabled() ? "right_to_left" : "up";
    }
    // replace the cached handler when it does not belong to the current direction
    if (directionHandler == null || !direction.equals(directionHandler.name)) {
      // The map is static, so all controllers share one handler per direction name.
      final Map<String, DirectionHandler> handlers = DirectionHandler.handlers;
      DirectionHandler handler = handlers.get(direction);
      if (handler == null) {
        handler = new DirectionHandler(direction);
        handlers.put(direction, handler);
      }
      directionHandler = handler;
    }
    return directionHandler;
  }

  /**
   * Check whether the reader is not right-to-left and the page collection's mode
   * setting is the shift mode.
   *
   * @return true when both conditions hold
   */
  public boolean isPageTurnReversed() {
    // The mode is read through the core's page collection, which must be a BookTouchController or
    // the cast throws ClassCastException.
    return !readerCore.settingsHolder.rightToLeftOption.isEnabled()
        && (core.core.sdk.api.model.PageTurnMode) ((BookTouchController) readerCore.getCurrentView()).readerCore.settingsHolder.pageTurnMode
        .getValue() == core.core.sdk.api.model.PageTurnMode.shift;
  }

  /**
   * @param x the X coordinate
   * @param y the Y coordinate
   * @return Always false
   */
  @Override
  public boolean onScrollSmooth(final int x, final int y) {
    return false;
  }

  @Override
  public int getRightMargin() {
    return readerCore.rightMarginOption.getValue();
  }

  /**
   * @return the value of the core's column spacing option
   */
  @Override
  public int getColumnSpacing() {
    return readerCore.columnSpacingOption.getValue();
  }

  /**
   * @return always the extrude animation
   */
  public AnimationType getAnimationType() {
    return AnimationType.EXTRUDE;
  }

  /**
   * @return true when the page turn setting is by flick or by tap and flick
   */
  public final boolean isFlickEnabled() {
    final TouchMode mode = readerCore.settingsHolder.pageTurnOption.getValue();
    return mode == TouchMode.byFlick || mode == TouchMode.byTapAndFlick;
  }

  /** The height of the text area (the reader widget's; 0 while none is shown). */
  public int getCurrentPage() {
    final ZLAndroidWidget widget = readerCore.getWidget();
    return widget == null ? 0 : widget.getHeight();
  }

  /** The width of the text area (the reader widget's; 0 while none is shown). */
  public int getPageCount() {
    final ZLAndroidWidget widget = readerCore.getWidget();
    return widget == null ? 0 : widget.getWidth();
  }

  @Override
  public boolean isIndicatorVisible() {
    // Two columns are shown only when the area is at least as wide as it is high.
    return getCurrentPage() <= getPageCount() && readerCore.twoColumnOption.isEnabled();
  }

  @Override
  public int getSpacing() {
    int margin = readerCore.leftMarginOption.getValue();
    final Context context = readerCore.appContext;
    if (context != null && context.getResources() != null) {
      final Resources resources = readerCore.appContext.getResources();
      // In landscape with a chapter loaded, the margin is cut to a third plus the status bar
      // height. For example, margin 31 and bar 24 give 31/3 + 24 = 34, because integer division
      // drops the remainder.
      if (AdUtils.isLandscape() && readerCore.chapterLoaded) {
        final int statusBarHeight = ScreenUtils.getStatusBarHeight(resources);
        margin = margin / 3 + statusBarHeight;
      }
    }
    return margin;
  }

  /**
   * Handle a double-tap: the direction handler resolves the tap and the core dispatches it.
   *
   * @param x the X coordinate
   * @param y the Y coordinate
   * @return Always true
   */
  @Override
  public boolean onDoubleTap(final int x, final int y) {
    final DirectionHandler dp = getDirectionHandler();
    readerCore.dispatchTap(dp
        .resolveTap(x, y, getPageCount(), getCurrentPage(), TapType.doubleTap), x, y);
    return true;
  }

  /**
   * @return the value of the core's top margin option
   */
  @Override
  public int getCurrentPageNumber() {
    return readerCore.topMarginOption.getValue();
  }

  /**
   * While flicking is enabled, either stops the widget directly (when isPageTurnReversed)
   * or forwards the position to the page view.
   *
   * @param x the X coordinate
   * @param y the Y coordinate
   * @return false when the library, its activity or its widget is missing, true otherwise
   */
  @Override
  public boolean onScrollAction(final int x, final int y) {
    // Nothing ever clears ok, so only the early returns report false.
    boolean ok = true;
    if (isFlickEnabled()) {
      if (isPageTurnReversed()) {
        // ZLibrary.Instance() is cast to AndroidLibraryHost, and the widget path needs the host's
        // activity to be present.
        final AndroidLibraryHost doubleDownloadDetector = (AndroidLibraryHost) ZLibrary.Instance();
        if (doubleDownloadDetector == null || doubleDownloadDetector.getActivity() == null) {
          return false;
        }
        final ZLAndroidWidget pageView = doubleDownloadDetector.getWidget();
        if (pageView != null) {
          pageView.postRepaint();
        } else {
          return false;
        }
      } else {
        final ReaderController core = readerCore;
        // The animation speed setting goes in as the third onScroll argument.
        final int direction = core.settingsHolder.animationSpeedOption.getValue();
        final PageView2 pageView = core.getPageView();
        if (pageView != null) {
          pageView.onScroll(x, y, direction);
        }
      }
    }
    return ok;
  }

  /**
   * Store the position and forward it to the page view while flicking is enabled.
   *
   * @param x the X coordinate
   * @param y the Y coordinate
   * @return Always true
   */
  @Override
  public boolean onScrollTo(final int x, final int y) {
    // Locking on the controller stores lastX and lastY as a pair, together with the forward to the
    // page view.
    synchronized (this) {
      if (isFlickEnabled()) {
        lastX = x;
        lastY = y;
        final PageView2 pageView = readerCore.getPageView();
        if (pageView != null) {
          pageView.onScrollTo(x, y);
        }
      }
    }
    return true;
  }

  /**
   * Handle a single tap; the tap type depends on the double-tap option.
   *
   * @param x the X coordinate
   * @param y the Y coordinate
   * @return Always true
   */
  @Override
  public boolean onSingleTap(final int x, final int y) {
    final DirectionHandler directionHandler = getDirectionHandler();
    readerCore.dispatchTap(directionHandler.resolveTap(x, y, getPageCount(), getCurrentPage(),
        readerCore.doubleTapOption.isEnabled() ? TapType.singleNotDoubleTap : TapType.singleTap), x, y);
    return true;
  }

  /**
   * While flicking is enabled, scrolls the page view right-to-left or up depending on
   * the right-to-left setting.
   *
   * @param x the X coordinate
   * @param y the Y coordinate
   * @param isArrow flag passed on to the page view
   * @return Always true
   */
  @Override
  public boolean onFlingAction(final int x, final int y, final boolean isArrow) {
    if (isFlickEnabled()) {
      // The right-to-left setting picks the scroll direction; otherwise pages scroll up.
      final PageTurnMode direction = readerCore.settingsHolder.rightToLeftOption.isEnabled() ? PageTurnMode.rightToLeft : PageTurnMode.up;
      final PageView2 pageView = readerCore.getPageView();
      if (pageView != null) {
        pageView.scrollPage(x, y, direction, isArrow);
      }
    }
    return true;
  }

  /**
   * Provide the wallpaper file of the active color profile.
   *
   * @return the wallpaper file, or null when no path is set or the file does not exist
   */
  @Override
  public ZLFile getCurrentFile() {
    // getCurrentProfile() must be non-null here, or this throws NullPointerException.
    final String wallfilePath = readerCore.getCurrentProfile().wallpaper.getValue();
    // An empty path means no wallpaper, so no file is created.
    if ("".equals(wallfilePath)) {
      return null;
    }
    final ZLFile wallpaperFile = ZLFile.createFileByPath(wallfilePath);
    if (wallpaperFile != null && wallpaperFile.exists()) {
      return wallpaperFile;
    }
    return null;
  }

  /**
   * @return the space between the two columns
   */
  @Override
  public int getTotalPages() {
    return readerCore.columnSpacingOption.getValue();
  }

  /**
   * @return the background color of the active color profile
   */
  @Override
  public Argb getTapTarget() {
    // Needs an active profile, like getCurrentFile().
    return readerCore.getCurrentProfile().background.getValue();
  }

}
