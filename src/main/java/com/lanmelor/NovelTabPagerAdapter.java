package com.lanmelor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import java.util.List;

import app.novel.tabs.NovelTopTabFragment;

/**
 * Pages of the store: one per tab of the fragment, each built by its NovelTab.
 */
public class NovelTabPagerAdapter extends PagerAdapter {
    public final NovelTopTabFragment fragment;

    public NovelTabPagerAdapter(NovelTopTabFragment fragment) {
        this.fragment = fragment;
    }

    public List<NovelTab> tabs() {
        return NovelTopTabFragment.getTabs(fragment);
    }

    @Override
    public int getCount() {
        return tabs() == null ? 0 : tabs().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NovelTab tab = tabs().get(position);
        View view = tab.createView(LayoutInflater.from(container.getContext()), container, null);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return NovelTopTabFragment.getTabHost(fragment).getTabTitle(position);
    }
}
