package com.hz.wzsdk.ui.ui.fragments.assets;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.lanmelor.ApiService2;
import com.lanmelor.RequestParams;
import com.lanmelor.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收支明细 of one asset, cash (type 0, INCOME_DETAIL_CASH) or gold (type 1, INCOME_DETAIL_GOLD):
 * the balance, then the income and the spending of it in two tabs, 20 entries a page.
 */
public class AssetsRecordFragment extends BaseCoreFragment {
    private static final String KEY_TYPE = "type";
    private static final int PAGE_SIZE = 20;
    private static final String[] TABS = {"收入", "支出"};

    private final CustomRecyclerView[] lists = new CustomRecyclerView[TABS.length];
    private final RecordAdapter[] adapters = new RecordAdapter[TABS.length];
    private final int[] pages = {1, 1};
    private int type;

    public static AssetsRecordFragment newInstance(int type) {
        AssetsRecordFragment fragment = new AssetsRecordFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /** One page of a ledger: each entry's title, time and signed amount. */
    public static class FundListBean {
        private List<FundBean> list;

        public List<FundBean> getList() {
            return list;
        }

        public static class FundBean {
            private String title;
            private String showAmount;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public String getShowAmount() {
                return showAmount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }

    private static class RecordAdapter extends RVAdapter<FundListBean.FundBean> {
        RecordAdapter() {
            super(R.layout.layout_assets_record_item);
        }

        @Override
        public void convert(ViewHolder holder, FundListBean.FundBean item, int position) {
            holder.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, item.getCreateTime())
                    .setText(R.id.tv_amount, item.getShowAmount());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assets_record;
    }

    @Override
    public void initView() {
        type = getArguments() == null ? 0 : getArguments().getInt(KEY_TYPE);
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle(type == 0 ? "现金明细" : "金币明细");
        toolBar.setOnBackClickListener(v -> pop());
        findViewById(R.id.iv_play_rule).setVisibility(View.GONE);
        for (int i = 0; i < TABS.length; i++) {
            final int tab = i;
            adapters[i] = new RecordAdapter();
            lists[i] = new CustomRecyclerView(getContext(), null);
            lists[i].setLayoutManager(new LinearLayoutManager(getContext()));
            lists[i].setAdapter(adapters[i]);
            lists[i].setRefreshEnabled(true);
            lists[i].setLoadMoreEnabled(true);
            lists[i].setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh() {
                    pages[tab] = 1;
                    load(tab);
                }

                @Override
                public void onLoadMore() {
                    pages[tab]++;
                    load(tab);
                }
            });
        }
        NoScrollViewPager pager = findViewById(R.id.nsv_assets_record);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return lists.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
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
        ((SlidingTabLayout) findViewById(R.id.tab_layout)).setViewPager(pager);
    }

    @Override
    public void initData() {
        MineInfo info = UserManager.getInstance().getMineInfo();
        ((TextView) findViewById(R.id.tv_amount)).setText(info == null ? "0"
                : type == 0 ? info.getShowAmount() : info.getShowGold());
        for (int i = 0; i < TABS.length; i++) {
            load(i);
        }
    }

    private void load(final int tab) {
        Map<String, Object> params = new HashMap<>();
        params.put("fundType", type);
        params.put("direction", tab);
        params.put("pageNum", pages[tab]);
        params.put("pageSize", PAGE_SIZE);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).getFundList(RequestParams.build(params)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        FundListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(FundListBean.class);
                        if (bean == null) {
                            onFail(resultBean.getMsg());
                            return;
                        }
                        show(tab, bean.getList());
                    }

                    @Override
                    public void onFail(String message) {
                        lists[tab].refreshComplete();
                        if (pages[tab] > 1) {
                            pages[tab]--;
                            lists[tab].loadMoreComplete();
                        }
                    }
                });
    }

    private void show(int tab, List<FundListBean.FundBean> list) {
        CustomRecyclerView recycler = lists[tab];
        recycler.refreshComplete();
        boolean empty = list == null || list.isEmpty();
        if (pages[tab] == 1) {
            recycler.loadMoreReLoad();
            adapters[tab].replaceAll(empty ? new java.util.ArrayList<>() : list);
        } else if (!empty) {
            adapters[tab].addAll(list);
            recycler.loadMoreComplete();
        }
        if (empty || list.size() < PAGE_SIZE) {
            recycler.hasNoMore();
        }
    }
}
