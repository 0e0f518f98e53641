package com.hz.wzsdk.ui.ui.fragments.home.must_earn;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.home.HomeRecAppTaskBean;
import com.hz.wzsdk.ui.entity.home.HomeRecAppTaskTopBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.MustEarnPresenter;
import com.lanmelor.MustEarnView;

/**
 * 必赚更多: every app of one must-earn category (its id and name come from the route), 20 a page.
 */
public class MustEarnMoreFragment extends BaseCoreFragment implements MustEarnView {
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_CATEGORY_NAME = "categoryName";
    private static final int PAGE_SIZE = 20;

    @FieldMarker
    private MustEarnPresenter mPresenter;

    private CustomRecyclerView appList;
    private RVAdapter<ProductBean> adapter;
    private String categoryId;
    private int page = 1;

    public static MustEarnMoreFragment newInstance(String categoryId, String categoryName) {
        MustEarnMoreFragment fragment = new MustEarnMoreFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CATEGORY_ID, categoryId);
        args.putString(KEY_CATEGORY_NAME, categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_must_earn;
    }

    @Override
    public void initView() {
        categoryId = getArguments().getString(KEY_CATEGORY_ID);
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle(getArguments().getString(KEY_CATEGORY_NAME));
        toolBar.setOnBackClickListener(v -> pop());
        appList = findViewById(R.id.crv_must_earn);
        appList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RVAdapter<ProductBean>(R.layout.layout_recycler_must_earn_item) {
            @Override
            public void convert(ViewHolder holder, ProductBean item, int position) {
                MustEarnFragment.bindApp(holder.itemView, item);
            }
        };
        appList.setAdapter(adapter);
        appList.setRefreshEnabled(true);
        appList.setLoadMoreEnabled(true);
    }

    @Override
    public void initData() {
        showLoading();
        mPresenter.loadCategoryList(categoryId, PAGE_SIZE, page);
    }

    @Override
    public void initListener() {
        appList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.loadCategoryList(categoryId, PAGE_SIZE, page);
            }

            @Override
            public void onLoadMore() {
                page++;
                mPresenter.loadCategoryList(categoryId, PAGE_SIZE, page);
            }
        });
    }

    @Override
    public void onBtnRefreshClick() {
        page = 1;
        initData();
    }

    /** Not asked by this page (the category pages come through getMustEarnTopList). */
    @Override
    public void getMustEarnList(HomeRecAppTaskBean bean) {
        hideLoading();
        appList.refreshComplete();
        appList.loadMoreComplete();
    }

    @Override
    public void getMustEarnTopList(HomeRecAppTaskTopBean bean) {
        hideLoading();
        appList.refreshComplete();
        boolean empty = bean == null || bean.getList() == null || bean.getList().isEmpty();
        if (page == 1) {
            appList.loadMoreReLoad();
            if (bean == null) {
                showErrorView(true);
                return;
            }
            adapter.replaceAll(bean.getList());
            if (empty) {
                showEmptyView();
            }
        } else if (empty) {
            page--;
            appList.hasNoMore();
        } else {
            adapter.addAll(bean.getList());
            appList.loadMoreComplete();
        }
    }
}
