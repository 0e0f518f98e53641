package com.hz.wzsdk.ui.ui.fragments.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.home.culling.CullingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ScreensState;

/** C2: the SDK's home tab (the main page's first tab) shows the backend's recommended and hot apps. */
@RunWith(RobolectricTestRunner.class)
public class CullingFragmentTest extends ScreenTest {

    @Test
    public void homeShowsRecommendedAndHotApps() throws Exception {
        server.state.screens.app(new ScreensState.App(1, "速赚小游戏", 1, 350)).recommended = true;
        server.state.screens.app(new ScreensState.App(2, "天天答题", 2, 80)).hot = true;

        MainFragment main = open("", "", MainFragment.class);
        CullingFragment page = waitFor(() -> culling(main));

        waitFor(() -> viewWith(page.requireView(), R.id.tv_name, "速赚小游戏"));
        waitFor(() -> viewWith(page.requireView(), R.id.tv_name, "天天答题"));

        // A home route over the main page shows its tab of the home (TOPIC_LIST: {0, 3}).
        QuickManager.INSTANCE.startWithAndroid(controller.get(), "TOPIC_LIST");
        HomeFragment home = waitFor(() -> find(HomeFragment.class));
        ViewPager tabs = home.requireView().findViewById(R.id.nsv_home);
        waitFor(() -> tabs.getCurrentItem() == 3);
    }

    /** C2: the discover route as the SDK host's start action shows the home's discover tab. */
    @Test
    public void discoverAsStartActionShowsTheDiscoverTab() throws Exception {
        HomeFragment home = open("HOME_DISCOVER_DYNAMIC", "", HomeFragment.class);
        ViewPager tabs = home.requireView().findViewById(R.id.nsv_home);
        waitFor(() -> tabs.getCurrentItem() == 2);
    }

    /** The home tab inside the main page's tabs. */
    private static CullingFragment culling(Fragment parent) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            CullingFragment found = f instanceof CullingFragment ? (CullingFragment) f : culling(f);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
