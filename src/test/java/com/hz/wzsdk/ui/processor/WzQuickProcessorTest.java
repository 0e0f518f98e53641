package com.hz.wzsdk.ui.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.OpenInstalledAppDialog;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.download.FloatDownLoadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ScreensState;

/** The earn route table App registers; PRODUCT_DETAIL fetches the app and offers its download or opening. */
@RunWith(RobolectricTestRunner.class)
public class WzQuickProcessorTest extends ScreenTest {

    @Test
    public void productDetailOffersTheDownloadOfAnAppNotInstalled() throws Exception {
        server.state.screens.app(new ScreensState.App(5, "天天答题", 2, 80));

        FloatDownLoadFragment page = open("PRODUCT_DETAIL", "5", FloatDownLoadFragment.class);

        assertEquals("天天答题", ((TextView) page.requireView().findViewById(R.id.tv_download_main_appname)).getText().toString());
        assertEquals("开始下载", ((TextView) page.requireView().findViewById(R.id.btn_download_main_update)).getText().toString());
    }

    @Test
    public void productDetailOffersToOpenAnInstalledApp() throws Exception {
        ScreensState.App app = server.state.screens.app(new ScreensState.App(6, "快乐消消", 1, 120));
        PackageInfo installed = new PackageInfo();
        installed.packageName = app.packageName;
        installed.versionCode = app.versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        open("PRODUCT_DETAIL", "6", androidx.fragment.app.Fragment.class);

        // shown: it closes itself 2.5 s later, which a slow machine may reach before a look at it
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof OpenInstalledAppDialog)));
    }

    @Test
    public void mustEarnMoreOpensForACategoryWithAnEmptyName() throws Exception {
        // "id-name" as the must-earn list builds it; the page opens (was: an index error in the router)
        open("HOME_MUST_EARN_MORE", "12-", com.hz.wzsdk.ui.ui.fragments.home.must_earn.MustEarnMoreFragment.class);
    }
}
