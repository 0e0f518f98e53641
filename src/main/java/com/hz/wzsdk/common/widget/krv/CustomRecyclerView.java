/*
 * Wraps a list in a pull-to-refresh layout and adds load-more paging through a footer view. The
 * constructor creates a BaseRecyclerView, adds it as the only child, installs the default footer
 * and enables load-more. A pull gesture or autoRefresh goes through onRefresh and
 * callOnPullRefresh; scrolling forward near the end of the list goes through the scroll listener
 * and callOnLoadMore. Each path posts the host listener's callback 500 ms later. The host then
 * resets state with complete, refreshComplete, loadMoreComplete or hasNoMore. The two enabled
 * flags and the footer's loading state decide which of the two requests may start; a refresh is
 * refused while the footer is loading.
 */
package com.hz.wzsdk.common.widget.krv;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.R;

/**
 * 下拉刷新/上拉加载更多列表
 */
public class CustomRecyclerView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    //列表
    private BaseRecyclerView mRvList;
    //刷新加载更多监听
    private OnRefreshLoadMoreListener mListener;
    //加载更多视图
    private CustomLoadMore mCustomLoadMoreView;
    //加载更多滚动监听
    private RecyclerView.OnScrollListener mScrollListener;
    //是否允许刷新
    private boolean mRefreshEnabled = true;
    //是否允许加载更多
    private boolean mLoadMoreEnabled = false;

    public CustomRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(attrs);
    }


    /**
     * 初始化视图
     */
    private void initViews(final AttributeSet attrs) {
        setColorSchemeColors(ResUtils.getColor(R.color.hzwz_color_0000));
        // The list gets the same attrs as this layout, so XML attributes declared on this view
        // also reach the list.
        mRvList = new BaseRecyclerView(getContext(), attrs);
        mRvList.setId(R.id.k_RecyclerView);
        addView(mRvList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(this);
        // The footer must exist before the next call, which dereferences it. At this point no
        // footer was attached, so setLoadMoreView only stores it and installs the scroll listener.
        setLoadMoreView(new CustomLoadMoreView(mContext));
        // mLoadMoreEnabled starts false, so this call sees a change and adds the footer to the
        // list. With a field default of true it would return early and leave the footer detached.
        setLoadMoreEnabled(true);
    }


    /**
     * 初始化加载更多视图
     */
    private void initializeLoadMoreView() {
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On any scroll-state change the footer is hidden while the empty view shows or a
                // refresh runs, so it never appears during either.
                if (mRvList.isShowEmptyView() || isRefreshing()) {
                    mCustomLoadMoreView.hide();
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = 0;

                if (layoutManager instanceof GridLayoutManager) {
                    lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (lastVisibleItem == RecyclerView.NO_POSITION) {
                        lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                } else if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (lastVisibleItem == RecyclerView.NO_POSITION) {
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // A staggered grid reports one last position per span, and the largest of them
                    // stands for the list's last visible item.
                    int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                    ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
                    lastVisibleItem = findMax(into);
                }

                // Load-more fires only when it is enabled, no refresh is running, the list is not
                // empty and a listener exists. With 20 items, reaching position 18 triggers it (18
                // >= 20 - 2), and only while scrolling forward (dx or dy positive).
                if (mLoadMoreEnabled && !isRefreshing() && !mRvList.isShowEmptyView() && mListener != null) {
                    //滚动到倒数第二项时触发加载更多
                    if (lastVisibleItem >= (totalItemCount - 2) && !mCustomLoadMoreView.isLoading()
                            && (dx > 0 || dy > 0)) {
                        // The footer is marked loading before the request is posted, so the
                        // isLoading check blocks repeat triggers from later onScrolled events.
                        mCustomLoadMoreView.showLoading();
                        callOnLoadMore();
                    }
                }
            }
        };
        // setLoadMoreView removes any earlier listener before calling this method, so only one
        // scroll listener is active at a time.
        mRvList.addOnScrollListener(mScrollListener);
        // The footer is sized as a full-width, wrap-height list row so the list can lay it out as
        // a footer item.
        mCustomLoadMoreView.getView().setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }


    /**
     * 返回最大数
     */
    private int findMax(final int[] lastPositions) {
        // Expects at least one element; a staggered grid always has one span or more. For [7, 9,
        // 8] it returns 9, and a NO_POSITION (-1) entry loses to any real position.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    /**
     * 回调刷新操作
     */
    private void callOnPullRefresh() {
        // Any load-more footer state is cleared before a refresh is requested.
        mCustomLoadMoreView.hide();
        if (null != mListener) {
            // The no-argument Handler posts to the calling thread's looper. mListener is read when
            // the Runnable runs 500 ms later, not when it is posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListener.onRefresh();
                }
            }, 500);
        }
    }


    //触发加载更多监听
    private void callOnLoadMore() {
        if (null != mListener) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListener.onLoadMore();
                }
            }, 500);
        }
    }


    //刷新监听
    @Override
    public void onRefresh() {
        // The layout has already started its spinner for the gesture, so a refused refresh must
        // turn it off explicitly.
        if (!mRefreshEnabled || mCustomLoadMoreView.isLoading()) {
            setRefreshing(false);
            return;
        }
        callOnPullRefresh();
    }


    /**
     * 设置自定义加载更多视图
     */
    public void setLoadMoreView(final CustomLoadMore mCustomLoadMoreView) {
        // The old scroll listener refers to the old footer, so it is removed before a new one is
        // built.
        if (mScrollListener != null) {
            mRvList.removeOnScrollListener(mScrollListener);
            mScrollListener = null;
        }
        // Passing null removes the current footer and turns load-more off entirely.
        if (mCustomLoadMoreView == null) {
            if (this.mCustomLoadMoreView != null) {
                mRvList.removeFooterView(this.mCustomLoadMoreView.getView());
                this.mCustomLoadMoreView = null;
            }
            mLoadMoreEnabled = false;
            return;
        }
        // A new footer replaces the old one in the list only if the old one was attached.
        // Otherwise it stays detached until setLoadMoreEnabled(true).
        boolean attached = this.mCustomLoadMoreView != null && mRvList.hasLoadMoreView(this.mCustomLoadMoreView.getView());
        if (attached) {
            mRvList.removeFooterView(this.mCustomLoadMoreView.getView());
        }
        this.mCustomLoadMoreView = mCustomLoadMoreView;
        initializeLoadMoreView();
        if (attached) {
            mRvList.addFooterView(mCustomLoadMoreView.getView());
        }
    }


    /**
     * 设置刷新加载更多监听
     */
    public void setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        this.mListener = listener;
    }


    /**
     * 设置适配器
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRvList.setAdapter(adapter);
    }


    /**
     * 返回适配器
     */
    public RecyclerView.Adapter getAdapter() {
        return mRvList.getAdapter();
    }


    /**
     * 设置布局
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRvList.setLayoutManager(manager);
    }


    /**
     * 设置列表是否固定大小
     */
    public void setHasFixedSize(boolean hasFixedSize) {
        mRvList.setHasFixedSize(hasFixedSize);
    }


    /**
     * 添加分割线
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRvList.addItemDecoration(decor);
    }


    //自动刷新
    public void autoRefresh() {
        // Same guard as onRefresh. With no gesture involved, this method starts the spinner
        // itself.
        if (!mRefreshEnabled || mCustomLoadMoreView.isLoading()) {
            return;
        }
        setRefreshing(true);
        callOnPullRefresh();
    }


    //完成加载数据刷新和加载状态
    public void complete() {
        refreshComplete();
        loadMoreComplete();
    }


    //停止刷新
    public void refreshComplete() {
        // The flag is re-enabled only while the footer is still in the list, which undoes
        // hasNoMore without re-enabling load-more that setLoadMoreEnabled(false) had removed.
        setRefreshing(false);
        if (mCustomLoadMoreView == null) {
            return;
        }
        if (mRvList.hasLoadMoreView(mCustomLoadMoreView.getView())) {
            mLoadMoreEnabled = true;
        }
        mCustomLoadMoreView.hide();
    }


    //加载更多复原重置
    public void loadMoreReLoad() {
        // Works like the tail of refreshComplete but leaves the spinner alone. It needs a non-null
        // footer.
        if (mRvList.hasLoadMoreView(mCustomLoadMoreView.getView())) {
            mLoadMoreEnabled = true;
        }
        mCustomLoadMoreView.hide();
    }


    //停止加载更多
    public void loadMoreComplete() {
        mCustomLoadMoreView.hide();
        // Stopping the scroll ends the current fling, so it delivers no further onScrolled events.
        mRvList.stopScroll();
    }


    //加载数据完成没有更多
    public void hasNoMore() {
        // The footer stays attached and shows its end state while only the flag is cleared.
        // Because the footer is still attached, refreshComplete or loadMoreReLoad can turn
        // load-more back on.
        mLoadMoreEnabled = false;
        mCustomLoadMoreView.showEnd();
    }


    /**
     * 设置刷新可用
     */
    public void setRefreshEnabled(final boolean refreshEnabled) {
        // setEnabled on the layout blocks the pull gesture itself, and a running spinner is
        // stopped when refresh is disabled.
        if (mRefreshEnabled == refreshEnabled) return;

        setEnabled(refreshEnabled);
        if (!refreshEnabled) {
            setRefreshing(false);
        }
        this.mRefreshEnabled = refreshEnabled;
    }


    /**
     * 设置加载更多可用
     */
    public void setLoadMoreEnabled(final boolean enable) {
        //状态没有改变。
        if (mLoadMoreEnabled == enable) {
            return;
        }

        // Unlike hasNoMore, this call adds or removes the footer together with the flag. It needs
        // a non-null footer.
        if (!enable) { //If you do not allow to load more
            mRvList.removeFooterView(mCustomLoadMoreView.getView());
        } else { //If you allow to load more
            mRvList.addFooterView(mCustomLoadMoreView.getView());
        }
        this.mLoadMoreEnabled = enable;
    }


    //滚动到顶部
    public void scrollToTop() {
        mRvList.scrollToPosition(0);
    }


    //滚动到底部
    public void scrollToBottom(RecyclerView.Adapter adapter) {
        // The target is the given adapter's count minus one; with 10 items it scrolls to position
        // 9.
        mRvList.scrollToPosition(adapter.getItemCount() - 1);
    }


    /**
     * 设置动画
     */
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        // A null animator is ignored, so the current animator stays in place.
        if (animator != null) {
            mRvList.setItemAnimator(animator);
        }
    }


    /**
     * 设置item点击监听
     */
    public void setOnItemClickListener(final BaseRecyclerView.OnItemClickListener onItemClickListener) {
        if (onItemClickListener != null) {
            mRvList.setOnItemClickListener(onItemClickListener);
        }
    }


    /**
     * 设置item长按监听
     */
    public void setOnItemLongClickListener(final BaseRecyclerView.OnItemLongClickListener onItemLongClickListener) {
        if (onItemLongClickListener != null) {
            mRvList.setOnItemLongClickListener(onItemLongClickListener);
        }
    }


    /**
     * 设置空视图
     */
    public void setEmptyView(View emptyView) {
        // Uses false for isKeepShowHeadOrFooter; the two-argument overload lets the caller choose.
        mRvList.setEmptyView(emptyView, false);
    }


    /**
     * 获取空视图
     */
    public View getEmptyView() {
        return mRvList.getEmptyView();
    }


    /**
     * 添加头部视图
     */
    public void addHeaderView(View view, boolean isScrollTo) {
        mRvList.addHeaderView(view, isScrollTo);
    }


    /**
     * 添加尾部视图
     */
    public void addFooterView(View view, boolean isScrollTo) {
        mRvList.addFooterView(view, isScrollTo);
    }


    /**
     * 添加头部视图
     */
    public void addHeaderView(View view) {
        // Same as the two-argument form without scrolling to the added view.
        mRvList.addHeaderView(view, false);
    }


    /**
     * 添加尾部视图
     */
    public void addFooterView(View view) {
        // Same as the two-argument form without scrolling to the added view.
        mRvList.addFooterView(view, false);
    }


    /**
     * 删除尾部视图
     */
    public boolean removeFooterView(View footerView) {
        return mRvList.removeFooterView(footerView);
    }


    /**
     * 删除头部视图
     */
    public boolean removeHeaderView(View headerView) {
        return mRvList.removeHeaderView(headerView);
    }


    /**
     * 获取列表
     */
    public BaseRecyclerView getRecyclerView() {
        return mRvList;
    }


    /**
     * 设置空视图
     */
    public void setEmptyView(View emptyView, boolean isKeepShowHeadOrFooter) {
        mRvList.setEmptyView(emptyView, isKeepShowHeadOrFooter);
    }


    /**
     * 加载更多和刷新监听回调
     */
    public interface OnRefreshLoadMoreListener {
        /**
         * Each callback is posted 500 ms after its trigger. The host is expected to end the
         * refresh with refreshComplete or complete.
         */
        void onRefresh();

        /**
         * The host is expected to end this with loadMoreComplete, or with hasNoMore when no data
         * remains.
         */
        void onLoadMore();
    }

}
