package com.lanmelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.hz.drama.Pages;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * M5 (+M6): a reward video request runs the video (TopOn, then the full-screen fallback) against the
 * content ads; with no video fill the content ad that bid serves it: its quick-app reward page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentRewardAdTest extends ScreenTest {
    @Rule
    public final Pages pages = new Pages();

    @Test
    public void withoutVideoFillTheContentAdOpensItsRewardPage() throws Exception {
        server.state.ads.prices.addProperty("1004", 12.5);
        ConfigManager3.getInstance().put("LIGHT_SUPPORT_BRAND", Build.BRAND);
        Activity activity = pages.setup(Activity.class);
        List<String> events = new ArrayList<>();

        RewardVideoManager2.getInstance().requestRewardVideo(activity, "reward-place", AdPlaceEnum.ChapInVideo.getKey(),
                new RewardVideoListener() {
                    @Override
                    public void onRewardVideoLoaded() {
                        events.add("loaded");
                    }

                    @Override
                    public void onRewardVideoLoadFailed(AdErrorInfo error) {
                        events.add("failed " + error.getErrorMsg());
                    }
                });
        Intent page = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals(List.of("loaded"), events);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("https://reward.example/"));
        // the won bid is flushed 300 ms later: let it go out within this test
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
