/*
 * Base class for page-turn animations: it tracks a turn through three scroll states and turns
 * elapsed time into a pixel offset along the view's width or height. For a drag, startManualScroll
 * records the down point and updateDragPosition follows the finger. releaseDrag then uses the drag
 * distance to decide whether the turn completes or springs back, while startAnimation enters the
 * forward state directly. setupAnimation must next receive the first frame time, which fixes the
 * start point and remaining duration; until then getAnimatedOffset returns 0, and stopScroll
 * resets everything. Subclasses supply the drawing, the scroll start and how a point maps to
 * previous, current or next.
 */
package app.view.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import app.reader.model.CommentItem;
import reader.core.view.text.page.PageCollection;
import reader.engine.core.page.turn.ChapterPosition;
import reader.engine.core.page.turn.PageTurnMode;

import com.lanmelor.AdUtils;
import com.lanmelor.Argb;
import com.lanmelor.AsyncLoader;
import com.lanmelor.BitmapFilter;
import com.lanmelor.BitmapSource;
import com.lanmelor.BookTailThanksManager;
import com.lanmelor.BrightnessPanel;
import com.lanmelor.ScreenHelper;
import com.lanmelor.ShiftPageViewController;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import reader.controller.ReaderController;

public abstract class PageTurnAnimation {

   /**
    * Renders page bitmaps by position; when null, both bitmap getters return the fallback bitmap
    * from BrightnessPanel instead.
    */
   public BitmapSource pageSource;
   /**
    * Time for a full-length turn, in the units of the timestamps given to setupAnimation;
    * getAnimatedOffset uses it as the rate, while remainingDuration only decides when the
    * animation ends.
    */
   public long animDuration;
   /**
    * The part of animDuration left for the distance still to travel, set once per animation in
    * setupAnimation.
    */
   public long remainingDuration;
   public ScrollState scrollState;
   public PageTurnMode mode;
   public int viewWidth;
   public int viewHeight;
   public int downX;
   public int downY;
   public int currentX;
   public int currentY;
   /**
    * 0 means an animation is armed but not yet started by setupAnimation; -1 means idle after
    * setMode or stopScroll; getAnimatedOffset returns 0 for both.
    */
   public long animStartTime;
   public int animStartX;
   public int animStartY;
   public int cornerX;
   /**
    * -1 or 1 while a turn animates, 0 after stopScroll.
    */
   public int scrollDirection;
   /**
    * Outcome stored by turnPage for origins other than 4; a release with origin 4 that disagrees
    * with it skips the follow-up calls at the end of turnPage.
    */
   public boolean adEnabled;

   public PageTurnAnimation(BitmapSource pageSource) {
      this.scrollState = ScrollState.NoScrolling;
      this.animDuration = 250L;
      this.adEnabled = true;
      this.pageSource = pageSource;
   }

   /**
    * Looks up the next item, or the previous one when enable is false, reports the turn, and runs
    * the ad calls at the end only when that item exists and enable matches adEnabled.
    */
   public void turnPage(ChapterPosition direction, boolean enable, int originType) {
      PageCollection bookSession = AdUtils.getBookSession();
      if (bookSession == null) {
         return;
      }
      CommentItem impliedDirection = bookSession.getItem(ChapterPosition.next);
      if (!enable) {
         impliedDirection = bookSession.getItem(ChapterPosition.previous);
      }
      // Any origin but 4 stores and reports enable, so the check below passes; origin 4 (from
      // releaseDrag) reports only a value that differs from the stored flag, and that same
      // difference then makes the method return early.
      if (originType != 4) {
         this.adEnabled = enable;
         BrightnessPanel.getInstance().addTurn(enable);
         ScreenHelper.setPageTurning(enable);
      } else if (this.adEnabled ^ enable) {
         BrightnessPanel.getInstance().addTurn(enable);
         ScreenHelper.setPageTurning(enable);
      }
      if (impliedDirection == null || (this.adEnabled ^ enable)) {
         return;
      }
      // tryShowAd is skipped while a page load is reported, but the checkAd bridge call still
      // runs.
      if (!ShiftPageViewController.isPageLoading()) {
         AdUtils.tryShowAd(impliedDirection.index, BrightnessPanel.getInstance().getAdDelay(), true);
      }
      AdUtils.callNovelBridge("checkAd", AdUtils.getPageKey(impliedDirection.index));
   }

   public abstract void drawContent(Canvas canvas);

   /**
    * Fills the canvas with the current profile's background colour before the subclass draws, so
    * areas it leaves uncovered show that colour; being synchronized, it cannot interleave with
    * stopScroll on the same object. drawContent runs even for a null canvas.
    */
   public final synchronized void drawPage(Canvas canvas) {
      if (canvas != null) {
         ReaderController rootAdLoader = AdUtils.getReaderHost();
         if (rootAdLoader != null) {
            Argb argb = rootAdLoader.getCurrentProfile().background.getValue();
            if (argb != null) {
               canvas.drawColor(Color.argb(argb.alpha, argb.red, argb.green, argb.blue));
            }
         }
      }
      drawContent(canvas);
   }

