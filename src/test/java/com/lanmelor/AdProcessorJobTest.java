package com.lanmelor;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.os.Build;

import com.hz.drama.Pages;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdToastDialog;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.wzactivities.look.ui.LookLookFragment;
import com.meishu.sdk.core.ad.MsAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A caller's reward video request (QuickManager.watchRewardVideo) reaches the ad processor that
 * App registers (AdManager2), which runs it through the one-ad-at-a-time manager, the reward video
 * manager and TopOn's round over the registered adapters to the ad network; when the network has no
 * fill, the caller hears that load error, and the next request is not turned away as "an ad is showing".
 */
@RunWith(RobolectricTestRunner.class)
public class AdProcessorJobTest extends ScreenTest {
    @Rule
    public final Pages pages = new Pages();

    /** As in a fresh process: no reward video an earlier test's host preloaded, no ad still loading or shown. */
    @Before
    public void noAdCached() {
        RewardVideoManager2.getInstance().rewardVideoAd = null;
        RewardVideoManager2.getInstance().loadPending = false;
        InterstitialAdManager.getInstance(true).clearExecuting();
        AdFilterManager.getInstance().videoShowTimes.clear();
    }

    @After
    public void fillAgain() {
        MsAd.testNoFill = false;
        AdFilterManager.getInstance().providerConfigs = null;
        RiskControlManager.getInstance().setConfig("{}");
    }

    @Test
    public void rewardVideoNoFillEndsInTheCallersError() throws Exception {
        MsAd.testNoFill = true;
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
        waitFor(() -> events.size() == 1);
        QuickManager.INSTANCE.watchRewardVideo(activity, AdPlaceEnum.MiniEvent.getKey(), false, 0, caller);
        waitFor(() -> events.size() == 2);

        // the error of the last source asked (the full-screen fallback's no fill, or the content ads')
        assertEquals(events.toString(), 2, events.stream().filter(e -> e.startsWith("load error ") && !e.contains("有广告正在展示中")).count());
    }

