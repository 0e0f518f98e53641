package com.hz.wzsdk.ui.ui.fragments.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.lanmelor.DynamicListPresenter;
import com.lanmelor.DynamicView;
import com.lanmelor.FieldMarker;

/**
 * 产品动态: who earned what with one app (the app id is the route's params), 20 a page:
 * "恭喜 user(ID) content amount".
 */
public class ProductDynamicFragment extends BaseCoreFragment implements DynamicView {
    private static final int PAGE_SIZE = 20;

    @FieldMarker
    private DynamicListPresenter mPresenter;

    private CustomRecyclerView dynamicList;
    private View emptyLayout;
    private RVAdapter<DiscoverDynamicRankBean.RankListBean> adapter;
    private int appId;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_dynamic;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.ctb_product_dynamic);
        toolBar.setTitle("产品动态");
        toolBar.setOnBackClickListener(v -> pop());
        emptyLayout = findViewById(R.id.rl_empty);
        emptyLayout.setVisibility(View.GONE);
        dynamicList = findViewById(R.id.crv_dynamic);
        dynamicList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RVAdapter<DiscoverDynamicRankBean.RankListBean>(R.layout.layout_product_dynamic_item) {
            @Override
            public void convert(ViewHolder holder, DiscoverDynamicRankBean.RankListBean item, int position) {
                holder.setText(R.id.tv_gongxi, "恭喜 " + item.getUserName() + "(ID:" + item.getUserId() + ")");
                MultipleTextView dynamic = holder.getView(R.id.tv_dynamic);
                dynamic.setContentText(item.getContent() + " " + (item.getCurrencyType() == 2 ? item.getShowAmount() + "元" : item.getShowGold() + "金币"));
                holder.setText(R.id.tv_time, "");
            }
        };
        dynamicList.setAdapter(adapter);
        dynamicList.setRefreshEnabled(true);
        dynamicList.setLoadMoreEnabled(true);
        Bundle args = getArguments();
        String params = args == null ? null : args.getString("params");
        appId = TextUtils.isDigitsOnly(params == null ? "" : params) && !TextUtils.isEmpty(params) ? Integer.parseInt(params) : 0;
    }

    @Override
    public void initData() {
        showLoading();
        mPresenter.loadDynamicList(appId, page, PAGE_SIZE);
    }

    @Override
    public void initListener() {
        dynamicList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.loadDynamicList(appId, page, PAGE_SIZE);
            }

            @Override
            public void onLoadMore() {
                page++;
                mPresenter.loadDynamicList(appId, page, PAGE_SIZE);
            }
        });
    }

    @Override
    public void onDynamicResult(DiscoverDynamicRankBean bean, boolean failed) {
        hideLoading();
        dynamicList.refreshComplete();
        boolean empty = failed || bean == null || bean.getList() == null || bean.getList().isEmpty();
        if (page == 1) {
            dynamicList.loadMoreReLoad();
            adapter.replaceAll(empty ? new java.util.ArrayList<>() : bean.getList());
            emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        } else if (empty) {
            page--;
            dynamicList.hasNoMore();
        } else {
            adapter.addAll(bean.getList());
            dynamicList.loadMoreComplete();
        }
    }
}
