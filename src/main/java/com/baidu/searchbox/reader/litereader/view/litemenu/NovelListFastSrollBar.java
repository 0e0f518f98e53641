/*
 * A narrow vertical view that draws a track and a draggable thumb beside a ListView to show and
 * jump its scroll position. attachToList hooks a scroll listener into the list, either directly or
 * through a ScrollListenerDelegate. onListScroll turns item counts into a 0..1 ratio measured from
 * the list's top position, and onScrollPositionChanged uses it to move the view between hidden,
 * showing and pressed states. setState starts a fade-in on one shared ValueAnimator and posts a
 * delayed fade-out on the list. Listeners attached in setupScrollBar apply the alpha and settle
 * fadeState, and onDraw paints only while a fade is active and the list can scroll.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanmelor.LintSuppress;
import com.lanmelor.ScrollListenerDelegate;

/**
 * A FastScroller is an Android widget that provide
 * a quick way for a user to navigate through long lists.
 *
 */
public class NovelListFastSrollBar extends View {
    /**
     * Drawable state applied to the thumb while it is pressed; EMPTY_STATE_SET restores its normal
     * look.
     */
    public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = new int[]{};

    /**
     * List currently tracked; the hide runnable is posted on it, so it must be cancelled on this
     * same list before the field changes.
     */
    public ListView list;
    /**
     * Last seen list size, used by drawScrollBar to detect a resize; both zero means no size has
     * been recorded yet.
     */
    public int lastListWidth = 0;

    public int lastListHeight = 0;

    /**
     * Drawing requires this; it is set from item counts and cleared when everything fits or the
     * view leaves no room for the thumb to travel.
     */
    public boolean scrollable = false;

    private static final int STATE_HIDDEN = 0;
    private static final int STATE_SHOWING = 1;
    private static final int STATE_PRESSED = 2;

    // Delay before the bar starts to fade out, in milliseconds.
    private static final int FADE_TIMEOUT = 6000;
    /**
     * Length of a fade-in; the delayed fade-out passes its own 500 ms.
     */
    private static final long FADE_DURATION = 500L;

    // Key under which the scroll listener is registered at the delegate.
    private static final int SCROLL_LISTENER_KEY = 4;

    public int state = STATE_HIDDEN;

    public Drawable thumbDrawable;

    public Drawable trackDrawable;
    /**
     * Added to the thumb width in onMeasure to give the view's width.
     */
    public int rightMargin;

    private static final int DRAG_STATE_IDLE = 0;
    private static final int DRAG_STATE_DRAGGING = 2;

    public int dragState = DRAG_STATE_IDLE;

    public int thumbHeight;

    public int thumbWidth;

    public int trackWidth;

    /**
     * Thumb position in 0..1; the thumb top is this times (view height minus thumb height).
     */
    public float scrollRatio;

    public ScrollListenerDelegate listenerDelegate;

    /**
     * Latched from the first scroll callback with visible items and reset to 0 by setup and
     * detach; used for the scrollable check and the drag mapping.
     */
    public int visibleItemCount;

    /**
     * Animates an alpha factor; each fade restarts it from the current animated value, so
     * reversing mid-fade causes no jump.
     */
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    public int fadeState = FADE_IDLE;
    private static final int FADE_IDLE = 0;
    private static final int FADE_IN = 1;
    private static final int FADE_HOLD = 2;
    private static final int FADE_OUT = 3;

    /**
     * Ratio recorded while the list sat at its very top; it is subtracted so that position reads
     * as 0.
     */
    public float topRatio = 0.0f;

    /**
     * Posted 6000 ms after the bar is shown or released, then fades it out over 500 ms.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            fadeOut(500);
        }
    };

    public NovelListFastSrollBar(Context context) {
        super(context);
    }

    public NovelListFastSrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelListFastSrollBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScrollBar(canvas);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is always thumb plus margin, whatever the spec asks; height keeps the measured
        // value.
        setMeasuredDimension(thumbWidth + rightMargin, getMeasuredHeight());
    }

    /**
     * Entering pressed gives the thumb its pressed look and cancels any pending hide; every
     * non-hidden state fades in.
     */
    private void setState(int state) {
        if (state == STATE_PRESSED && this.state != STATE_PRESSED) {
            if (thumbDrawable != null) {
                thumbDrawable.setState(PRESSED_STATE_SET);
            }
            cancelHide();
        }

        if (state != STATE_HIDDEN) {
            fadeIn();
        }

        invalidate();

        // Leaving pressed, or moving to showing, restarts the hide timer; cancelling first keeps
        // only one post pending. Any other move stores the state without scheduling a hide.
        if (this.state == STATE_PRESSED && state != STATE_PRESSED) {
            if (thumbDrawable != null) {
                thumbDrawable.setState(EMPTY_STATE_SET);
            }
        } else if (state != STATE_SHOWING) {
            this.state = state;
            return;
        }
        cancelHide();
        if (list != null) {
            list.postDelayed(hideRunnable, FADE_TIMEOUT);
        }
        this.state = state;
    }

