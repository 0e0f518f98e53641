/*
 * Builds a "look around" screen of promotion sections with a tab strip that stays in step with a
 * vertical scroll view. Loading runs in two stages. getData asks the presenter for the tab list,
 * getTabSuccess stores it and requests the section data and the withdrawal node list, and
 * getDataSuccess keeps only the tabs that have data and adds one promote view per kept tab.
 * Tapping a tab scrolls to its section, and scrolling moves the selected tab, with the isClick
 * flag keeping the two from fighting. A download button either opens an installed app or starts a
 * download page, depending on the host package and the node list.
 */
package com.hz.wzsdk.nodes.common.ui.lookaround;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.common.widget.tablayout.listener.OnTabSelectListener;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.ad.AdPromoteView;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.LookAroundBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.TabBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.TabListBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.hst.HstPromoteView;
import com.hz.wzsdk.nodes.common.ui.lookaround.ktz.KtzPromoteView;
import com.hz.wzsdk.nodes.common.ui.lookaround.task.TaskPromoteView;
import com.lanmelor.AdLogger;
import com.lanmelor.DensityUtils;
import com.lanmelor.FieldMarker;
import com.lanmelor.LookAroundPresenter2;
import com.lanmelor.LookAroundView;
import com.lanmelor.JumpStatHelper;

import java.util.ArrayList;
import java.util.List;

public class LookAroundFragment extends BaseCoreFragment implements LookAroundView {
    private SwipeRefreshLayout swipeRefreshLayout;
    @FieldMarker
    private LookAroundPresenter2 mPresenter;
    private ShapeTextView mStvSearch;
    private RelativeLayout mRlDownloadApp;
    private ShapeTextView mTvDownApp;
    private ImageView mIvPlayRecently;
    private SlidingTabLayout mTabLayout;
    private NestedScrollView mNsv;
    private LinearLayout mLlScroll;
    /**
     * Cached top offsets of the section views in mLlScroll, in tab order; filled lazily on the
     * first scroll event after each data load and cleared in getDataSuccess so new sections are
     * measured again.
     */
    private List<Integer> topList = new ArrayList<>();
    private RelativeLayout mRlSchool;
    private RelativeLayout mRlRank;
    private ImageView mIvEditSort;
    /**
     * Set for 100 ms after a tab tap so the scroll listener ignores the scroll that the tap itself
     * triggers and does not pick a different tab.
     */
    private boolean isClick;
    /**
     * Every tab from the server except the first STAR_JUMP_CENTER entry, in server order;
     * getDataSuccess filters this into lastTabList.
     */
    private List<TabBean> tabList = new ArrayList<>();
    /**
     * The tabs actually shown, one per section view in mLlScroll at the same index, so a tab
     * position can be used directly as a child index and as an index here.
     */
    private List<TabBean> lastTabList = new ArrayList<>();
    private ImageView mIvBack;
    /**
     * Latest withdrawal node list; null until getNodeListSuccess runs, and read by both the
     * download click handler and updateDownloadView.
     */
    private WithdrawalNodeListBean mNodeListBean;
    private int mType;
    private static final String PARAM_TYPE = "param_type";

    /**
     * Stores the position in the support arguments under PARAM_TYPE; initView reads it back into
     * mType, defaulting to 0.
     */
    public static LookAroundFragment newInstance(int position) {
        LookAroundFragment fragment = new LookAroundFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(PARAM_TYPE, position);
        fragment.addSupportArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_look_around;
    }

