/*
 * Keeps a fixed list of fragments in step with a vertical tab bar: the fragment at the selected
 * position is shown and all others are hidden. Both constructors register a listener, so every tab
 * selection runs showSelectedFragment again. The container-id constructor also applies the current
 * selection at once. release removes the fragments, unhooks the listener and nulls the fields, so
 * no other method may be called after it.
 */
package com.lanmelor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hz.lib.xui.widget.tabbar.VerticalTabLayout;
import com.hz.lib.xui.widget.tabbar.vertical.TabView;

import java.util.List;

public class FragmentTabController {

    public FragmentManager fragmentManager;
    public List<Fragment> fragments;
    public VerticalTabLayout tabLayout;
    /**
     * Zero means fragments are never added, only shown or hidden. The three-argument constructor
     * leaves it at zero, so there the fragments must already be in the manager.
     */
    public int containerId;
    public VerticalTabLayout.OnTabSelectedListener tabListener;


    /**
     * 初始化
     *
     * @param containerId Fragment 的容器的 id
     */
    public FragmentTabController(FragmentManager fragmentManager, int containerId, List<Fragment> fragments,
        VerticalTabLayout bottomNavigationBar) {
        this(fragmentManager, fragments, bottomNavigationBar);
        this.containerId = containerId;
        // Runs after containerId is set, so the first pass can add the fragments to the container.
        showSelectedFragment();
    }


    public FragmentTabController(FragmentManager fragmentManager, List<Fragment> fragments,
        VerticalTabLayout bottomNavigationBar) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.tabLayout = bottomNavigationBar;
        tabListener = new TabSelectedListener();
        tabLayout.addOnTabSelectedListener(tabListener);
    }


    /**
     * 根据导航的状态切换,add/show 相对应要显示的Fragment
     */
    public void showSelectedFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 获取当前被选中的导航的位置
        int selected = tabLayout.getSelectedTabPosition();
        List<Fragment> stackList = fragmentManager.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Fragments the manager already holds are not added again, so repeated tab switches do
            // not add duplicates.
            if (stackList == null || !stackList.contains(fragment)) {
                if (containerId != 0) {
                    transaction.add(containerId, fragment);
                }
            }
            // A selected position past the end of the list falls back to the last fragment: with 3
            // fragments and position 5, only index 2 is shown. A position of -1 matches no index,
            // so every fragment is hidden.
            if ((fragments.size() > selected && i == selected)
                || (fragments.size() <= selected && i == fragments.size() - 1)) {
                transaction.show(fragment);
            }
            else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        // Runs the commit at once, so the next pass sees the added fragments in getFragments.
        fragmentManager.executePendingTransactions();
    }

    /**
     * 释放
     */
    public void release() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();

        fragmentManager = null;
        fragments = null;

        tabLayout.removeOnTabSelectedListener(tabListener);
        tabListener = null;
        tabLayout = null;
    }


    /**
     * Inner class so it can call the enclosing controller's showSelectedFragment. Unselect and
     * reselect do nothing.
     */
    public class TabSelectedListener implements VerticalTabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabView tab, int position) {
            showSelectedFragment();
        }

        @Override
        public void onTabUnselected(TabView tab, int position) {
        }


        @Override
        public void onTabReselected(TabView tab, int position) {
        }
    }
}
