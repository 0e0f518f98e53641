package com.hz.wzsdk.ui.ui.fragments.ranks;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.ranks.CommonBaseRankListBean;
import com.hz.wzsdk.core.entity.ranks.CommonBaseRankListBean.CommonRankItemBean;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.ranks.RichBaseRankListBean;
import com.hz.wzsdk.ui.ui.adapter.rank.RankListAdapter;
import com.hz.wzsdk.ui.ui.adapter.rank.RichRankAdapter;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.ApiService2;
import com.lanmelor.FieldMarker;
import com.lanmelor.HotRankPresenter;
import com.lanmelor.HotRankView;
import com.lanmelor.ProfitRankPresenter;
import com.lanmelor.ProfitRankView;
import com.lanmelor.RequestBodies;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

/**
 * 排行榜: five boards (income 0, new 1, hot 2, rich users 3, invites 4) switched by the tab
 * button, the app boards filtered by the spinner (all 0, apps 1, games 2). The route's index path
 * is {board, filter}. Each board is one paged list whose first three entries form the podium.
 */
public class RanksFragment extends MainHeaderFragment implements ProfitRankView, HotRankView {
    private static final int PAGE_SIZE = 20;
    private static final String[] BOARDS = {"收益榜", "新品榜", "热门榜", "富豪榜", "邀请榜"};
    private static final String[] FILTERS = {"全部", "应用", "游戏"};
    /** The server's appType of each filter: 0 all, 2 apps, 1 games (1 is a game's detail, FloatDownLoadFragment). */
    private static final int[] APP_TYPES = {0, 2, 1};
    private static final int PROFIT = 0, NEW = 1, HOT = 2, RICH = 3, INVITE = 4;

    @FieldMarker
    private ProfitRankPresenter mProfitPresenter;
    @FieldMarker
    private HotRankPresenter mHotPresenter;

    private SwitchButton boardTab;
    private AppCompatSpinner filterSpinner;
    private final CustomRecyclerView[] lists = new CustomRecyclerView[BOARDS.length];
    private final RankListAdapter<?>[] adapters = new RankListAdapter<?>[BOARDS.length];
    private final int[] pages = {1, 1, 1, 1, 1};
    private int board;
    private int filter;

    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_rank;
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
        board = indexs != null && indexs.length > 0 ? Math.max(0, Math.min(indexs[0], BOARDS.length - 1)) : PROFIT;
        filter = indexs != null && indexs.length > 1 ? Math.max(0, Math.min(indexs[1], FILTERS.length - 1)) : 0;