    @Override
    public void initView() {
        // Must run before any view lookup that depends on the arguments; the default 0 applies
        // when no PARAM_TYPE was put.
        mType = getSupportArguments().getInt(PARAM_TYPE, 0);
        swipeRefreshLayout = findViewById(R.id.swipe);
        mIvBack = findViewById(R.id.iv_back);
        // The back arrow is only shown and wired when the SDK type is 3; otherwise it keeps its
        // layout visibility and has no listener.
        if (ContentConfig.getWz_sdk_type() == 3) {
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) {
                        return;
                    }
                    // Finishing the activity requires both a parent and a grandparent fragment,
                    // and the grandparent must be a QuickMainFragment; in any other nesting the
                    // tap does nothing.
                    if (getParentFragment() == null || getParentFragment().getParentFragment() == null) {
                        return;
                    }
                    if (getParentFragment().getParentFragment() instanceof QuickMainFragment) {
                        _mActivity.finish();
                    }
                }
            });
        }

        mStvSearch = findViewById(R.id.stv_search);
        mRlDownloadApp = findViewById(R.id.rl_download_app);
        mTvDownApp = findViewById(R.id.tv_down_app);
        mIvPlayRecently = findViewById(R.id.iv_play_recently);
        mTabLayout = findViewById(R.id.tab_layout);
        mNsv = findViewById(R.id.nsv);
        mLlScroll = findViewById(R.id.ll_scroll);
        mRlSchool = findViewById(R.id.rl_school);
        mRlRank = findViewById(R.id.rl_rank);
        mIvEditSort = findViewById(R.id.iv_edit_sort);
    }

    /**
     * Converts the margin from dp to pixels and applies it as the top margin of the section
     * container; 150 is used for the empty state and 0 when sections are shown.
     */
    private void setMarginTop(int margin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mLlScroll.getLayoutParams();
        lp.setMargins(0, ScreenUtils.dp2px(_mActivity, margin), 0, 0);
        mLlScroll.setLayoutParams(lp);
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        getData();
    }

    @Override
    public void initData() {

    }

    /**
     * Entry point for every full reload: first load, pull to refresh and a successful tab edit all
     * come through here and start again from the tab list.
     */
    public void getData() {
        showLoading(null);
        mPresenter.loadTabList();
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvEditSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog edits lastTabList, so only the tabs currently shown can be reordered.
                SortTabDialog dialog = new SortTabDialog(_mActivity, lastTabList, new SortTabDialog.OnSortListener() {
                    @Override
                    public void onSortChanged(List<TabBean> sortTabs) {
                        AdLogger.logDebug("TabBean", GsonUtils.toJson(sortTabs));
                        // Rewrites orderNum from the new list position, 1-based; three tabs become
                        // 1, 2, 3. A successful edit ends in getTabEditSuccess, which reloads
                        // everything.
                        for (int i = 0; i < sortTabs.size(); i++) {
                            sortTabs.get(i).setOrderNum(i + 1);
                        }
                        mPresenter.editTabs(1, sortTabs);
                    }
                });
                dialog.show();
            }
        });
        mRlSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_mActivity, WebViewActivity.class);
                intent.putExtra("url", ContentConfig.mBaseFinalBean.getUrlConstants().getSchoolUrl());
                intent.putExtra("showBanner", true);
                startActivity(intent);
            }
        });
        mRlRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rank page by appending fixed query parameters to the configured
                // benefit rank base URL.
                QuickManager.INSTANCE.start(_mActivity, 2, "OPEN_APP_H5",
                        ContentConfig.mBaseFinalBean.getUrlConstants().getBenefitRankUrl() + "rank?type=5&rank_type=0&isShowRank=true");
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
                // Raise the guard before scrolling so the scroll callbacks fired by scrollTo below
                // return early; the timer clears it after 100 ms.
                isClick = true;
                RxTimerUtils.get().timer(100, new RxTimerUtils.OnRxTimer() {
                    @Override
                    public void doNext(long time) {
                        isClick = false;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                try {
                    mNsv.scrollTo(0, mLlScroll.getChildAt(position).getTop());//采用sv.scrollTo(0,y)方法，y为目标view左上角的y坐标
                    // The tab strip's first child holds the tab item views, so the tapped tab's
                    // left edge is used to scroll the strip to that tab.
                    ViewGroup tabStrip = (ViewGroup) mTabLayout.getChildAt(0);
                    View item = tabStrip.getChildAt(position);
                    int itemleft = item.getLeft();
                    mTabLayout.scrollTo(itemleft, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reports the tapped tab's funcOpt; this runs outside the try block, so an invalid
                // position would throw here.
                JumpStatHelper.getInstance().reportJump(0, 0, "", "", 1, lastTabList.get(position).getFuncOpt(), 0);
            }
        });

        //点击页卡得到高度赋值上下滚动 在下面的位置 监听上下滑动改变tab
        //NSV--包含LinearLayout--添加X个Layout---地址的赋值给TOPLIST  然后遍历循环 添加TAB地址数---上滑地址大于最底部 就让最底部的展开

        mNsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isClick) {
                    return;
                }
                // The scroll view's single child is measured to work out how far it can scroll.
                int contentHeight = mNsv.getChildAt(0).getMeasuredHeight();
                int viewportHeight = mNsv.getMeasuredHeight();
                //内容高度减去scrollview高度即为最大滑动距离，用于判断是否滑动到底部
                try {
                    // maxScrollY is the largest possible scroll, content height minus viewport
                    // height. For example, content 2400px in a 1600px view gives 800.
                    int maxScrollY = contentHeight - viewportHeight;
                    // Each child of mLlScroll is one section, so this is also the number of tabs.
                    int avtiveNum = mLlScroll.getChildCount();//需要用到的就子项数量

                    // Tops are collected only when the cache is empty; for example three sections
                    // may cache 0, 900 and 1800.
                    if (topList.size() < 1) {
                        for (int i = 0; i < avtiveNum; i++) {
                            topList.add(mLlScroll.getChildAt(i).getTop());
                        }
                    }
                    // probeY is the probe point, 20dp below the top of the viewport, so a section
                    // turns current shortly before its top reaches the edge. For example, scrollY
                    // 480 with 20dp = 60px gives 540, so a section whose top is 500 is current.
                    int probeY = scrollY + DensityUtils.dpToPx(mContext, 20);
                    // Only one to four sections have a branch here; the probe picks the section
                    // whose top range contains it. With tops 0, 900 and 1800 and probeY 1000, the
                    // second range matches and tab 1 is selected.
                    if (avtiveNum == 1) {
                        mTabLayout.setCurrentTab(0);
                    } else if (avtiveNum == 2) {
                        if (probeY > topList.get(0) && probeY < topList.get(1)) {
                            mTabLayout.setCurrentTab(0);
                        } else {
                            mTabLayout.setCurrentTab(1);
                        }
                        // At the very bottom the last tab is forced, since a short last section
                        // may never get its top past the probe point.
                        if (scrollY == maxScrollY) {
                            AdLogger.logDebug("ScrollView", "滑动到底部");
                            mTabLayout.setCurrentTab(1);
                        }
                    } else if (avtiveNum == 3) {
                        if (probeY > topList.get(0) && probeY < topList.get(1)) {
                            mTabLayout.setCurrentTab(0);
                        } else if (probeY > topList.get(1) && probeY < topList.get(2)) {
                            mTabLayout.setCurrentTab(1);
                        } else {
                            mTabLayout.setCurrentTab(2);
                        }
                        if (scrollY == maxScrollY) {
                            AdLogger.logDebug("ScrollView", "滑动到底部");
                            mTabLayout.setCurrentTab(2);
                        }
                    } else if (avtiveNum == 4) {
                        if (probeY > topList.get(0) && probeY < topList.get(1)) {
                            mTabLayout.setCurrentTab(0);
                        } else if (probeY > topList.get(1) && probeY < topList.get(2)) {
                            mTabLayout.setCurrentTab(1);
                        } else if (probeY > topList.get(2) && probeY < topList.get(3)) {
                            mTabLayout.setCurrentTab(2);
                        } else {
                            mTabLayout.setCurrentTab(3);
                        }
                        if (scrollY == maxScrollY) {
                            AdLogger.logDebug("ScrollView", "滑动到底部");
                            mTabLayout.setCurrentTab(3);
                        }
                    }
                    // Whatever the branches picked, the strip is scrolled so the selected tab's
                    // item is at its left edge.
                    int currentTab = mTabLayout.getCurrentTab();
                    try {
                        ViewGroup tabStrip = (ViewGroup) mTabLayout.getChildAt(0);
                        View item = tabStrip.getChildAt(currentTab);
                        int itemleft = item.getLeft();
                        mTabLayout.scrollTo(itemleft, 0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AdLogger.logDebug("逛一逛 当前Tab", "" + currentTab);
                    // A report is sent on every scroll event that passes the guard, using the
                    // shown tab's funcOpt.
                    if (currentTab >= 0) {
                        JumpStatHelper.getInstance().reportJump(0, 0, "", "", 1, lastTabList.get(currentTab).getFuncOpt(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        mStvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SEARCH_NODES");
            }
        });

        // Decides between doing nothing, opening an app and opening the download page, in the same
        // order of checks that updateDownloadView uses for the label.
        mRlDownloadApp.setOnClickListener(v -> {
            // When the host app is the configured package itself, the button has no action.
            if (ContentConfig.mBaseFinalBean.getWz_package_name().equals(_mActivity.getPackageName())) {
                return;
            }
            // When the node list names the host package, the button also does nothing; this needs
            // getNodeListSuccess to have run first.
            if (mNodeListBean != null && mNodeListBean.getList() != null && !mNodeListBean.getList().isEmpty() && mNodeListBean.getList().contains(_mActivity.getPackageName())) {
                return;
            } else if (AppUtils.isInstallApp(ContentConfig.mBaseFinalBean.getWz_package_name())) {
                AppUtils.launchApp(ContentConfig.mBaseFinalBean.getWz_package_name());
            } else {
                // Before falling back to the download page, a non-empty package name from the node
                // list is launched instead.
                if (mNodeListBean != null && mNodeListBean.getList() != null && !mNodeListBean.getList().isEmpty()) {
                    String packageName = mNodeListBean.isInstallPackage();
                    if (!TextUtils.isEmpty(packageName)) {
                        AppUtils.launchApp(packageName);
                        return;
                    }
                }
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "WZ_DOWNLOAD");
            }
        });

        mIvPlayRecently.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Switches the parent pager to its page 1 with a smooth scroll; under any other
                // parent the tap has no effect.
                if (getParentFragment() instanceof LookAroundPagerFragment) {
                    ((LookAroundPagerFragment) getParentFragment()).setCurrentItem(1, true);
                }
            }
        });
    }

    /**
     * Second stage of loading: combines the tabs stored by getTabSuccess with the section data and
     * appends views to mLlScroll, which getTabSuccess emptied beforehand.
     */
    @Override
    public void getDataSuccess(LookAroundBean lookAroundBean) {
        swipeRefreshLayout.setRefreshing(false);
        hideLoading();
        hideLoading(null);
        hideErrorView();
        // A null result shows the empty view with the 150 dp offset and leaves the earlier
        // lastTabList and topList untouched.
        if (lookAroundBean == null) {
            mIvEditSort.setVisibility(View.GONE);
            mLlScroll.removeAllViews();
            showEmptyView(mLlScroll);
            setMarginTop(150);
            return;
        }
        // Both lists are reset so tab positions, shown sections and cached tops start over
        // together.
        this.lastTabList.clear();
        topList.clear();
        if (tabList == null || tabList.size() <= 0) {
            mIvEditSort.setVisibility(View.GONE);
            mLlScroll.removeAllViews();
            showEmptyView(mLlScroll);
            setMarginTop(150);
        } else {
            // A tab is kept only when its own data list is non-null and non-empty; tabs with any
            // other funcOpt are dropped silently.
            for (int i = 0; i < tabList.size(); i++) {
                //广告
                if ("STAR_JUMP_AD".equals(tabList.get(i).getFuncOpt())) {
                    if (lookAroundBean.getAdList() != null && lookAroundBean.getAdList().size() > 0) {
                        lastTabList.add(tabList.get(i));
                    }
                }
                //红包
                else if ("STAR_JUMP_RED".equals(tabList.get(i).getFuncOpt())) {
                    if (lookAroundBean.getRedList() != null && lookAroundBean.getRedList().size() > 0) {
                        lastTabList.add(tabList.get(i));
                    }
                }
                else if ("STAR_JUMP_KTZ".equals(tabList.get(i).getFuncOpt())) {
                    if (lookAroundBean.getKtzList() != null && lookAroundBean.getKtzList().size() > 0) {
                        lastTabList.add(tabList.get(i));
                    }
                } else if ("STAR_JUMP_TASK".equals(tabList.get(i).getFuncOpt())) {
                    if (lookAroundBean.getTaskList() != null && lookAroundBean.getTaskList().size() > 0) {
                        lastTabList.add(tabList.get(i));
                    }
                }
            }
            if (lastTabList != null && lastTabList.size() > 0) {
                setMarginTop(0);
                // Titles are collected in the same order the section views are added, so tab i
                // matches child i of mLlScroll.
                String[] titleArray = new String[lastTabList.size()];
                for (int i = 0; i < lastTabList.size(); i++) {
                    titleArray[i] = lastTabList.get(i).getTitle();
                    if ("STAR_JUMP_AD".equals(lastTabList.get(i).getFuncOpt())) {
                        // Ads are numbered from 1 in list order before binding, so the first ad
                        // gets 1.
                        for (int j = 0; j < lookAroundBean.getAdList().size(); j++) {
                            lookAroundBean.getAdList().get(j).setNum(j + 1);
                        }
                        AdPromoteView adPromoteView = new AdPromoteView(_mActivity);
                        mLlScroll.addView(adPromoteView);
                        adPromoteView.bindData(lookAroundBean.getAdList(), lastTabList.get(i).getTitle());
                    } else if ("STAR_JUMP_RED".equals(lastTabList.get(i).getFuncOpt())) {
                        // The red and KTZ views receive this fragment through setFragment before
                        // binding; the ad and task views do not.
                        HstPromoteView hstPromoteView = new HstPromoteView(_mActivity);
                        hstPromoteView.setFragment(this);
                        mLlScroll.addView(hstPromoteView);
                        hstPromoteView.bindData(lookAroundBean.getRedList(), lastTabList.get(i).getTitle());
                    } else if ("STAR_JUMP_KTZ".equals(lastTabList.get(i).getFuncOpt())) {
                        KtzPromoteView ktzPromoteView = new KtzPromoteView(_mActivity);
                        ktzPromoteView.setFragment(this);
                        mLlScroll.addView(ktzPromoteView);
                        ktzPromoteView.bindData(lookAroundBean.getKtzList(), lastTabList.get(i).getTitle());
                    } else if ("STAR_JUMP_TASK".equals(lastTabList.get(i).getFuncOpt())) {
                        // Tasks get the same 1-based numbering as ads.
                        for (int j = 0; j < lookAroundBean.getTaskList().size(); j++) {
                            lookAroundBean.getTaskList().get(j).setNum(j + 1);
                        }
                        TaskPromoteView taskPromoteView = new TaskPromoteView(_mActivity);
                        mLlScroll.addView(taskPromoteView);
                        taskPromoteView.bindData(lookAroundBean.getTaskList(), lastTabList.get(i).getTitle());
                    }
                }
                mIvEditSort.setVisibility(View.VISIBLE);
                // The tab strip is rebuilt from the kept titles and set to the first tab, with a
                // report for that first tab.
                mTabLayout.setupTitle(titleArray);
                mTabLayout.setCurrentTab(0);
                try {
                    ViewGroup tabStrip = (ViewGroup) mTabLayout.getChildAt(0);
                    View item = tabStrip.getChildAt(0);
                    int itemleft = item.getLeft();
                    mTabLayout.scrollTo(itemleft, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JumpStatHelper.getInstance().reportJump(0, 0, "", "", 1, lastTabList.get(0).getFuncOpt(), 0);
            } else {
                // Tabs existed but none had data, so the same empty state as the null case is
                // shown.
                mIvEditSort.setVisibility(View.GONE);
                mLlScroll.removeAllViews();
                showEmptyView(mLlScroll);
                setMarginTop(150);
            }
        }

    }

    /**
     * Stops the refresh spinner and both loading indicators, then shows the error view; existing
     * sections stay in place.
     */
    @Override
    public void getDataFail(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        hideLoading();
        hideLoading(null);
        showErrorView();
    }

    /**
     * First stage of loading: an absent or empty tab list clears the strip and sections and shows
     * the empty view; otherwise the second-stage requests are sent.
     */
    @Override
    public void getTabSuccess(TabListBean tabListBean) {
        swipeRefreshLayout.setRefreshing(false);
        hideEmptyView(mLlScroll);
        hideLoading();
        hideLoading(null);
        hideErrorView();
        // Null bean and null list take this branch; an empty list takes the next one, with the
        // same result.
        if (tabListBean == null || tabListBean.getList() == null) {
            mTabLayout.setupTitle(new String[]{});
            mLlScroll.removeAllViews();
            mIvEditSort.setVisibility(View.GONE);
            showEmptyView(mLlScroll);
            setMarginTop(150);
        } else if (tabListBean.getList().size() <= 0) {
            mTabLayout.setupTitle(new String[]{});
            mLlScroll.removeAllViews();
            mIvEditSort.setVisibility(View.GONE);
            showEmptyView(mLlScroll);
            setMarginTop(150);
        } else {
            // Content is expected, so the empty-state offset is removed before the sections
            // arrive.
            setMarginTop(0);
            // The node list is requested again here; getNodeListSuccess stores the result and
            // redraws the download label.
            mPresenter.loadLookAround();
            //重新加载提现节点
            mPresenter.loadWithdrawalNodes();

            // Old sections are removed here rather than in getDataSuccess, which only appends.
            mLlScroll.removeAllViews();
            tabList = tabListBean.getList();
            // Finds the first STAR_JUMP_CENTER tab, if any, and removes just that one; it never
            // gets a section.
            int centerIndex = -1;
            for (int i = 0; i < tabList.size(); i++) {
                if ("STAR_JUMP_CENTER".equals(tabList.get(i).getFuncOpt())) {
                    centerIndex = i;
                    break;
                }
            }
            if (centerIndex > -1) {
                tabList.remove(centerIndex);
            }
            // Refreshes the download label with whatever node list is stored so far;
            // getNodeListSuccess runs it again once the new list arrives.
            updateDownloadView();
        }
    }

    /**
     * Same handling as getDataFail: indicators off and the error view shown.
     */
    @Override
    public void getTabFail(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        hideLoading();
        hideLoading(null);
        showErrorView();
    }

    /**
     * Stores the node list and recomputes the download label, since its choice depends on this
     * list.
     */
    @Override
    public void getNodeListSuccess(WithdrawalNodeListBean bean) {
        hideLoading();
        hideLoading(null);
        mNodeListBean = bean;
        updateDownloadView();
    }

    /**
     * Chooses the label using the same order of checks as the download click handler: hidden when
     * the host is the configured package or is named in the node list, "打开APP" when the configured
     * app or a package from the node list is installed, and "下载APP" otherwise.
     */
    private void updateDownloadView() {
        if (ContentConfig.mBaseFinalBean.getWz_package_name().equals(_mActivity.getPackageName())) {
            mTvDownApp.setVisibility(View.INVISIBLE);
            return;
        }
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        if (mNodeListBean != null && mNodeListBean.getList() != null && !mNodeListBean.getList().isEmpty() && mNodeListBean.getList().contains(_mActivity.getPackageName())) {
            mTvDownApp.setVisibility(View.INVISIBLE);
            return;
        }
        if (AppUtils.isInstallApp(ContentConfig.mBaseFinalBean.getWz_package_name())) {
            mTvDownApp.setVisibility(View.VISIBLE);
            mTvDownApp.setText("打开APP");
            return;
        }
        // With a null or empty node list this check is skipped and the label falls through to the
        // download text.
        if (mNodeListBean != null && mNodeListBean.getList() != null && !mNodeListBean.getList().isEmpty()) {
            String packageName = mNodeListBean.isInstallPackage();
            if (!TextUtils.isEmpty(packageName)) {
                mTvDownApp.setVisibility(View.VISIBLE);
                mTvDownApp.setText("打开APP");
                return;
            }
        }
        mTvDownApp.setVisibility(View.VISIBLE);
        mTvDownApp.setText("下载APP");
    }

    /**
     * After a reorder is saved, the whole screen is reloaded from the tab list so the new order is
     * applied.
     */
    @Override
    public void getTabEditSuccess() {
        getData();
    }

    /**
     * A failed reorder only shows the message; the tabs on screen keep their previous order.
     */
    @Override
    public void getTabEditFail(String msg) {
        ToastUtils.toast(msg);
    }
}
