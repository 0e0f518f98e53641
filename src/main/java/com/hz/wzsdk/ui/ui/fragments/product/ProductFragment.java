package com.hz.wzsdk.ui.ui.fragments.product;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.entity.assets.Tag;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.ApiService2;
import com.lanmelor.RequestBodies;
import com.lanmelor.RiskControlManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 应用/游戏 list: the apps (route index 0) or games (1) with tasks, as the whole list and the hot
 * list (second index 1) in two tabs, 20 a page, without the ones the risk settings block.
 */
public class ProductFragment extends MainHeaderFragment {
    private static final int PAGE_SIZE = 20;
    private static final String[] TABS = {"全部", "热门"};

    private final CustomRecyclerView[] lists = new CustomRecyclerView[TABS.length];
    private final List<RVAdapter<ProductBean>> adapters = new ArrayList<>();
    private final int[] pages = {1, 1};
    /** The server's appType: 1 games, 2 apps. */
    private int appType;

    /** One page of apps. */
    public static class ProductListBean {
        private List<ProductBean> list;

        public List<ProductBean> getList() {
            return list;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_product_child;
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle args = getArguments();
        int[] indexs = args == null ? null : args.getIntArray("indexs");
        appType = indexs != null && indexs.length > 0 && indexs[0] == 1 ? 1 : 2;
        int tab = indexs != null && indexs.length > 1 && indexs[1] == 1 ? 1 : 0;
        findChildViewById(R.id.gv_product).setVisibility(View.GONE);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            RVAdapter<ProductBean> adapter = new RVAdapter<ProductBean>(R.layout.layout_product_list_item) {
                @Override
                public void convert(ViewHolder holder, ProductBean item, int position) {
                    bindProduct(holder, item);
                }
            };
            adapter.setOnItemClickListener((itemView, item, position) -> QuickManager.INSTANCE.startWithAndroid(getActivity(),
                    "PRODUCT_DETAIL", String.valueOf(item.getAppId())));
            adapters.add(adapter);
            lists[i] = new CustomRecyclerView(getContext(), null);
            lists[i].setLayoutManager(new LinearLayoutManager(getContext()));
            lists[i].setAdapter(adapter);
            lists[i].setRefreshEnabled(true);
            lists[i].setLoadMoreEnabled(true);
            lists[i].setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh() {
                    pages[index] = 1;
                    load(index);
                }

                @Override
                public void onLoadMore() {
                    pages[index]++;
                    load(index);
                }
            });
        }
        NoScrollViewPager pager = findChildViewById(R.id.nsv_product_child);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return lists.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(lists[position]);
                return lists[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        SwitchButton switchButton = findChildViewById(R.id.sbtn_tab);
        switchButton.setViewPager(pager);
        switchButton.updateText(TABS);
        pager.setCurrentItem(tab, false);
        switchButton.setCurrentItem(tab);
    }

    @Override
    public void initData() {
        showLoading();
        for (int i = 0; i < TABS.length; i++) {
            load(i);
        }
    }

    @Override
    public void onBtnRefreshClick() {
        pages[0] = pages[1] = 1;
        initData();
    }

    private void load(final int tab) {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", appType);
        params.put("pageNum", pages[tab]);
        params.put("pageSize", PAGE_SIZE);
        ApiService2 api = HttpClient.INSTANCE.getService(ApiService2.class);
        HttpClient.INSTANCE.execute(tab == 0 ? api.getAppListV3(RequestBodies.fromMap(params)) : api.getHotList(RequestBodies.fromMap(params)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        ProductListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(ProductListBean.class);
                        if (bean == null) {
                            onFail(resultBean.getMsg());
                            return;
                        }
                        show(tab, bean.getList());
                    }

                    @Override
                    public void onFail(String message) {
                        hideLoading();
                        lists[tab].refreshComplete();
                        if (pages[tab] > 1) {
                            pages[tab]--;
                            lists[tab].loadMoreComplete();
                        } else if (adapters.get(tab).getDataSize() == 0) {
                            showErrorView(true);
                        }
                    }
                });
    }

    private void show(int tab, List<ProductBean> list) {
        hideLoading();
        List<ProductBean> shown = list == null ? new ArrayList<>() : new ArrayList<>(list);
        Iterator<ProductBean> it = shown.iterator();
        while (it.hasNext()) {
            if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(it.next().getAppId()))) {
                it.remove();
            }
        }
        CustomRecyclerView recycler = lists[tab];
        recycler.refreshComplete();
        if (pages[tab] == 1) {
            recycler.loadMoreReLoad();
            adapters.get(tab).replaceAll(shown);
        } else {
            adapters.get(tab).addAll(shown);
            recycler.loadMoreComplete();
        }
        if (list == null || list.size() < PAGE_SIZE) {
            recycler.hasNoMore();
        }
    }

    /** One app row (layout_product_list_item): icon, name, brief, tags, total reward, download. */
    public static void bindProduct(RVAdapter.ViewHolder holder, ProductBean item) {
        GlideUtils.with(holder.itemView.getContext(), item.getAppIcon(), (ImageView) holder.getView(R.id.riv_app_icon), 8);
        holder.setText(R.id.tv_app_name, item.getAppName())
                .setText(R.id.tv_brief, item.getAppBrif())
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
}
