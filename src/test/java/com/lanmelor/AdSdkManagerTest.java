package com.lanmelor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hz.lib.xutil.XUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {

    @Test
    public void csjStartsAndAFailedDramaSdkStartLeavesTheManagerFreeToRetry() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        XUtil.init(app);
        AdSdkManager manager = AdSdkManager.getInstance();

        manager.initCsjSdk(app);
        assertTrue("a start is in progress until the drama SDK answers", manager.initializing);
        // App.onCreate already started the SDK, so this start runs through the polling timer.
        for (int i = 0; i < 100 && manager.initializing; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(TTAdSdk.isSdkReady());
        assertFalse(manager.initialized);
        assertFalse("a failed drama SDK start can be tried again", manager.initializing);
    }
}
