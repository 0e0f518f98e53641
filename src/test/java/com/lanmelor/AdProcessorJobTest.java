package com.lanmelor;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.hz.drama.Pages;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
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
 * B5: a caller's reward video request (QuickManager.watchRewardVideo) reaches the ad processor that
 * App registers (AdManager2), which runs it through the one-ad-at-a-time manager to the reward video
 * manager; this build configures no reward placement, so the caller hears that load error, and the
 * next request is not turned away as "an ad is showing".
 */
@RunWith(RobolectricTestRunner.class)
public class AdProcessorJobTest extends ScreenTest {
    @Rule
    public final Pages pages = new Pages();

    @Test
    public void rewardVideoRequestOfACallerRunsThroughTheAdProcessor() throws Exception {
        Activity activity = pages.setup(Activity.class);
        List<String> events = new ArrayList<>();
        AdCallback3 caller = new AdCallback3() {
            @Override
            public void onAdLoadError(WZAdError error) {
                events.add("load error " + error.getErrorMsg());
            }

            @Override
            public void onAdError(WZAdError error) {
                events.add("error " + error.getErrorMsg());
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                events.add("shown");
            }
        };

        QuickManager.INSTANCE.watchRewardVideo(activity, AdPlaceEnum.MiniEvent.getKey(), false, 0, caller);
        QuickManager.INSTANCE.watchRewardVideo(activity, AdPlaceEnum.MiniEvent.getKey(), false, 0, caller);
        waitFor(() -> events.size() == 2);

        assertEquals(List.of("load error 激励视频广告点ID为空", "load error 激励视频广告点ID为空"), events);
    }

    /** A full-screen video request runs through the processor's full video loader; its load error reaches the caller. */
    @Test
    public void fullVideoRequestOfACallerRunsThroughTheAdProcessor() throws Exception {
        Activity activity = pages.setup(Activity.class);
        List<String> events = new ArrayList<>();
        QuickManager.INSTANCE.watchFullVideo(activity, AdPlaceEnum.MiniEvent.getKey(), false, 0, new AdCallback3() {
            @Override
            public void onAdLoadError(WZAdError error) {
                events.add("load error " + error.getErrorMsg());
            }
        });
        waitFor(() -> !events.isEmpty());

        assertEquals(List.of("load error 全屏视频广告点ID为空"), events);
    }

    /**
     * A single reward video is served by the content ad that bid (its quick-app reward page); when
     * the page closes, the processor's close reaches the caller: closed before the minimum watch
     * time (5 s), it is the caller's "no reward" load error.
     */
    @Test
    public void singleRewardContentAdCloseReachesTheCaller() throws Exception {
        server.state.ads.prices.addProperty("1004", 12.5);
        ConfigManager3.getInstance().put("LIGHT_SUPPORT_BRAND", Build.BRAND);
        Activity activity = pages.setup(Activity.class);
        List<String> events = new ArrayList<>();
        QuickManager.INSTANCE.watchSingleRewardVideo(activity, AdPlaceEnum.MiniEvent.getKey(), false, 0, new AdCallback3() {
            @Override
            public void onAdShown(WzAdInfo adInfo) {
                events.add("shown");
            }

            @Override
            public void onAdLoadError(WZAdError error) {
                events.add("load error " + error.getErrorMsg());
            }

            @Override
            public void onAdClosed(long playTime) {
                events.add("closed");
            }
        });
        Intent page = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        AdConfigManager.getInstance().rewardCallback.onAdClose();
        waitFor(() -> events.size() == 2);
        assertEquals(List.of("shown", "load error 广告加载超时"), events);
    }
}
