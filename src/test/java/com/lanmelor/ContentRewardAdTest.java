package com.lanmelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.drabevia.sdk.mddatasdk.common.AppData;
import com.hz.drama.Pages;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.ad.content.ui.YytDownloadAdActivity;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.meishu.sdk.core.ad.MsAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A reward video request runs the video (TopOn, then the full-screen fallback) against the
 * content ads; with no video fill the content ad that bid serves it: its reward page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentRewardAdTest extends ScreenTest {
    @Rule
    public final Pages pages = new Pages();

    @Test
    public void withoutVideoFillTheContentAdOpensItsRewardPage() throws Exception {
        server.state.ads.prices.addProperty("1004", 12.5);
        ConfigManager3.getInstance().put("LIGHT_SUPPORT_BRAND", Build.BRAND);
        MsAd.testNoFill = true; // no video, reward or full-screen, and none an earlier test's page loaded
        RewardVideoManager2.getInstance().rewardVideoAd = null;
        RewardVideoManager2.getInstance().rewardCacheAd = null;
        RewardVideoManager2.getInstance().loadPending = false;
        try {
            requestWithoutVideo();
        } finally {
            MsAd.testNoFill = false;
        }
    }

    @Test
    public void turningTheDownloadAdPageTellsItsCloseOnlyWhenItCloses() {
        Activity activity = pages.setup(Activity.class);
        AppData app = new AppData();
        app.setName("Demo");
        app.setUprice(1.3);
        YytDownloadAdLoader loader = new YytDownloadAdLoader();
        loader.rankAndLoadAds(new ArrayList<>(List.of(app)), null);
        List<String> events = new ArrayList<>();
        loader.showAd(activity, new ContentAdListener2() {
            @Override public void onAdLoaded(ContentAdData data) { events.add("loaded"); }
            @Override public void onAdShow(ContentAdData data) { events.add("shown"); }
            @Override public void onAdClose() { events.add("closed"); }
            @Override public void onFailure(String code, String message) { events.add("failed"); }
        });
        ActivityController<YytDownloadAdActivity> page = Robolectric.buildActivity(YytDownloadAdActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();

        page.recreate();
        assertEquals(List.of("shown"), events);
        page.get().finish();
        page.pause().stop().destroy();
        assertEquals(List.of("shown", "closed"), events);
    }

    private void requestWithoutVideo() throws Exception {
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
        Dialog page = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);

        assertEquals(List.of("loaded"), events);
        ArrayList<View> address = new ArrayList<>();
        page.findViewById(android.R.id.content).findViewsWithText(address, "https://reward.example/", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, address.size());
        // the won bid is flushed 300 ms later: let it go out within this test
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