   /**
    * Renders the page the drag currently points at and passes it through the filter, thanks and
    * ad-loading stages in that order, each receiving the same position.
    */
   public Bitmap getPageBitmap() {
      BitmapSource pageSource = this.pageSource;
      if (pageSource == null || BrightnessPanel.getInstance().isAdShowing()) {
         return BrightnessPanel.getInstance().getFallbackBitmap();
      }
      ChapterPosition position = getDragDirection();
      // While an ad is pending, a backward drag renders the current page instead of the previous
      // one.
      if (position == ChapterPosition.previous && BrightnessPanel.getInstance().isAdPending()) {
         position = ChapterPosition.current;
      }
      Bitmap bitmap = pageSource.renderPage(position);
      bitmap = BitmapFilter.getInstance().applyFilter(bitmap, position);
      bitmap = BookTailThanksManager.getInstance().appendThanks(bitmap, position);
      return AsyncLoader.getInstance().loadAdBitmap(bitmap, position);
   }

   /**
    * Renders the current page through the same stages as getPageBitmap. When the source is missing
    * or an ad is ready or pending, it returns the fallback bitmap instead, first setting ad state
    * 2 if the ad is ready and AdUtils is not frozen. After a normal render it switches an enabled
    * filter to mode 2 and tells a visible thanks view that the layout changed.
    */
   public Bitmap getBitmapWithAd() {
      BitmapSource pageSource = this.pageSource;
      if (pageSource == null || BrightnessPanel.getInstance().isAdReady() || BrightnessPanel.getInstance().isAdPending()) {
         if (BrightnessPanel.getInstance().isAdReady() && !AdUtils.isFrozen()) {
            Log.d("adInside", "s4 : getBitmapFrom，show ad -> fromBitmap ");
            BrightnessPanel.getInstance().setAdState(2);
         }
         return BrightnessPanel.getInstance().getFallbackBitmap();
      }
      ChapterPosition position = ChapterPosition.current;
      Bitmap bitmap = pageSource.renderPage(position);
      bitmap = BitmapFilter.getInstance().applyFilter(bitmap, position);
      bitmap = BookTailThanksManager.getInstance().appendThanks(bitmap, position);
      bitmap = AsyncLoader.getInstance().loadAdBitmap(bitmap, position);
      if (BitmapFilter.getInstance().isEnabled()) {
         BitmapFilter.getInstance().setMode(2);
      }
      if (BookTailThanksManager.getInstance().isReaderViewVisible()) {
         BookTailThanksManager.getInstance().notifyReaderLayoutChanged();
      }
      return bitmap;
   }

   /**
    * Starts a programmatic turn, always in the forward state; animStartTime 0 lets the next
    * setupAnimation call capture the start point.
    */
   public void startAnimation(ChapterPosition direction, Integer targetX, Integer targetY, int duration) {
      this.animStartTime = 0L;
      this.scrollState = ScrollState.AnimatedScrollingForward;
      // the sign of the scroll direction depends on the turn mode
      switch (this.mode.ordinal()) {
         // Ordinals 1 and 2 map next to -1 and previous to 1, ordinals 0 and 3 do the reverse, and
         // any other ordinal keeps the earlier scrollDirection.
         case 1:
         case 2:
            this.scrollDirection = (direction == ChapterPosition.next) ? -1 : 1;
            startScroll(targetX, targetY);
            break;
         case 0:
         case 3:
            this.scrollDirection = (direction != ChapterPosition.next) ? -1 : 1;
            startScroll(targetX, targetY);
            break;
         default:
            startScroll(targetX, targetY);
            break;
      }
   }

   public abstract void startScroll(Integer direction, Integer adHeight);

   public abstract ChapterPosition resolveDirection(int startX, int startY);

   /**
    * Ignored unless a manual drag is in progress, so moves arriving after the release cannot shift
    * the point that setupAnimation later captures.
    */
   public void updateDragPosition(int x, int y) {
      if (this.scrollState == ScrollState.ManualScrolling) {
         this.currentX = x;
         this.currentY = y;
      }
   }

