package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanmelor.LayoutRequestRunnable;
import com.lanmelor.PullRefreshRunnable;
import com.lanmelor.PullToRefreshLayoutListener;
import com.lanmelor.PullToRefreshScrollTask;

/**
 * A vertical layout with a header loading layout above and a footer loading layout below the
 * refreshable view. Pulling the view down past the header's height and releasing starts a refresh;
 * pulling up at the end loads more.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public static final int STATE_RESET = 1;
    public static final int STATE_PULL_TO_REFRESH = 2;
    public static final int STATE_RELEASE_TO_REFRESH = 3;
    public static final int STATE_REFRESHING = 4;
    public static final int STATE_NO_MORE_DATA = 5;

    /** The pull moves the layout by the finger's distance divided by this. */
    private static final float OFFSET_RATIO = 2.5f;
    private static final int SCROLL_DURATION = 150;

    public OnRefreshListener<T> refreshListener;
    public LoadingLayout headerLayout;
    public LoadingLayout footerLayout;
    public T refreshableView;
    public FrameLayout refreshableViewWrapper;
    public int headerHeight;
    public int footerHeight;
    public boolean pullRefreshEnabled = true;
    public boolean pullLoadEnabled;
    public boolean interceptEventEnabled = true;
    public boolean isHandledTouchEvent;
    public int pullDownState = STATE_RESET;
    public int pullUpState = STATE_RESET;
    public float lastMotionY = -1;
    public int touchSlop;
    public SmoothScroller smoothScroller;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = createHeaderLoadingLayout(context);
        footerLayout = createFooterLoadingLayout(context);
        refreshableView = createRefreshableView(context);
        if (headerLayout != null) {
            addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(refreshableViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        if (footerLayout != null) {
            addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new PullToRefreshLayoutListener(this));
    }

    protected abstract T createRefreshableView(Context context);

    /** Whether the refreshable view is scrolled to its top, so that a pull down may start. */
    protected abstract boolean isReadyForPullDown();

    /** Whether the refreshable view is scrolled to its end, so that a pull up may start. */
    protected abstract boolean isReadyForPullUp();

    protected LoadingLayout createHeaderLoadingLayout(Context context) {
        return new LoadingLayout(context);
    }

    protected LoadingLayout createFooterLoadingLayout(Context context) {
        return new FooterLoadingLayout(context);
    }

    /** Hides the header and footer above and below the visible area once their heights are known. */
    public static void handleGlobalLayout(PullToRefreshBase<?> base) {
        base.headerHeight = base.headerLayout != null ? base.headerLayout.getRefreshingHeight() : 0;
        base.footerHeight = base.footerLayout != null ? base.footerLayout.getRefreshingHeight() : 0;
        int headerSize = base.headerLayout != null ? base.headerLayout.getMeasuredHeight() : 0;
        int footerSize = base.footerLayout != null ? base.footerLayout.getMeasuredHeight() : 0;
        base.setPadding(base.getPaddingLeft(), -headerSize, base.getPaddingRight(), -footerSize);
    }

    public static OnRefreshListener getRefreshListener(PullToRefreshBase<?> base) {
        return base.refreshListener;
    }

    public static LoadingLayout getHeaderLayout(PullToRefreshBase<?> base) {
        return base.headerLayout;
    }

    public static void smoothScrollTo(PullToRefreshBase<?> base, int newScrollValue, long duration) {
        base.smoothScrollTo(newScrollValue, duration, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ViewGroup.LayoutParams lp = refreshableViewWrapper.getLayoutParams();
        if (lp.height != h) {
            lp.height = h;
            // A layout request made inside onSizeChanged is dropped, so it is posted.
            post(new LayoutRequestRunnable(this));
        }
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled && headerLayout != null;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled && footerLayout != null;
    }

    public boolean isPullRefreshing() {
        return pullDownState == STATE_REFRESHING;
    }

    public boolean isPullLoading() {
        return pullUpState == STATE_REFRESHING;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        if (headerLayout != null) {
            headerLayout.setLastUpdatedLabel(label);
        }
        if (footerLayout != null) {
            footerLayout.setLastUpdatedLabel(label);
        }
    }

    /** Shows the header in its refreshing state and starts a refresh after {@code delayMillis}. */
    public void doPullRefreshing(boolean animated, long delayMillis) {
        postDelayed(new PullToRefreshScrollTask(this, animated, null), delayMillis);
    }

    /** Puts the header in its refreshing state and hands the refresh to the listener. */
    public void startRefreshing() {
        if (isPullRefreshing()) {
            return;
        }
        pullDownState = STATE_REFRESHING;
        if (headerLayout != null) {
            headerLayout.setState(STATE_REFRESHING);
        }
        if (refreshListener != null) {
            postDelayed(new PullRefreshRunnable(this), getSmoothScrollDuration());
        }
    }

    public void startLoading() {
        if (isPullLoading()) {
            return;
        }
        pullUpState = STATE_REFRESHING;
        if (footerLayout != null) {
            footerLayout.setState(STATE_REFRESHING);
        }
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    public void onPullDownRefreshComplete() {
        if (isPullRefreshing()) {
            pullDownState = STATE_RESET;
            if (headerLayout != null) {
                headerLayout.setState(STATE_RESET);
            }
            resetHeaderLayout();
        }
    }

    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            pullUpState = STATE_RESET;
            if (footerLayout != null) {
                footerLayout.setState(STATE_RESET);
            }
            resetFooterLayout();
        }
    }

    protected long getSmoothScrollDuration() {
        return SCROLL_DURATION;
    }

    protected void resetHeaderLayout() {
        int scrollY = Math.abs(getScrollY());
        boolean refreshing = isPullRefreshing();
        if (refreshing && scrollY <= headerHeight) {
            smoothScrollTo(0);
        } else if (refreshing) {
            smoothScrollTo(-headerHeight);
        } else {
            smoothScrollTo(0);
        }
    }

    protected void resetFooterLayout() {
        int scrollY = Math.abs(getScrollY());
        boolean loading = isPullLoading();
        if (loading && scrollY <= footerHeight) {
            smoothScrollTo(0);
        } else if (loading) {
            smoothScrollTo(footerHeight);
        } else {
            smoothScrollTo(0);
        }
    }

    protected void pullHeaderLayout(float delta) {
        int oldScrollY = getScrollY();
        if (delta < 0 && oldScrollY - delta >= 0) {
            scrollTo(0, 0);
            return;
        }
        scrollBy(0, -(int) delta);
        int scrollY = Math.abs(getScrollY());
        if (headerLayout != null && headerHeight != 0) {
            headerLayout.onPull(scrollY / (float) headerHeight);
        }
        if (isPullRefreshEnabled() && !isPullRefreshing()) {
            pullDownState = scrollY > headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH;
            if (headerLayout != null) {
                headerLayout.setState(pullDownState);
            }
        }
    }

    protected void pullFooterLayout(float delta) {
        int oldScrollY = getScrollY();
        if (delta > 0 && oldScrollY - delta <= 0) {
            scrollTo(0, 0);
            return;
        }
        scrollBy(0, -(int) delta);
        int scrollY = Math.abs(getScrollY());
        if (footerLayout != null && footerHeight != 0) {
            footerLayout.onPull(scrollY / (float) footerHeight);
        }
        if (isPullLoadEnabled() && !isPullLoading()) {
            pullUpState = scrollY > footerHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH;
            if (footerLayout != null) {
                footerLayout.setState(pullUpState);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!interceptEventEnabled || (!isPullRefreshEnabled() && !isPullLoadEnabled())) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isHandledTouchEvent = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isHandledTouchEvent) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                isHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastMotionY;
                if (Math.abs(deltaY) > touchSlop || isPullRefreshing() || isPullLoading()) {
                    lastMotionY = event.getY();
                    if (isPullRefreshEnabled() && isReadyForPullDown()) {
                        // Pulled down at the top, or pushed back while the header shows.
                        isHandledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY > 0.5f;
                        if (isHandledTouchEvent) {
                            refreshableView.onTouchEvent(event);
                        }
                    } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                        isHandledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY < -0.5f;
                    }
                }
                break;
            default:
                break;
        }
        return isHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                isHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastMotionY;
                lastMotionY = event.getY();
                if (isPullRefreshEnabled() && isReadyForPullDown()) {
                    pullHeaderLayout(deltaY / OFFSET_RATIO);
                    handled = true;
                } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                    pullFooterLayout(deltaY / OFFSET_RATIO);
                    handled = true;
                } else {
                    isHandledTouchEvent = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isHandledTouchEvent) {
                    isHandledTouchEvent = false;
                    if (isReadyForPullDown()) {
                        if (isPullRefreshEnabled() && pullDownState == STATE_RELEASE_TO_REFRESH) {
                            startRefreshing();
                            handled = true;
                        }
                        resetHeaderLayout();
                    } else if (isReadyForPullUp()) {
                        if (isPullLoadEnabled() && pullUpState == STATE_RELEASE_TO_REFRESH) {
                            startLoading();
                            handled = true;
                        }
                        resetFooterLayout();
                    }
                }
                break;
            default:
                break;
        }
        return handled;
    }

    private void smoothScrollTo(int newScrollValue) {
        smoothScrollTo(newScrollValue, getSmoothScrollDuration(), 0);
    }

    private void smoothScrollTo(int newScrollValue, long duration, long delayMillis) {
        if (smoothScroller != null) {
            smoothScroller.stop();
        }
        int oldScrollValue = getScrollY();
        if (oldScrollValue == newScrollValue) {
            return;
        }
        smoothScroller = new SmoothScroller(oldScrollValue, newScrollValue, duration);
        if (delayMillis > 0) {
            postDelayed(smoothScroller, delayMillis);
        } else {
            post(smoothScroller);
        }
    }

    /** Moves the layout's vertical scroll from one value to another over a duration, frame by frame. */
    final class SmoothScroller implements Runnable {
        private final int scrollFrom;
        private final int scrollTo;
        private final long duration;
        private long startTime = -1;
        private boolean continueRunning = true;

        SmoothScroller(int fromY, int toY, long duration) {
            this.scrollFrom = fromY;
            this.scrollTo = toY;
            this.duration = duration;
        }

        @Override
        public void run() {
            if (duration <= 0) {
                scrollTo(0, scrollTo);
                return;
            }
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            }
            float progress = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) duration);
            int current = scrollFrom + Math.round((scrollTo - scrollFrom) * progress);
            scrollTo(0, current);
            if (continueRunning && progress < 1f) {
                postOnAnimation(this);
            }
        }

        void stop() {
            continueRunning = false;
            removeCallbacks(this);
        }
    }
}
