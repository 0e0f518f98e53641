package com.hz.wzsdk.ui.ui.fragments.bdnew;

import android.view.View;

import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯 (BDNEW_MAIN, OPEN_WZINFORMATION): the news feed in channel tabs, one BdNewTempListFragment
 * (a mobads content channel) per tab.
 */
public class BdNewTempFragment extends BaseCoreFragment {
    private static final String[] CHANNEL_NAMES = {"推荐", "热点", "娱乐", "体育", "视频"};
    /** The mobads content channel of each tab. */
    private static final int[] CHANNEL_IDS = {1022, 1021, 1001, 1002, 1057};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bdnew_temp;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_wzzx_back).setOnClickListener(v -> pop());
        findViewById(R.id.ll_slogan).setVisibility(View.GONE);
        findViewById(R.id.ll_bdnew_home_videomain).setVisibility(View.GONE);
        List<BdNewTempListFragment> pages = new ArrayList<>();
        for (int channel : CHANNEL_IDS) {
            pages.add(BdNewTempListFragment.newInstance(channel));
        }
        NoScrollViewPager pager = findViewById(R.id.nsv_wzzx_home);
        pager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), pages, CHANNEL_NAMES));
        ((SlidingTabLayout) findViewById(R.id.tab_wzzx_layout)).setViewPager(pager);
    }
}