    public void setupScrollBar(ListView list, Drawable thumbDrawable, Drawable trackDrawable, int thumbWidth, int thumbHeight) {
        this.visibleItemCount = 0;
        this.thumbDrawable = thumbDrawable;
        this.trackDrawable = trackDrawable;
        this.thumbWidth = thumbWidth;
        // The track is drawn as wide as the thumb.
        this.trackWidth = thumbWidth;
        if (this.thumbDrawable != null) {
            // ACTION_MASK is 0xff, so both drawables start fully opaque (255).
            this.thumbDrawable.setAlpha(MotionEvent.ACTION_MASK);
        }
        if (this.trackDrawable != null) {
            this.trackDrawable.setAlpha(MotionEvent.ACTION_MASK);
        }
        if (fadeAnimator != null) {
            // These listeners apply alpha and move fadeState on completion; without them fadeState
            // would stay FADE_IN or FADE_OUT.
            fadeAnimator.addListener(new FadeEndListener());
            fadeAnimator.addUpdateListener(new FadeUpdateListener());
        }
        this.thumbHeight = thumbHeight;
        // Done last so the list is hooked up after all drawables and sizes are set.
        attachToList(list);
    }

    /**
     * Controls the fade out of the scroller.
     *
     * @param duration How many milliseconds the fade out should take.
     */
    public void fadeOut(int duration) {
        if (fadeAnimator == null) {
            return;
        }

        // Only a bar that is fading in or holding starts a fade out; an idle or already fading-out
        // bar is left alone.
        switch (fadeState) {
            case FADE_IN:
                fadeAnimator.cancel();
                // fall through
            case FADE_HOLD:
                // go ahead and fade out
                fadeState = FADE_OUT;
                fadeAnimator.setFloatValues((Float) fadeAnimator.getAnimatedValue(), 0.0f);
                fadeAnimator.setDuration(duration);
                fadeAnimator.start();
            case FADE_OUT:
            case FADE_IDLE:
            default:
                // nothing to do, we are either already fading or haven't started
        }
    }

    /**
     * Only y is tested. Example: height 1000, thumb 100, ratio 0.5 gives a top of 450, so y from
     * 450 to 550 hits.
     */
    public boolean isPointInThumb(float x, float y) {
        int height = getHeight();
        float thumbTop = scrollRatio * (height - thumbHeight);
        return y >= thumbTop && y <= thumbTop + thumbHeight;
    }

    /**
     * Controls the fade in of scroll bar.
     */
    public void fadeIn() {
        if (fadeAnimator == null) {
            return;
        }
        // Only an idle or fading-out bar starts a fade in, running to 1 over FADE_DURATION with no
        // delay.
        switch (fadeState) {
            case FADE_OUT:
                fadeAnimator.cancel();
                // fall through
            case FADE_IDLE:
                fadeState = FADE_IN;
                fadeAnimator.setFloatValues((Float) fadeAnimator.getAnimatedValue(), 1.0f);
                fadeAnimator.setDuration(FADE_DURATION);
                fadeAnimator.setStartDelay(0);
                fadeAnimator.start();

                // fall through
            case FADE_HOLD:
            case FADE_IN:
            default:
                // nothing to do, we are either already fading in or already cancelled
        }
    }

