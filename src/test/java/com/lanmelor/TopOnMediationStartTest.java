package com.lanmelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hz.drama.App;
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
 * M2: the SDK start (App.initSdk) starts TopOn as the ad platform with the custom adapters registered,
 * so a reward video load has TopOn try the CyleLin (MobPluse) reward adapter before it reports no fill.
 */
@RunWith(RobolectricTestRunner.class)
public class TopOnMediationStartTest extends ScreenTest {
    @Rule
    public final Pages pages = new Pages();

    @Test
    public void sdkStartMakesTopOnTryTheRegisteredRewardAdapter() throws Exception {
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String message) {
            }
        });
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
            public void onRewardVideoLoadFailed(AdErrorInfo error) {
                events.add("no ad " + error.getErrorCode());
            }
        });
        ad.load();
        for (long end = System.currentTimeMillis() + 60_000; !events.contains("no ad 4001") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(Arrays.asList("bid", "bid failed", "no ad 4001"), events);
    }
}
