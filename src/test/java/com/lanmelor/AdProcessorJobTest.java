package com.lanmelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * B5: a caller's reward video request (QuickManager.watchRewardVideo) reaches the ad processor that
 * App registers (AdManager2), which runs it through the reward video managers: the stand-in video
 * networks fill nothing, so the content ad serves it and the caller hears the load.
 */
@RunWith(RobolectricTestRunner.class)
public class AdProcessorJobTest extends ScreenTest {

    @Test
    public void rewardVideoRequestOfACallerRunsThroughTheAdProcessor() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();

        QuickManager.INSTANCE.watchRewardVideo(activity, AdPlaceEnum.MiniEvent.getKey(), false, 0, new AdCallback3() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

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
        });
        Intent page;
        try {
            page = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } catch (AssertionError e) {
            RewardVideoManager2 m = RewardVideoManager2.getInstance();
            System.out.println("DBG events=" + events + " latch=" + (m.loadLatch == null ? null : m.loadLatch.getCount())
                    + " lastError=" + m.lastError + " backup=" + m.backupAd
                    + (m.backupAd == null ? "" : " clatch=" + (m.backupAd.countDownLatch == null ? null : m.backupAd.countDownLatch.getCount()) + " results=" + m.backupAd.mResults.size())
                    + " rv=" + m.rewardVideoAd + " busy=" + InterstitialAdManager.getInstance(true).isExecuting);
            throw e;
        }

        assertEquals(List.of("loaded"), events);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    }
}
