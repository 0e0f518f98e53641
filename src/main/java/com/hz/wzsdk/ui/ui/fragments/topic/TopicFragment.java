/*
 * Shows the topic list in a two-column staggered grid, loaded 15 at a time on a serial background
 * task through the presenter. Results arrive in topicResult: page 1 replaces the list or shows the
 * empty view, and later pages append. The adapter mixes in ads at an interval taken from dynamic
 * config and must stay a TopicVerticalRVAdapter for onDestroy. A tap opens the topic's detail by
 * id. The id -1 is reserved for the synthetic entry that addEarnHelperEnter builds, and a tap on
 * it opens OPEN_WANJIA_GROUP instead.
 */
package com.hz.wzsdk.ui.ui.fragments.topic;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;
import com.hz.wzsdk.ui.ui.adapter.topic.TopicVerticalRVAdapter;
import com.hz.wzsdk.ui.ui.fragments.libaray.BaseRcvPagingFragment;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.Task;
import com.lanmelor.TaskExecutor2;
import com.lanmelor.TopicListPresenter;
import com.lanmelor.TopicListView;

import java.util.List;

/**
 * 专题列表
 */
public class TopicFragment extends BaseRcvPagingFragment<TopicListBean.TopicBean> implements TopicListView {

    @FieldMarker
    private TopicListPresenter mPresenter;
    public static TopicFragment newInstance() {
        return new TopicFragment();
    }

    /**
     * Appends one synthetic entry to the given list. Its id of -1 is the value the click listener
     * checks to route it away from topic detail.
     */
    private void addEarnHelperEnter(List<TopicListBean.TopicBean> dataList) {
        TopicListBean.TopicBean topicBean = new TopicListBean.TopicBean();
        topicBean.setTopicId(-1);
        topicBean.setImgPath("/icon/ic_wz_topic_earn_helper.webp");
        topicBean.setTitle("专属赚钱助手");
        topicBean.setDescription("专属赚钱小帮手");
        dataList.add(topicBean);
    }

    @Override
    public void getData() {
        //在后台线程加载专题列表
        TaskExecutor2.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... objects) {
                // Requests 15 topics for the base class's current page value.
                mPresenter.loadTopics(15, page);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initAdapter() {
        AdRVAdapter<TopicListBean.TopicBean> adapter = new TopicVerticalRVAdapter(getActivity());
        // Passes twice the configured interval, e.g. a config value of 3 becomes 6.
        adapter.setItemIntervalNum(DynamicConfigManager.getInstance().getItemIntervalNum() * 2);
        mAdapter = adapter;
    }

    @Override
    public void initLayoutManager() {
        // Two spans in a vertical grid. The decoration below sets each cell's insets from its
        // adapter position and column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adapter positions 0 and 1 get a 12dp top inset; every later item gets 16dp.
                if(parent.getChildAdapterPosition(view) <= 1){
                    outRect.top = (int) getContext().getResources().getDimension(R.dimen.dp_12);
                }else{
                    outRect.top = (int) getContext().getResources().getDimension(R.dimen.dp_16);
                }

                //判断child是左侧还是右侧
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Span index 1 is the right column; any other index is treated as the left column.
                if (lp.getSpanIndex() != 1) {
                    //左侧
                    outRect.left = (int) getContext().getResources().getDimension(R.dimen.dp_14);
                } else {
                    //右侧需设置左边距和右边距
                    outRect.left = (int) getContext().getResources().getDimension(R.dimen.dp_9);
                    // The left column gets only a 14dp left inset. The right column gets 9dp left and
                    // 14dp right.
                    outRect.right = (int) getContext().getResources().getDimension(R.dimen.dp_14);
                }
            }

        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<TopicListBean.TopicBean>() {
            @Override
            public void onItemClick(View view, TopicListBean.TopicBean data, int position) {
                // Routes the -1 entry to OPEN_WANJIA_GROUP. Every other id opens TOPIC_DETAIL with
                // the id as a string.
                if (data.getTopicId() == -1) {
                    QuickManager.INSTANCE.startWithAndroid(mContext, "OPEN_WANJIA_GROUP");
                } else {
                    QuickManager.INSTANCE.startWithAndroid(mContext, "TOPIC_DETAIL", String.valueOf(data.getTopicId()));
                }
            }
        });
    }

    @Override
    public boolean hasSpace() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cast relies on initAdapter having created a TopicVerticalRVAdapter.
        if (mAdapter != null) {
            ((TopicVerticalRVAdapter)mAdapter).destroyAd();
        }
    }

    @Override
    public void topicResult(TopicListBean topicList, boolean isCache) {
        hideLoadEtcView();
        // On page 1, any pull-to-refresh is finished and the load-more state is reset. Then a null
        // or empty result shows the empty view, and anything else replaces the list.
        if (page == 1) {
            if (isPullRefresh) {// 来自下拉刷新
                isPullRefresh = false;
                mRecycle.refreshComplete();
            }
            mRecycle.loadMoreReLoad();
            if (null == topicList || topicList.getList().size() == 0 ) {
                showEmptyView();
            } else {
                topicList.getList().size();
                mAdapter.replaceAll(topicList.getList());
            }
        } else { //加载更多
            // A cached later page ends paging. A fresh page is appended when non-null. Load-more
            // is completed even when the result is null, so the next scroll can request again.
            if (isCache) {
                mRecycle.hasNoMore();
            } else {
                if (null != topicList) {
                    topicList.getList().size();
                    mAdapter.addAll(topicList.getList());
                }
                mRecycle.loadMoreComplete();
            }
        }
    }
}
