package com.hz.wzsdk.ui.ui.fragments;

import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.BottomNavView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.nodes.common.ui.daily.NodesDailyFragment;
import com.hz.wzsdk.nodes.common.ui.lookaround.LookAroundFragment;
import com.hz.wzsdk.nodes.common.ui.mine.NodesMineFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.adsdk.earnearn.EarnEarnFragment;

/**
 * The main page of the ad-SDK build (wz_sdk_type 3), in place of MainFragment: four tabs, earn
 * (0), look around (1), daily tasks (2) and mine (3), which WzQuickProcessor switches to by index.
 */
public class AdMainFragment extends QuickMainFragment {
    private BottomNavView mBottomNav;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wz_main;
    }

    @Override
    public void initView() {
        mViewPager = (NoScrollViewPager) findViewById(R.id.fragment_container);
        mBottomNav = (BottomNavView) findViewById(R.id.main_nav_view);
        mBottomNav.initItems(R.array.ad_main_tab_item_text, R.array.ad_main_tab_item_icon_unselect,
                R.array.ad_main_tab_item_icon_select);
        mFragments.add(new EarnEarnFragment());
        mFragments.add(LookAroundFragment.newInstance(0));
        mFragments.add(NodesDailyFragment.newInstance(3));
        mFragments.add(new NodesMineFragment());
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments,
                ResUtils.getStringArray(R.array.ad_main_tab_item_text)));
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(0);
        mBottomNav.setCheckedIndex(0);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBottomNav.setOnItemChangedListener(position -> mViewPager.setCurrentItem(position, false));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mBottomNav.setCheckedIndex(position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragments.clear();
    }
}