    public class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Scales the factor to 0..255 and truncates, so 0.5 gives alpha 127.
            int alpha = (int)((Float)valueAnimator.getAnimatedValue() * MotionEvent.ACTION_MASK);
            if (thumbDrawable != null) {
                thumbDrawable.setAlpha(alpha);
            }
            if (trackDrawable != null) {
                trackDrawable.setAlpha(alpha);
            }
        }
    }

    /**
     * Animator.cancel reports onAnimationCancel and then onAnimationEnd; the flag turns that end
     * into a no-op, so a cut-short fade is not settled as finished.
     */
    public class FadeEndListener extends AnimatorListenerAdapter {

        public boolean cancelled = false;

        public FadeEndListener() {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (cancelled) {
                cancelled = false;
                return;
            }
            if (fadeAnimator == null) {
                return;
            }
            // A final value of 0 means a fade-out completed, so the bar goes idle and hidden; any
            // other value means a fade-in reached hold.
            if ((Float)fadeAnimator.getAnimatedValue() == 0.0f) {
                // We faded out, set to idle and hide the scrubber
                fadeState = FADE_IDLE;
                setState(STATE_HIDDEN);
            } else {
                // We faded in
                fadeState = FADE_HOLD;
                invalidate();
            }
        }
    }

    public void drawScrollBar(Canvas canvas) {
        if (list == null) {
            return;
        }

        // The first size seen is only recorded; a later change cancels the fade and hides the bar.
        // Either way nothing is drawn this frame.
        if (lastListWidth != list.getWidth() || lastListHeight != list.getHeight()) {
            // Hide the bar when the list size changes after it was first measured.
            boolean changed = lastListWidth != 0 || lastListHeight != 0;
            lastListWidth = list.getWidth();
            lastListHeight = list.getHeight();
            if (changed) {
                fadeAnimator.cancel();
                fadeState = FADE_IDLE;
                setState(STATE_HIDDEN);
            }
            return;
        }

        if (fadeState != FADE_IDLE && scrollable) {
            int viewHeight = getHeight();
            // Example: height 1000, thumb 100, ratio 0.25 places the thumb top at 225; the result
            // is clamped to 0..height.
            int thumbY = (int)(scrollRatio * (viewHeight - thumbHeight));
            thumbY = Math.min(Math.max(thumbY, 0), viewHeight);

            if (thumbDrawable != null) {
                thumbDrawable.setBounds(0, 0, thumbWidth, thumbHeight);
            }
            if (trackDrawable != null) {
                trackDrawable.setBounds(0, 0, trackWidth, viewHeight);
            }

            if (trackDrawable != null) {
                trackDrawable.draw(canvas);
            }
            // The thumb keeps bounds at the origin and the canvas is shifted to it, then shifted
            // back so later drawing is not offset.
            if (canvas != null) {
                canvas.translate(0, thumbY);
            }
            if (thumbDrawable != null) {
                thumbDrawable.draw(canvas);
            }
            if (canvas != null) {
                canvas.translate(0, - thumbY);
            }
        }
    }

    /**
     * Clears the old list before reattaching; because list is nulled, passing the same list
     * registers the listener again instead of being skipped.
     */
    public void detachList(ListView listView) {
        visibleItemCount = 0;
        if (list != null) {
            list.setOnScrollListener(null);
            cancelHide();
            list = null;
        }
        attachToList(listView);
    }

    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) { }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Forwards the int counts, widened to float, to the ratio computation.
            onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    };

    /**
     * Called when the scroll position changed.
     * @param scrollRatio Ratio to scroll.
     */
    public void onScrollPositionChanged(float scrollRatio) {
        if (list == null) {
            return;
        }

        int listCount = list.getCount();
        // Recomputed only once a visible count is known. Example: 30 items with 10 visible is
        // scrollable, while 10 with 10 is not and hides the bar.
        if (visibleItemCount > 0) {
            scrollable =  listCount - visibleItemCount > 0;
        }
        if (!scrollable) {
            if (state != STATE_HIDDEN) {
                setState(STATE_HIDDEN);
            }
            return;
        }

        if (scrollable) {
            this.scrollRatio = scrollRatio;
        }

        // Showing again restarts the hide timer; a pressed bar is only faded in and redrawn, with
        // no hide scheduled while it is held.
        if (state == STATE_HIDDEN || state == STATE_SHOWING) {
            setState(STATE_SHOWING);
        }

        if (state == STATE_PRESSED) {
            setState(STATE_PRESSED);
        }
    }

    public final void cancelHide() {
        if (list != null) {
            list.removeCallbacks(hideRunnable);
        }
    }

    /**
     * Reattaching the same list is a no-op. Otherwise the pending hide and listener are removed
     * from the old list first, because both were registered on it.
     */
    public void attachToList(ListView listView) {
        if (list == listView) {
            return;
        }
        if (list != null) {
            cancelHide();
            list.setOnScrollListener(null);
        }

        list = listView;
        if (list != null) {
            // A delegate set earlier through setOnScrollListenerHelper takes precedence over
            // replacing the list's own listener.
            if (listenerDelegate == null) {
                list.setOnScrollListener(scrollListener);
            } else {
                listenerDelegate.setScrollListener(SCROLL_LISTENER_KEY, scrollListener);
            }
        }
    }

    /**
     * Updates the scroll ratio from the list's scroll position.
     * The ratio is measured from the position where the list was at its top.
     */
    public void onListScroll(AbsListView view, float firstVisibleItem, float visibleItemCount,
                      float totalItemCount) {

        // Skips an unlaid-out list or a callback with no visible items.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0 || visibleItemCount == 0) {
            return;
        }
        if (this.visibleItemCount == 0) {
            this.visibleItemCount = (int)visibleItemCount;
        }
        View firstChild = view.getChildAt(0);
        View lastChild = view.getChildAt((int)(visibleItemCount - 1));

        if (totalItemCount == 0) {
            return;
        }

        // Example: 100 items, first 20, 10 visible gives 29/100 = 0.29. If the last child is 100
        // px tall at top 950 in a 1000 px list, 50/100/100 = 0.005 is added, giving 0.295.
        float ratio = (visibleItemCount + firstVisibleItem - 1) / totalItemCount;
        if (lastChild != null) {
            float lastChildHeight = lastChild.getHeight();
            float lastChildTop = lastChild.getTop();
            float listFooterSpace = view.getHeight() - lastChildTop;
            if (lastChildHeight != 0) {
                float lastChildItemRatio = listFooterSpace / lastChildHeight / totalItemCount;
                ratio += lastChildItemRatio;
            }
        }

        // The top ratio is taken only when item 0 sits flush at the top, because that state is the
        // zero point.
        if (firstVisibleItem == 0) {
            if (firstChild != null && firstChild.getTop() == 0) {
                topRatio = ratio;
            }
        }

        // A top ratio of 1 means every item fits, so the bar stays undrawn.
        if (topRatio == 1.0f) {
            scrollable = false;
            return;
        }

        // Rescales to 0..1 from the top. Example: top 0.095 and ratio 0.295 gives 0.2/0.905 ≈
        // 0.221.
        float finalRatio = Math.max(Math.min((ratio - topRatio) / (1 - topRatio), 1), 0);
        if (scrollRatio != finalRatio) {
            scrollRatio = finalRatio;
            onScrollPositionChanged(scrollRatio);
        }
    }

    @Override
    @LintSuppress("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent me) {
        // A hidden bar passes every touch through.
        if (state == STATE_HIDDEN) {
            return false;
        }
        if (me != null) {
            if (me.getAction() == MotionEvent.ACTION_DOWN) {
                // A press on the thumb claims the gesture, so the following moves arrive here.
                if (isPointInThumb(me.getX(), me.getY())) {
                    dragState = DRAG_STATE_DRAGGING;
                    setState(STATE_PRESSED);
                    return true;
                }
            } else if ((me.getAction() == MotionEvent.ACTION_UP || me.getAction() == MotionEvent.ACTION_CANCEL)
                    && state == STATE_PRESSED) {
                setState(STATE_SHOWING);
                dragState = DRAG_STATE_IDLE;
            } else if (me.getAction() == MotionEvent.ACTION_MOVE && state == STATE_PRESSED) {
                fadeIn();
                if (dragState == DRAG_STATE_DRAGGING) {
                    float y = me.getY();
                    if (list != null) {
                        int itemCount = list.getCount();
                        int viewHeight = getHeight();
                        // A view no taller than the thumb leaves no travel, so dragging stops and
                        // the bar is marked not scrollable.
                        if (viewHeight <= thumbHeight) {
                            scrollable = false;
                            return false;
                        }
                        // Centres the thumb under the finger; thumbHeight/2 uses integer division.
                        float proposedRatio = Math.max(Math.min((y - (thumbHeight / 2)) / (viewHeight - thumbHeight), 1.0f), 0);
                        float listOffset = (float)(itemCount - visibleItemCount + 1);
                        if (listOffset == 0) {
                            return false;
                        }
                        // Example: 100 items with 10 visible gives an offset of 91; a ratio of 0.5
                        // gives position 46, ratio 46/91, and topItemOffset 0.5. A 100 px child
                        // then scrolls item 46 to 50 px from the top.
                        int proposedListPos = (int)(proposedRatio * listOffset) + 1;
                        float actualListRatio = proposedListPos / listOffset;
                        float firstItemRatio = 1.0f / listOffset;
                        if (firstItemRatio == 0) {
                            return false;
                        }
                        float topItemOffset = (actualListRatio - proposedRatio) / firstItemRatio;
                        if (list != null) {
                            View child = list.getChildAt(0);
                            if (child != null) {
                                list.setSelectionFromTop(proposedListPos, (int)(topItemOffset * (float)child.getHeight()));
                            }
                        }
                    }
                }

            }
        }
        return false;
    }

    public void setOnScrollListenerHelper(ScrollListenerDelegate listenerDelegate) {
        this.listenerDelegate = listenerDelegate;
    }

    /**
     * Redraws; onMeasure reads the margin when computing the width.
     */
    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        invalidate();
    }

    /**
     * Redraws only while showing; in other states the new drawable appears at the next draw.
     */
    public void setmVerticalThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
        if (state == STATE_SHOWING) {
            invalidate();
        }
    }

    public void setmVerticalTrackDrawable(Drawable trackDrawable) {
        this.trackDrawable = trackDrawable;
        if (state == STATE_SHOWING) {
            invalidate();
        }
    }
}
