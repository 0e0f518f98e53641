package com.hz.wzsdk.ui.ui.fragments.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.play.PlayListBean;
import com.hz.wzsdk.ui.entity.ranks.RichBaseRankListBean;
import com.hz.wzsdk.ui.ui.adapter.rank.RichRankAdapter;
import com.hz.wzsdk.ui.ui.fragments.home.culling.CullingFragment;
import com.hz.wzsdk.ui.ui.fragments.home.introduction.IntroductionFragment;
import com.hz.wzsdk.ui.ui.fragments.product.ProductFragment;
import com.hz.wzsdk.ui.ui.fragments.topic.TopicFragment;
import com.lanmelor.ApiService2;
import com.lanmelor.DynamicListPresenter;
import com.lanmelor.DynamicView;
import com.lanmelor.FieldMarker;
import com.lanmelor.PlayListPresenter;
import com.lanmelor.PlayListView;
import com.lanmelor.RequestBodies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页: the earn home's tabs: 在玩 (0; apps being played: all 0, apps 1, games 2), 精选 (1, the
 * curated feed), 发现 (2; the users' latest earnings 0, the rich list 1), 专题 (3) and 玩法介绍 (4).
 * The route's index path picks the tab and the page inside it; a page reached again gets the new
 * path through onNewBundle.
 */
public class HomeFragment extends BaseCoreFragment {
    private static final String[] TABS = {"在玩", "精选", "发现", "专题", "玩法介绍"};

    private NoScrollViewPager pager;
    private SlidingTabLayout tabLayout;
    /** A path handed on (onNewBundle) before the tabs were built: the main page's start route. */
    private int[] pendingPath;
    private final List<BaseCoreFragment> pages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_tip).setVisibility(View.GONE);
        findViewById(R.id.rl_guide_introduction).setVisibility(View.GONE);
        findViewById(R.id.lav_anim).setVisibility(View.GONE);
        pages.add(new PlayPage());
        pages.add(new CullingFragment());
        pages.add(new DiscoverPage());
        pages.add(TopicFragment.newInstance());
        pages.add(IntroductionFragment.newInstance());
        pager = findViewById(R.id.nsv_home);
        pager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), pages, TABS));
        pager.setOffscreenPageLimit(pages.size());
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setViewPager(pager);
        showPath(pendingPath != null ? pendingPath : getArguments() == null ? null : getArguments().getIntArray("indexs"));
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        if (pager != null && args != null) {
            showPath(args.getIntArray("indexs"));
        } else if (args != null) {
            pendingPath = args.getIntArray("indexs");
        }
    }

    /** Shows tab path[0] (精选 without one) and hands the rest of the path to that page. */
    private void showPath(int[] path) {
        int tab = path != null && path.length > 0 && path[0] >= 0 && path[0] < pages.size() ? path[0] : 1;
        int sub = path != null && path.length > 1 ? path[1] : 0;
        BaseCoreFragment page = pages.get(tab);
        if (page instanceof PlayPage) {
            ((PlayPage) page).select(sub);
        } else if (page instanceof DiscoverPage) {
            ((DiscoverPage) page).select(sub);
        }
        pager.setCurrentItem(tab, false);
        tabLayout.setCurrentTab(tab);
    }

    /**
     * Fills a page of layout_home_play_page / layout_home_discover_page: one plain list per title,
     * switched by the button.
     */
    private static ViewPager bindSwitchPages(BaseCoreFragment page, String[] titles, RecyclerView[] lists, int selected,
                                             SwitchButton.OnSwitchListener listener) {
        NoScrollViewPager listPager = page.findViewById(R.id.nsv_lists);
        listPager.setAdapter(new PagerAdapter() {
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
        SwitchButton switchButton = page.findViewById(R.id.sbtn_tab);
        switchButton.setViewPager(listPager);
        switchButton.updateText(titles);
        switchButton.setOnSwitchListener(listener);
        listPager.setCurrentItem(selected, false);
        switchButton.setCurrentItem(selected);
        return listPager;
    }

    private static RecyclerView newList(BaseCoreFragment page, RVAdapter<?> adapter) {
        RecyclerView list = new RecyclerView(page.getContext());
        list.setLayoutManager(new LinearLayoutManager(page.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    /** 在玩: the apps the user is playing, all / apps / games. */
    public static class PlayPage extends BaseCoreFragment {
        private static final String[] FILTERS = {"全部", "应用", "游戏"};
        /** The server's appType of each filter: 0 all, 2 apps, 1 games. */
        private static final int[] APP_TYPES = {0, 2, 1};

        /** One presenter a filter, so that each answer fills the list that asked for it. */
        private final PlayListPresenter[] presenters = new PlayListPresenter[FILTERS.length];

        private final RecyclerView[] lists = new RecyclerView[FILTERS.length];
        private final List<RVAdapter<PlayListBean.PlayBean>> adapters = new ArrayList<>();
        private ViewPager listPager;
        private int filter;

        void select(int sub) {
            filter = sub >= 0 && sub < FILTERS.length ? sub : 0;
            if (listPager != null) {
                listPager.setCurrentItem(filter, false);
                load();
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_home_play_page;
        }

        @Override
        public void initView() {
            for (int i = 0; i < FILTERS.length; i++) {
                RVAdapter<PlayListBean.PlayBean> adapter = new RVAdapter<PlayListBean.PlayBean>(R.layout.layout_product_list_item) {
                    @Override
                    public void convert(ViewHolder holder, PlayListBean.PlayBean item, int position) {
                        ProductFragment.bindProduct(holder, item);
                    }
                };
                adapter.setOnItemClickListener((itemView, item, position) -> QuickManager.INSTANCE.startWithAndroid(getActivity(),
                        "PRODUCT_DETAIL", String.valueOf(item.getAppId())));
                adapters.add(adapter);
                lists[i] = newList(this, adapter);
                int tab = i;
                presenters[i] = new PlayListPresenter();
                presenters[i].attachView((PlayListView) playList -> onPlayResult(tab, playList));
            }
            listPager = bindSwitchPages(this, FILTERS, lists, filter, (v, position) -> {
                filter = position;
                load();
            });
        }

        @Override
        public void initData() {
            load();
        }

        private void load() {
            presenters[filter].playList = null; // an empty answer shows no list, not an earlier one
            presenters[filter].loadPlayList(APP_TYPES[filter]);
        }

        private void onPlayResult(int tab, PlayListBean playList) {
            if (tab == filter) { // the tip is shared: only the shown filter's answer sets it
                TextView tip = findViewById(R.id.tv_page_tip);
                tip.setText(playList == null || TextUtils.isEmpty(playList.getRewardTip()) ? "" : playList.getRewardTip());
            }
            adapters.get(tab).replaceAll(playList == null || playList.getList() == null ? new ArrayList<>() : playList.getList());
        }

        @Override
        public void onDestroyView() {
            for (PlayListPresenter presenter : presenters) {
                presenter.detachView();
            }
            super.onDestroyView();
        }
    }

    /** 发现: the users' latest earnings and the rich list. */
    public static class DiscoverPage extends BaseCoreFragment implements DynamicView {
        private static final String[] SUBS = {"最新动态", "富豪榜"};

        @FieldMarker
        private DynamicListPresenter mPresenter;

        private RVAdapter<DiscoverDynamicRankBean.RankListBean> dynamicAdapter;
        private RichRankAdapter richAdapter;
        private ViewPager listPager;
        private int sub;

        void select(int sub) {
            this.sub = sub == 1 ? 1 : 0;
            if (listPager != null) {
                listPager.setCurrentItem(this.sub, false);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_home_discover_page;
        }

        @Override
        public void initView() {
            dynamicAdapter = new RVAdapter<DiscoverDynamicRankBean.RankListBean>(R.layout.layout_product_dynamic_item) {
                @Override
                public void convert(ViewHolder holder, DiscoverDynamicRankBean.RankListBean item, int position) {
                    holder.setText(R.id.tv_gongxi, "恭喜 " + item.getUserName() + "(ID:" + item.getUserId() + ")");
                    ((MultipleTextView) holder.getView(R.id.tv_dynamic)).setContentText(item.getContent() + " "
                            + (item.getCurrencyType() == 2 ? item.getShowAmount() + "元" : item.getShowGold() + "金币"));
                }
            };
            richAdapter = new RichRankAdapter(_mActivity);
            RecyclerView[] lists = {newList(this, dynamicAdapter), newList(this, richAdapter)};
            listPager = bindSwitchPages(this, SUBS, lists, sub, (v, position) -> sub = position);
        }

        @Override
        public void initData() {
            mPresenter.loadDynamicList(0, 1, 20);
            Map<String, Object> params = new HashMap<>();
            params.put("pageNum", 1);
            params.put("pageSize", 20);
            HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).getUserRankList(RequestBodies.fromMap(params)),
                    new CommonObserver<ResultBean>() {
                        @Override
                        public void onSuccess(ResultBean resultBean) {
                            RichBaseRankListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(RichBaseRankListBean.class);
                            if (bean != null && bean.getList() != null) {
                                richAdapter.replaceAll(bean.getList());
                            }
                        }
                    });
        }

        @Override
        public void onDynamicResult(DiscoverDynamicRankBean bean, boolean failed) {
            if (!failed && bean != null && bean.getList() != null) {
                dynamicAdapter.replaceAll(bean.getList());
            }
        }

        @Override
        public void onDestroyView() {
            richAdapter.destroyAd();
            super.onDestroyView();
        }
    }
}
