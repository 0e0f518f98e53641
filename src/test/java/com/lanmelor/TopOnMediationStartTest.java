package com.lanmelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hz.drama.Pages;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher's module start (WZSDK.initModuleSdk) starts TopOn as the ad platform with the custom
 * adapters registered, so a reward video load has TopOn's round ask the registered reward adapters:
 * the first, the Meishu network's, bids and fills.
 */
@RunWith(RobolectricTestRunner.class)
public class TopOnMediationStartTest extends ScreenTest {
    @Rule
    public final Pages pages = new Pages();

    @Test
    public void sdkStartMakesTopOnTryTheRegisteredRewardAdapter() throws Exception {
        WZSDK.initModuleSdk(RuntimeEnvironment.getApplication());
        assertEquals(MediaAdManager.TOP_ON_PLATFORM, AppConfig.getInstance().getMediaSource());

        List<String> events = new ArrayList<>();
        HzRewardVideoAd ad = new HzRewardVideoAd(pages.setup(Activity.class), "reward-1");
        ad.delegate.setAdSourceStatusListener(new AdSourceListener() {
            @Override public void onAdSourceBiddingAttempt(HzAdInfo info) { events.add("bid"); }
            @Override public void onAdSourceBiddingFilled(HzAdInfo info) { events.add("bid filled"); }
            @Override public void onAdSourceBiddingFail(HzAdInfo info, AdErrorInfo e) { events.add("bid failed"); }
            @Override public void onAdSourceAttempt(HzAdInfo info) { events.add("load"); }
            @Override public void onAdSourceLoadFilled(HzAdInfo info) { events.add("load filled"); }
            @Override public void onAdSourceLoadFail(HzAdInfo info, AdErrorInfo e) { events.add("load failed"); }
        });
        ad.setListener(new RewardVideoListener() {
            @Override
            public void onRewardVideoLoaded() {
                events.add("loaded");
            }

            @Override
            public void onRewardVideoLoadFailed(AdErrorInfo error) {
                events.add("no ad " + error.getErrorCode());
            }
        });
        ad.load();
        for (long end = System.currentTimeMillis() + 60_000; !events.contains("loaded") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(Arrays.asList("bid", "bid filled", "loaded"), events);
    }
}
