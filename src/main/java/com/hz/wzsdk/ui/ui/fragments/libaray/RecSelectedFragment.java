package com.hz.wzsdk.ui.ui.fragments.libaray;

import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.entity.assets.Tag;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.recommend.RecListBean;
import com.lanmelor.ApiService2;
import com.lanmelor.RequestBodies;
import com.lanmelor.RiskControlManager;
import com.hz.wzsdk.common.http.HttpClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

/**
 * 精选推荐: the whole recommended list of the home page (CULLING_RECOMMEND_LIST), 20 apps a page,
 * without the apps the risk settings block. A tap opens the app's detail.
 */
public class RecSelectedFragment extends BaseRcvPagingFragment<RecListBean.RecBean> {
    private static final int PAGE_SIZE = 20;

    public static RecSelectedFragment newInstance() {
        return new RecSelectedFragment();
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public void initAdapter() {
        mAdapter = new RVAdapter<RecListBean.RecBean>(R.layout.layout_library_list_item) {
            @Override
            public void convert(ViewHolder holder, RecListBean.RecBean item, int position) {
                bindApp(holder, item);
            }
        };
        mAdapter.setOnItemClickListener((itemView, item, position) -> openApp(item));
    }

    @Override
    public void initLayoutManager() {
        defaultLibLayoutManager();
    }

    @Override
    public void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", 0);
        params.put("pageNum", page);
        params.put("pageSize", PAGE_SIZE);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).getRecList(RequestBodies.fromMap(params)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        RecListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(RecListBean.class);
                        if (bean == null) {
                            onFail(resultBean.getMsg());
                            return;
                        }
                        List<RecListBean.RecBean> list = bean.getList() == null ? new ArrayList<>() : new ArrayList<>(bean.getList());
                        Iterator<RecListBean.RecBean> it = list.iterator();
                        while (it.hasNext()) {
                            if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(it.next().getAppId()))) {
                                it.remove();
                            }
                        }
                        showPage(list, bean.getList() == null || bean.getList().size() < PAGE_SIZE);
                    }

                    @Override
                    public void onFail(String message) {
                        mRecycle.refreshComplete();
                        if (page > 1) {
                            page--;
                            mRecycle.loadMoreComplete();
                        } else {
                            RecSelectedFragment.this.onError(message);
                        }
                    }
                });
    }

    /** Shows a loaded page (the first one replaces the list); lastPage stops loading more. */
    protected void showPage(List<? extends RecListBean.RecBean> list, boolean lastPage) {
        hideLoadEtcView();
        mRecycle.refreshComplete();
        if (page == 1) {
            mRecycle.loadMoreReLoad();
            mAdapter.replaceAll(new ArrayList<>(list));
            if (list.isEmpty()) {
                showEmptyView();
            }
        } else {
            mAdapter.addAll(new ArrayList<>(list));
            mRecycle.loadMoreComplete();
        }
        if (lastPage) {
            mRecycle.hasNoMore();
        }
    }

    /** One app of the library lists: icon, name, brief, tags, total reward and download button. */
    static void bindApp(RVAdapter.ViewHolder holder, ProductBean item) {
        GlideUtils.with(holder.itemView.getContext(), item.getAppIcon(), (ImageView) holder.getView(R.id.riv_app_icon), 8);
        holder.setText(R.id.ctv_app_name, item.getAppName())
                .setText(R.id.ctv_brief, item.getAppBrif())
                .setText(R.id.tv_total_reward, item.getTotalShowRewardAmount());
        List<String> tags = new ArrayList<>();
        if (item.getTags() != null) {
            for (Tag tag : item.getTags()) {
                tags.add(tag.getName());
            }
        }
        ((TagListView) holder.getView(R.id.rcv_tags)).setData(tags);
        ((AppDownloadButton) holder.getView(R.id.ad_btn_down)).bindAppInfo(item.getAppId(), item.getPackageName(), 0,
                item.getAppName(), item.getAppIcon(), item.getAppDownUrl(), 0);
    }

    void openApp(ProductBean item) {
        QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_DETAIL", String.valueOf(item.getAppId()));
    }
}
