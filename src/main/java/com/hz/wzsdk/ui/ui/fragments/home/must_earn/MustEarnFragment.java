package com.hz.wzsdk.ui.ui.fragments.home.must_earn;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.entity.assets.Tag;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.home.HomeRecAppTaskBean;
import com.hz.wzsdk.ui.entity.home.HomeRecAppTaskTopBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.MustEarnPresenter;
import com.lanmelor.MustEarnView;

import java.util.ArrayList;
import java.util.List;

/**
 * 必赚: the top must-earn apps, then one section per app category with its first apps and a
 * "more" link (HOME_MUST_EARN_MORE "categoryId-categoryName"). A tap on an app opens its detail.
 */
public class MustEarnFragment extends BaseCoreFragment implements MustEarnView {
    @FieldMarker
    private MustEarnPresenter mPresenter;

    private LinearLayout topLayout;
    private CustomRecyclerView categoryList;
    private RVAdapter<HomeRecAppTaskBean.CategoryBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_must_earn;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("必赚");
        toolBar.setOnBackClickListener(v -> pop());
        topLayout = findViewById(R.id.ll_top);
        categoryList = findViewById(R.id.crv_must_earn);
        categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RVAdapter<HomeRecAppTaskBean.CategoryBean>(R.layout.layout_must_earn_category) {
            @Override
            public void convert(ViewHolder holder, HomeRecAppTaskBean.CategoryBean item, int position) {
                holder.setText(R.id.tv_category_name, item.getCategoryName());
                holder.getView(R.id.tv_more).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(),
                        "HOME_MUST_EARN_MORE", item.getCategoryId() + "-" + item.getCategoryName()));
                fillApps((LinearLayout) holder.getView(R.id.ll_apps), item.getAppList());
            }
        };
        categoryList.setAdapter(adapter);
        categoryList.setRefreshEnabled(true);
        categoryList.setLoadMoreEnabled(false);
    }

    @Override
    public void initData() {
        showLoading();
        mPresenter.loadMustEarnTopList();
        mPresenter.loadMustEarnList();
    }

    @Override
    public void initListener() {
        categoryList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadMustEarnTopList();
                mPresenter.loadMustEarnList();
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
    public void getMustEarnList(HomeRecAppTaskBean bean) {
        hideLoading();
        categoryList.refreshComplete();
        if (bean == null || bean.getList() == null) {
            if (adapter.getDataSize() == 0) {
                showErrorView(true);
            }
            return;
        }
        adapter.replaceAll(bean.getList());
    }

    @Override
    public void getMustEarnTopList(HomeRecAppTaskTopBean bean) {
        fillApps(topLayout, bean == null ? null : bean.getList());
    }

    private void fillApps(LinearLayout container, List<ProductBean> apps) {
        container.removeAllViews();
        if (apps == null) {
            return;
        }
        for (ProductBean app : apps) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.layout_recycler_must_earn_item, container, false);
            bindApp(row, app);
            container.addView(row);
        }
    }

    /** One app row of the must-earn lists: icon, name, tags, download button; a tap opens the detail. */
    static void bindApp(View row, ProductBean app) {
        GlideUtils.with(row.getContext(), app.getAppIcon(), (ImageView) row.findViewById(R.id.riv_app_icon), 8);
        ((TextView) row.findViewById(R.id.tv_app_name)).setText(app.getAppName());
        ((TextView) row.findViewById(R.id.ctv_hot)).setText(app.getTotalShowRewardAmount());
        List<String> tags = new ArrayList<>();
        if (app.getTags() != null) {
            for (Tag tag : app.getTags()) {
                tags.add(tag.getName());
            }
        }
        ((TagListView) row.findViewById(R.id.tlv_tags)).setData(tags);
        ((AppDownloadButton) row.findViewById(R.id.adbtn_download)).bindAppInfo(app.getAppId(), app.getPackageName(), 0,
                app.getAppName(), app.getAppIcon(), app.getAppDownUrl(), 0);
        row.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(v.getContext(), "PRODUCT_DETAIL", String.valueOf(app.getAppId())));
    }
}