        adapters[PROFIT] = appAdapter(R.layout.layout_rank_profit_list_item);
        adapters[NEW] = appAdapter(R.layout.layout_rank_profit_list_item);
        adapters[HOT] = appAdapter(R.layout.layout_rank_hot_list_item);
        adapters[RICH] = new RichRankAdapter(_mActivity);
        adapters[INVITE] = new RichRankAdapter(_mActivity);
        for (int i = 0; i < BOARDS.length; i++) {
            final int index = i;
            lists[i] = new CustomRecyclerView(getContext(), null);
            lists[i].setLayoutManager(new LinearLayoutManager(getContext()));
            lists[i].setAdapter(adapters[i]);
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
        NoScrollViewPager pager = findChildViewById(R.id.nsvp_play_list);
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
        pager.setOffscreenPageLimit(BOARDS.length);
        boardTab = findChildViewById(R.id.sbtn_tab);
        boardTab.setViewPager(pager);
        boardTab.updateText(BOARDS);
        filterSpinner = findChildViewById(R.id.spinner);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.layout_rank_spinner_item, FILTERS);
        spinnerAdapter.setDropDownViewResource(R.layout.layout_rank_spinner_drop_item);
        filterSpinner.setAdapter(spinnerAdapter);
        filterSpinner.setSelection(filter);
        pager.setCurrentItem(board, false);
        boardTab.setCurrentItem(board);
        filterSpinner.setVisibility(board < RICH ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        boardTab.setOnSwitchListener((v, position) -> {
            board = position;
            filterSpinner.setVisibility(board < RICH ? View.VISIBLE : View.GONE);
            if (adapters[board].getDataSize() == 0) {
                pages[board] = 1;
                load(board);
            }
        });
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == filter) {
                    return;
                }
                filter = position;
                for (int i = PROFIT; i <= HOT; i++) {
                    pages[i] = 1;
                    if (i == board) {
                        load(i);
                    } else {
                        adapters[i].clear();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void initData() {
        showLoading();
        load(board);
    }

    @Override
    public void onBtnRefreshClick() {
        pages[board] = 1;
        initData();
    }

    private void load(int index) {
        switch (index) {
            case PROFIT:
                mProfitPresenter.loadProfitRank(PAGE_SIZE, pages[index], APP_TYPES[filter], 0);
                break;
            case HOT:
                mHotPresenter.loadHotRank(PAGE_SIZE, pages[index], APP_TYPES[filter], 0);
                break;
            case NEW:
                request(index, HttpClient.INSTANCE.getService(ApiService2.class).getNewRankList(RequestBodies.fromMap(params(index))));
                break;
            case RICH:
                request(index, HttpClient.INSTANCE.getService(ApiService2.class).getUserRankList(RequestBodies.fromMap(params(index))));
                break;
            default:
                request(index, HttpClient.INSTANCE.getService(ApiService2.class).getInviteRank(RequestBodies.fromMap(params(index))));
                break;
        }
    }

    private Map<String, Object> params(int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNum", pages[index]);
        params.put("appType", APP_TYPES[filter]);
        return params;
    }

    private void request(final int index, io.reactivex.Observable<ResultBean> observable) {
        HttpClient.INSTANCE.execute(observable, new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    onFail(resultBean.getMsg());
                } else if (index == NEW) {
                    CommonBaseRankListBean bean = resultBean.getJavaBean(CommonBaseRankListBean.class);
                    show(index, bean == null ? null : bean.getList());
                } else {
                    RichBaseRankListBean bean = resultBean.getJavaBean(RichBaseRankListBean.class);
                    show(index, bean == null ? null : bean.getList());
                }
            }

            @Override
            public void onFail(String message) {
                failed(index);
            }
        });
    }

    @Override
    public void getProfitRankResult(int groupType, CommonBaseRankListBean bean, boolean isEmpty) {
        show(PROFIT, isEmpty || bean == null ? null : bean.getList());
    }

    @Override
    public void getHotRankResult(int groupType, CommonBaseRankListBean listBean, boolean empty) {
        show(HOT, empty || listBean == null ? null : listBean.getList());
    }

    @Override
    public void onError(String msg) {
        failed(board);
    }

    @SuppressWarnings("unchecked")
    private <T> void show(int index, List<T> list) {
        hideLoading();
        hideErrorView();
        CustomRecyclerView recycler = lists[index];
        RankListAdapter<?> adapter = adapters[index];
        recycler.refreshComplete();
        boolean empty = list == null || list.isEmpty();
        if (pages[index] == 1) {
            recycler.loadMoreReLoad();
            ((RankListAdapter) adapter).replaceAll(empty ? new ArrayList<>() : new ArrayList<>(list));
        } else if (!empty) {
            ((RankListAdapter) adapter).addAll(new ArrayList<>(list));
            recycler.loadMoreComplete();
        }
        if (empty || list.size() < PAGE_SIZE) {
            recycler.hasNoMore();
        }
    }

    private void failed(int index) {
        hideLoading();
        lists[index].refreshComplete();
        if (pages[index] > 1) {
            pages[index]--;
            lists[index].loadMoreComplete();
        } else if (adapters[index].getDataSize() == 0 && index == board) {
            showErrorView(true);
        }
    }

    @Override
    public void onDestroyView() {
        for (RankListAdapter<?> adapter : adapters) {
            if (adapter != null) {
                adapter.destroyAd();
                break;
            }
        }
        super.onDestroyView();
    }

    /** An app board: the podium (layout_rank_base_top) and one row per app below it. */
    private RankListAdapter<CommonRankItemBean> appAdapter(int itemLayout) {
        RankListAdapter<CommonRankItemBean> adapter = new RankListAdapter<CommonRankItemBean>(_mActivity, itemLayout, R.layout.layout_rank_base_top) {
            @Override
            public void rankTopConvert(RVAdapter.ViewHolder holder, List<CommonRankItemBean> list) {
                int[][] ids = {
                        {R.id.rl_gold, R.id.iv_gold_avatar, R.id.ctv_gold_name, R.id.mtv_gold_money, R.id.btn_gold},
                        {R.id.rl_sliver, R.id.iv_sliver_avatar, R.id.ctv_sliver_name, R.id.mtv_sliver_money, R.id.btn_sliver},
                        {R.id.rl_bronze, R.id.iv_bronze_avatar, R.id.ctv_bronze_name, R.id.mtv_bronze_money, R.id.btn_bronze}};
                for (int i = 0; i < ids.length; i++) {
                    View place = holder.getView(ids[i][0]);
                    if (i >= list.size()) {
                        place.setVisibility(View.INVISIBLE);
                        continue;
                    }
                    CommonRankItemBean item = list.get(i);
                    place.setVisibility(View.VISIBLE);
                    GlideUtils.with(getContext(), item.getAppIcon(), (ImageView) holder.getView(ids[i][1]), 8);
                    ((TextView) holder.getView(ids[i][2])).setText(item.getAppName());
                    ((MultipleTextView) holder.getView(ids[i][3])).setContentText(item.getTotalShowRewardAmount());
                    ((AppDownloadButton) holder.getView(ids[i][4])).bindAppInfo(item.getAppId(), item.getPackageName(), 0,
                            item.getAppName(), item.getAppIcon(), item.getAppDownUrl(), 0);
                    place.setOnClickListener(v -> openApp(item));
                }
            }

            @Override
            public void convert(RVAdapter.ViewHolder holder, CommonRankItemBean item, int position) {
                holder.setText(R.id.ctv_id, String.valueOf(item.getRanking()))
                        .setText(R.id.ctv_app_name, item.getAppName());
                GlideUtils.with(getContext(), item.getAppIcon(), (ImageView) holder.getView(R.id.riv_app_icon), 8);
                View money = holder.getView(R.id.ctv_money);
                if (money instanceof MultipleTextView) {
                    ((MultipleTextView) money).setContentText(item.getTotalShowRewardAmount());
                }
                View hot = holder.getView(R.id.ctv_hot);
                if (hot instanceof TextView) {
                    ((TextView) hot).setText(item.getTotalShowPlayNum());
                }
                View tags = holder.getView(R.id.rcv_tags) != null ? holder.getView(R.id.rcv_tags) : holder.getView(R.id.tlv_tags);
                if (tags instanceof TagListView) {
                    ((TagListView) tags).setData(getTagNameList(item.getTags()));
                }
                ((AppDownloadButton) holder.getView(R.id.ad_btn_down)).bindAppInfo(item.getAppId(), item.getPackageName(), 0,
                        item.getAppName(), item.getAppIcon(), item.getAppDownUrl(), 0);
            }
        };
        adapter.setOnItemClickListener((itemView, item, position) -> openApp(item));
        return adapter;
    }

    private void openApp(CommonRankItemBean item) {
        QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_DETAIL", String.valueOf(item.getAppId()));
    }
}
