package com.hz.wzsdk.ui.ui.fragments.home;

import com.hz.wzsdk.ui.R;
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

        CullingFragment page = open("", "", CullingFragment.class);

        waitFor(() -> viewWith(page.requireView(), R.id.tv_name, "速赚小游戏"));
        waitFor(() -> viewWith(page.requireView(), R.id.tv_name, "天天答题"));
    }
}
