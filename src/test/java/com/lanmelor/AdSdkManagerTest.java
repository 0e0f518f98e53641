package com.lanmelor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hz.drama.App;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's SDK start (App.initSdk) starts CSJ and then the short-drama SDK through AdSdkManager. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest extends ScreenTest {

    @Test
    public void sdkStartRunsCsjAndAFailedDramaSdkStartLeavesTheManagerFreeToRetry() throws Exception {
        AdSdkManager manager = AdSdkManager.getInstance();

        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String message) {
            }
        });
        assertTrue("a start is in progress until the drama SDK answers", manager.initializing);
        for (long end = System.currentTimeMillis() + 60_000; manager.initializing && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(TTAdSdk.isSdkReady());
        assertFalse(manager.initialized);
        assertFalse("a failed drama SDK start can be tried again", manager.initializing);
    }
}