   /**
    * Ends a manual drag; bookId and viewId serve as the release x and y. A release that resolves
    * to the current page returns early and leaves the state at ManualScrolling.
    */
   public void releaseDrag(int bookId, int viewId, int callback) {
      if (this.scrollState != ScrollState.ManualScrolling) {
         return;
      }
      ChapterPosition direction = resolveDirection(bookId, viewId);
      if (direction == ChapterPosition.current) {
         return;
      }
      this.animStartTime = 0L;
      int pendingDelta = computeDelta(bookId, viewId, callback);
      ZLibrary library = ZLibrary.Instance();
      int dpi = (library == null) ? 160 : library.getDisplayDPI();
      // the drag has to pass this distance to complete the turn
      int width = (this.viewWidth > this.viewHeight) ? (this.viewHeight / 3) : (this.viewWidth / 4);
      // Example: a 1080x1920 portrait view at 480 dpi gives min(270, 240) = 240, so a drag longer
      // than 240 pixels completes the turn and a shorter one springs back; without ZLibrary, 160
      // dpi gives a limit of 80.
      boolean isForward = Math.abs(pendingDelta) > Math.min(width, dpi / 2);
      this.scrollState = (isForward ? ScrollState.AnimatedScrollingForward : ScrollState.AnimatedScrollingBackward);
      // For a backward drag the flag is flipped, so scrollDirection and the turnPage call get the
      // opposite sense, while scrollState above keeps the unflipped complete-or-cancel choice.
      if (getDragDirection() == ChapterPosition.previous) {
         isForward = !isForward;
      }
      this.scrollDirection = isForward ? -1 : 1;
      turnPage(getDragDirection(), isForward, 4);
      AdUtils.notifyNextPage();
   }

   public void onScrollEnd() {
   }

   /**
    * Acts only on an armed animation (animStartTime 0) and sets remainingDuration from the
    * distance still to cover; horizontal is assumed when mode is null. Example: width 1000, a drag
    * of 300 and duration 250 give 700/1000*250 = 175 to complete, or 300/1000*250 = 75 to cancel.
    */
   public void setupAnimation(long startTime) {
      if (this.animStartTime == 0L) {
         this.animStartTime = startTime;
         this.animStartX = this.currentX;
         this.animStartY = this.currentY;
         if (this.mode == null || this.mode.horizontal) {
            int distance = Math.abs(this.animStartX - this.downX);
            int totalDistance = this.scrollState == ScrollState.AnimatedScrollingForward ? this.viewWidth - distance : distance;
            this.remainingDuration = (long) (((double) totalDistance / (double) this.viewWidth) * (double) this.animDuration);
         } else {
            int distance = Math.abs(this.animStartY - this.downY);
            int totalDistance = this.scrollState == ScrollState.AnimatedScrollingForward ? this.viewHeight - distance : distance;
            this.remainingDuration = (long) (((double) totalDistance / (double) this.viewHeight) * (double) this.animDuration);
         }
      }
   }

   /**
    * bookId and viewId are the touch x and y; down and current points start equal, so computeDelta
    * begins at 0.
    */
   public void startManualScroll(int bookId, int viewId) {
      this.scrollState = ScrollState.ManualScrolling;
      this.downX = bookId;
      this.currentX = bookId;
      this.downY = viewId;
      this.currentY = viewId;
      AdUtils.notifyNextPage();
   }

   public void setMode(PageTurnMode mode, int viewWidth, int viewHeight, int cornerX) {
      this.mode = mode;
      this.viewWidth = viewWidth;
      this.viewHeight = viewHeight;
      this.cornerX = cornerX;
      // -1 keeps getAnimatedOffset at 0 until a scroll arms a new animation.
      this.animStartTime = -1L;
   }

   public boolean isScrolling() {
      return scrollState != ScrollState.NoScrolling;
   }

   /**
    * Signed distance from the down point along the turn axis: y for vertical modes, x otherwise,
    * including a null mode.
    */
   public int computeDelta(int bookId, int viewId, int callback) {
      if (this.mode != null && !this.mode.horizontal) {
         return viewId - this.downY;
      }
      return bookId - this.downX;
   }

   public final ChapterPosition getDragDirection() {
      return this.resolveDirection(this.currentX, this.currentY);
   }

   /**
    * Uses the full animDuration as the rate, so every turn moves at the same speed whatever
    * distance is left. Example: width 1000, duration 250 and 100 elapsed give 400. Once elapsed
    * passes remainingDuration it returns one past the view size.
    */
   public int getAnimatedOffset(long now) {
      int result;
      if (this.animStartTime <= 0L) {
         return 0;
      }
      if (this.mode != null && !this.mode.horizontal) {
         long elapsed = now - this.animStartTime;
         if (elapsed > this.remainingDuration) {
            return this.viewHeight + 1;
         }
         result = (int) (((double) elapsed / (double) this.animDuration) * (double) this.viewHeight);
         return result;
      } else {
         long elapsed = now - this.animStartTime;
         if (elapsed > this.remainingDuration) {
            return this.viewWidth + 1;
         }
         result = (int) (((double) elapsed / (double) this.animDuration) * (double) this.viewWidth);
         return result;
      }
   }

   /**
    * Returns to idle; with animStartTime at -1, getAnimatedOffset stays at 0 until a new animation
    * is armed.
    */
   public synchronized void stopScroll() {
      this.scrollState = ScrollState.NoScrolling;
      this.scrollDirection = 0;
      this.animStartTime = -1L;
   }
}
