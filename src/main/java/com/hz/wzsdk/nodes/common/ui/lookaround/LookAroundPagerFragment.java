package com.hz.wzsdk.nodes.common.ui.lookaround;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.nodes.common.R;

import java.util.List;

/**
 * Pages of the look-around hall side by side (the hall first); a page may turn to another one
 * (setCurrentItem), as the hall's "played recently" button does.
 */
public class LookAroundPagerFragment extends BaseCoreFragment {
    private ViewPager mPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_look_around_pager;
    }

    @Override
    public void initView() {
        if (mFragments.isEmpty()) {
            mFragments.add(LookAroundFragment.newInstance(0));
        }
        final List<Fragment> pages = mFragments;
        mPager = findViewById(R.id.vp_look_around);
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }

    @Override
    public void initData() {
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mPager != null && item < mFragments.size()) {
            mPager.setCurrentItem(item, smoothScroll);
        }
    }
}