    /**
     * The reward video's network and price (the Meishu source that filled, its bid in yuan) reach the caller, and
     * the price the backend's eCPM report, so the network's own show limits apply to it.
     */
    @Test
    public void rewardVideoTellsItsNetworkAndPrice() throws Exception {
        Activity activity = pages.setup(Activity.class);
        WzAdInfo[] shown = new WzAdInfo[1];
        QuickManager.INSTANCE.watchRewardVideo(activity, AdPlaceEnum.MiniEvent.getKey(), false, 0, new AdCallback3() {
            @Override
            public void onAdShown(WzAdInfo adInfo) {
                shown[0] = adInfo;
            }
        });
        Dialog page = waitFor(() -> shown[0] != null ? ShadowDialog.getLatestDialog() : null);
        assertEquals(com.hz.wzsdk.core.ad.NetworkType.MS, shown[0].getNetworkType());
        assertEquals(String.valueOf(MsAd.PRICE / 100), shown[0].getEcpm());
        assertEquals(List.of(MsAd.PRICE / 100), waitFor(() -> server.state.ads.ecpms.get(user().memberId)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MsAd.PLAY_MILLIS));
        page.findViewById(android.R.id.content).findViewsWithText(buttons, "关闭", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }

    /**
     * A network's show interval (the backend's provider config: Meishu's reward videos 60 s apart): on the look-look
     * page a Meishu video is watched; another asked for within the interval is not Meishu's (TopOn leaves out the
     * source the app filtered for the placement), so the full-screen fallback's page serves it, with no video reward.
     */
    @Test
    public void rewardVideoWithinItsNetworksIntervalIsNotShown() throws Exception {
        com.google.gson.JsonObject ms = new com.google.gson.JsonObject();
        ms.addProperty("key", "ms");
        ms.addProperty("videoInterval", 60);
        server.state.ads.providers.add(ms);
        LookLookFragment page = open("OPEN_CPL_LOOK_GIFT_EARN", "", LookLookFragment.class);
        View watch = page.requireView().findViewById(com.hz.wzsdk.wzactivities.R.id.tv_watch);
        waitFor(watch::isEnabled);
        // in a process's first SDK host its feed preload (NativeFeedManager.loadFeed) asks for the config; here an
        // earlier test's host may have been the first
        AdFilterManager.getInstance().ensureLoaded();
        waitFor(() -> AdFilterManager.getInstance().providerConfigs);
        onScreen(watch).performClick();
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    d.getWindow().getDecorView().findViewsWithText(buttons, "关闭", View.FIND_VIEWS_WITH_TEXT);
                }
            }
            return !buttons.isEmpty();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MsAd.PLAY_MILLIS));
        buttons.get(0).performClick();
        waitFor(() -> shown(GetRewardDialog.class)).dismiss();
        int dialogs = ShadowDialog.getShownDialogs().size();

        int paid = MsAd.rewardsPaid;
        onScreen(watch).performClick();
        // no Meishu reward video within the interval: the full-screen fallback's page (no video reward) serves the tap
        waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs ? true : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MsAd.PLAY_MILLIS));
        assertEquals(paid, MsAd.rewardsPaid);
    }

    /** A full-screen video request runs through the processor's full video loader: its page shows, plays and closes to the caller. */
    @Test
    public void fullVideoRequestOfACallerRunsThroughTheAdProcessor() throws Exception {
        Activity activity = pages.setup(Activity.class);
        List<String> events = new ArrayList<>();
        QuickManager.INSTANCE.watchFullVideo(activity, AdPlaceEnum.MiniEvent.getKey(), false, 0, new AdCallback3() {
            @Override
            public void onAdLoadError(WZAdError error) {
                events.add("load error " + error.getErrorMsg());
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                events.add("shown");
            }

            @Override
            public void onVideoComplete() {
                events.add("complete");
            }

            @Override
            public void onAdClosed(long showTime) {
                events.add("closed");
            }
        });
        Dialog page = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MsAd.PLAY_MILLIS));
        page.findViewById(android.R.id.content).findViewsWithText(buttons, "关闭", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        waitFor(() -> events.contains("closed"));

        assertEquals(List.of("shown", "complete", "closed"), events);
    }

    /** While an interstitial is on screen, every later interstitial request is turned away, not only the next one. */
    @Test
    public void interstitialOnScreenTurnsAwayEveryLaterRequest() throws Exception {
        Activity activity = pages.setup(Activity.class);
        List<String> events = new ArrayList<>();
        AdCallback3 caller = new AdCallback3() {
            @Override
            public void onAdShown(WzAdInfo adInfo) {
                events.add("shown");
            }

            @Override
            public void onAdLoadError(WZAdError error) {
                events.add("load error " + error.getErrorMsg());
            }

            @Override
            public void onAdError(WZAdError error) {
                events.add("error " + error.getErrorMsg());
            }
        };
        QuickManager.INSTANCE.watchInterstitialVideo(activity, AdPlaceEnum.CloseDialogChap.getKey(), false, 0, caller);
        Dialog page = waitFor(() -> events.contains("shown") ? ShadowDialog.getLatestDialog() : null);
        QuickManager.INSTANCE.watchInterstitialVideo(activity, AdPlaceEnum.CloseDialogChap.getKey(), false, 0, caller);
        waitFor(() -> events.size() == 2);
        QuickManager.INSTANCE.watchInterstitialVideo(activity, AdPlaceEnum.CloseDialogChap.getKey(), false, 0, caller);
        waitFor(() -> events.size() == 3);
        server.settle(() -> shadowOf(Looper.getMainLooper()).idle());

        assertEquals(3, events.size());
        assertEquals(events.toString(), 2, events.stream().filter(e -> e.endsWith("有插屏广告正在展示中")).count());
        page.findViewById(android.R.id.content).findViewsWithText(buttons, "关闭", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }

    /** An interstitial asked for with tips that the device's risk limits turn away shows the tip of why. */
    @Test
    public void blockedInterstitialWithTipsShowsTheTip() throws Exception {
        com.google.gson.JsonObject risk = new com.google.gson.JsonObject();
        risk.addProperty("isInterstitialBlocked", true);
        server.state.riskFlags.put(RequestParams.getDeviceId(), risk);
        RiskControlManager.getInstance().refreshRiskConfig();
        waitFor(() -> RiskControlManager.getInstance().isInterstitialBlocked());
        Activity activity = pages.setup(Activity.class);
        List<String> events = new ArrayList<>();
        QuickManager.INSTANCE.watchInterstitialVideo(activity, AdPlaceEnum.CloseDialogChap.getKey(), false, true, 0, new AdCallback3() {
            @Override
            public void onAdLoadError(WZAdError error) {
                events.add(error.getErrorMsg());
            }

            @Override
            public void onAdError(WZAdError error) {
                events.add(error.getErrorMsg());
            }
        });
        waitFor(() -> shown(AdToastDialog.class));
        assertEquals(List.of("风控不允许展示"), events);
    }

    /**
     * Info-flow ads: the ad the host's preload left is still cached once the first container's ad is shown, so the next
     * container is filled from it at once, with no load of its own (a load answers only once the main thread runs on).
     */
    @Test
    public void infoFlowAdLeftCachedFillsTheNextContainerAtOnce() throws Exception {
        // as in a fresh process: no info-flow ad an earlier test's host preloaded or showed
        java.lang.reflect.Field field = com.hz.wzsdk.ad.NativeExpressPrelaodAd.class.getDeclaredField("feedManager");
        field.setAccessible(true);
        NativeFeedManager feeds = (NativeFeedManager) field.get(com.hz.wzsdk.ad.NativeExpressPrelaodAd.instance);
        feeds.feedAds.clear();
        feeds.pendingRequests.clear();
        feeds.preloadEnabled = feeds.loading = false;
        Activity activity = pages.setup(Activity.class);
        QuickManager.INSTANCE.preloadAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.FrameLayout first = new android.widget.FrameLayout(activity);
        android.widget.FrameLayout second = new android.widget.FrameLayout(activity);
        QuickManager.INSTANCE.showInfoFlow(first, AdPlaceEnum.VideoInfo.getKey(), 0, null);
        waitFor(() -> first.getChildCount() == 1);
        QuickManager.INSTANCE.showInfoFlow(second, AdPlaceEnum.VideoInfo.getKey(), 0, null);
        assertEquals(1, second.getChildCount());
    }

    private final ArrayList<View> buttons = new ArrayList<>();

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
        Dialog page = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        page.findViewById(android.R.id.content).findViewsWithText(buttons, "关闭", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        waitFor(() -> events.size() == 2);
        assertEquals(List.of("shown", "load error 广告加载超时"), events);
    }
}
