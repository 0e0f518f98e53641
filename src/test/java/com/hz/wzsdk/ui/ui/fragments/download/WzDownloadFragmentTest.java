package com.hz.wzsdk.ui.ui.fragments.download;

import android.widget.TextView;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ScreensState;

/** The earn app's download page opened by WZ_DOWNLOAD offers it with a recommended app not installed yet. */
@RunWith(RobolectricTestRunner.class)
public class WzDownloadFragmentTest extends ScreenTest {
    private String shipped;

    /** The package name is process-wide: later tests run in the earn app the shipped config names. */
    @After
    public void restorePackageName() {
        com.hz.wzsdk.common.hzfinal.ContentConfig.mBaseFinalBean.setWz_package_name(shipped);
    }

    @Test
    public void offersTheDownloadWithARecommendedApp() throws Exception {
        // The SDK in a host app other than the earn app itself (the shipped config names this app).
        shipped = com.hz.wzsdk.common.hzfinal.ContentConfig.mBaseFinalBean.getWz_package_name();
        com.hz.wzsdk.common.hzfinal.ContentConfig.mBaseFinalBean.setWz_package_name("com.example.earn");
        server.state.screens.earnApp = new ScreensState.App(9, "玩赚", 2, 0);
        server.state.screens.app(new ScreensState.App(1, "速赚小游戏", 1, 350)).recommended = true;

        WzDownloadFragment page = open("WZ_DOWNLOAD", "", WzDownloadFragment.class);
        TextView rec = page.requireView().findViewById(R.id.tv_rec_app);

        waitFor(() -> "为您推荐速赚小游戏赚钱".contentEquals(rec.getText()));
    }
}
