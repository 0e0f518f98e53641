package com.hz.wzsdk.ui.ui.fragments.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.hz.drama.Pages;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.download.FloatDownLoadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.CountDownLatch;

import standin.ScreensState;

/**
 * PRODUCT_DETAIL_NEW opens the app's task page with the name and the reward the backend gives for it;
 * its download button (立即赚钱) opens the download float, which follows the download to 100% and asks to install it;
 * the float's 取消下载 pauses a download under way.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest extends ScreenTest {

    @Test
    public void showsTheAppAndItsRewardAndDownloadsIt() throws Exception {
        server.state.screens.app(new ScreensState.App(5, "天天答题", 2, 80));

        ProductDetailFragment page = open("PRODUCT_DETAIL_NEW", "5", ProductDetailFragment.class);
        TextView name = page.requireView().findViewById(R.id.ctv_app_name);

        waitFor(() -> "天天答题".contentEquals(name.getText()));
        assertEquals("0.80", ((TextView) page.requireView().findViewById(R.id.ctv_amount)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getExternalStoragePermission(RuntimeEnvironment.getApplication()));
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000); // the device's free storage, checked by the downloader
        // 立即赚钱 opens the download float, which downloads the app
        onScreen(page.requireView().findViewById(R.id.adb_product_down).findViewById(com.hz.wzsdk.core.R.id.rl_back)).performClick();
        TextView progress = waitFor(() -> find(FloatDownLoadFragment.class)).requireView().findViewById(R.id.tv_download_main_nowprogress);
        Intent install = Pages.waitForInstallPrompt();
        assertNotNull("the downloaded app is offered for install", install);
        assertTrue(install.getData().getPath().endsWith("/天天答题com.example.app5.apk"));
        assertEquals("加载中100%", progress.getText().toString());
    }

    @Test
    public void cancellingTheDownloadPausesIt() throws Exception {
        server.state.screens.app(new ScreensState.App(70, "天天答题", 2, 80));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getExternalStoragePermission(RuntimeEnvironment.getApplication()));
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        CountDownLatch rest = new CountDownLatch(1);
        server.apkHalfway = rest;

        FloatDownLoadFragment page = open("PRODUCT_DETAIL", "70", FloatDownLoadFragment.class);
        TextView button = page.requireView().findViewById(R.id.btn_download_main_update);
        TextView progress = page.requireView().findViewById(R.id.tv_download_main_nowprogress);
        onScreen(button).performClick(); // 开始下载
        waitFor(() -> {
            Pages.runServices();
            return "加载中50%".contentEquals(progress.getText());
        });
        assertEquals("取消下载", button.getText().toString());
        onScreen(button).performClick();
        rest.countDown();

        assertNull("no apk completes", Pages.waitForInstallPrompt(3000));
        // so that reopening the page resumes it (initView)
        assertEquals(DownloadStatus.PAUSE, DownloadManager.instance.getDownloadStatus("com.example.app70", "天天答题", 1));
    }

    /** While the app downloads, it reads as downloading (the float and the task page show it so), up to its install. */
    @Test
    public void aDownloadUnderWayReadsAsDownloading() throws Exception {
        server.state.screens.app(new ScreensState.App(71, "天天答题", 2, 80));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getExternalStoragePermission(RuntimeEnvironment.getApplication()));
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        CountDownLatch rest = new CountDownLatch(1);
        server.apkHalfway = rest;

        FloatDownLoadFragment page = open("PRODUCT_DETAIL", "71", FloatDownLoadFragment.class);
        TextView progress = page.requireView().findViewById(R.id.tv_download_main_nowprogress);
        onScreen(page.requireView().findViewById(R.id.btn_download_main_update)).performClick();
        waitFor(() -> {
            Pages.runServices();
            return "加载中50%".contentEquals(progress.getText());
        });
        DownloadStatus midway = DownloadManager.instance.getDownloadStatus("com.example.app71", "天天答题", 1);
        rest.countDown();
        assertEquals(DownloadStatus.DOWNLOADING, midway);
        assertNotNull("the downloaded app is offered for install", Pages.waitForInstallPrompt());
    }
}
