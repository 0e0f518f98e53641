package com.hz.wzsdk.ui.ui.fragments.kefu;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.kefu.FeedbackRecordListBean;
import com.lanmelor.FeedbackRecordPresenter;
import com.lanmelor.FeedbackView;
import com.lanmelor.FieldMarker;

/**
 * 反馈记录: the user's feedback, newest first, each with the service's reply once it came.
 */
public class FeedbackRecordFragment extends BaseCoreFragment implements FeedbackView {
    @FieldMarker
    private FeedbackRecordPresenter mPresenter;

    private CustomRecyclerView recordList;
    private View loadingLayout;
    private RVAdapter<FeedbackRecordListBean.FeedbackRecordBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback_record;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("反馈记录");
        toolBar.setOnBackClickListener(v -> pop());
        loadingLayout = findViewById(R.id.fl_loading);
        recordList = findViewById(R.id.crv_feed);
        recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RVAdapter<FeedbackRecordListBean.FeedbackRecordBean>(R.layout.layout_feedback_record_item) {
            @Override
            public void convert(ViewHolder holder, FeedbackRecordListBean.FeedbackRecordBean item, int position) {
                holder.setText(R.id.tv_content, item.getContent())
                        .setText(R.id.tv_time, item.getCreateTime())
                        .setText(R.id.tv_reply, TextUtils.isEmpty(item.getReply()) ? "等待客服回复" : "客服回复：" + item.getReply());
            }
        };
        recordList.setAdapter(adapter);
        recordList.setRefreshEnabled(true);
        recordList.setLoadMoreEnabled(false);
    }

    @Override
    public void initData() {
        showLoading(loadingLayout);
        mPresenter.loadFeedbackRecords();
    }

    @Override
    public void initListener() {
        recordList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadFeedbackRecords();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void onBtnRefreshClick() {
        initData();
    }

    @Override
    public void getFeedbackRecordResult(FeedbackRecordListBean bean) {
        hideLoading(loadingLayout);
        recordList.refreshComplete();
        if (bean == null) {
            showErrorView(true);
            return;
        }
        if (bean.getList() == null || bean.getList().isEmpty()) {
            adapter.clear();
            showEmptyView("暂无反馈记录", null);
            return;
        }
        hideEmptyView();
        adapter.replaceAll(bean.getList());
    }

    @Override
    public void onError(String msg) {
        hideLoading(loadingLayout);
        recordList.refreshComplete();
        showErrorView(true);
    }
}
