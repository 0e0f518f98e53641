package com.hz.wzsdk.wzactivities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hz.drama.App;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.NetworkType;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.lanmelor.AdCallback3;
import com.lanmelor.AdFilterBase;
import com.lanmelor.DynamicConfigManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lanmelor.RequestParams;
import com.lanmelor.UserManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import standin.ActivitiesState;
import standin.StandInServer;
import standin.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * The mini-activities as the app runs them: App (which registers their router) against the
 * stand-in backend, the device registered, and a page opened by its route key in the SDK's host
 * activity. Videos come from Ads, a stand-in ad network that plays a reward video at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public abstract class ActivityPageTest {
    protected static StandInServer server;
    protected ActivityController<QuickBasisActivity> controller;
    /** Every host a test opened: an undestroyed one keeps its main page in QuickManager's page stack. */
    private final java.util.Deque<ActivityController<QuickBasisActivity>> hosts = new java.util.ArrayDeque<>();
    protected final Ads ads = new Ads();

    /**
     * Stand-in ad network: every reward video is shown and closed at once (or, when slow, when the
     * test calls finish()), rewarded unless told otherwise.
     */
    protected static final class Ads extends AdFilterBase {
        public boolean rewarded = true;
        public boolean slow;
        public int videos;
        private AdCallback3 playing;

        @Override
        public void showRewardVideo(Activity activity, String hzAdLocation, boolean showLoading, AdCallback3 callback) {
            videos++;
            WzAdInfo info = new WzAdInfo(hzAdLocation, 1);
            info.setEcpm("12.5");
            info.setUuid("uuid-" + videos);
            info.setNetworkType(NetworkType.UNKNOWN);
            callback.onAdLoaded();
            callback.onAdShown(info);
            playing = callback;
            if (!slow) {
                finish();
            }
        }

        @Override
        public void showSingleReward(Activity activity, String hzAdLocation, boolean showLoading, AdCallback3 callback) {
            showRewardVideo(activity, hzAdLocation, showLoading, callback);
        }

        /** An interstitial is shown and closed at once, reported as AdManager2 reports it. */
        @Override
        public void showInterstitial(Activity activity, String hzAdLocation, boolean showLoading, boolean showTips, AdCallback3 callback) {
            videos++;
            WzAdInfo info = new WzAdInfo(hzAdLocation, 3);
            info.setEcpm("12.5");
            info.setNetworkType(NetworkType.UNKNOWN);
            callback.onAdLoaded();
            callback.onAdSuccess(info);
            callback.onAdShowTime(0L);
        }

        /** A banner is shown at once, reported as AdManager2 reports it (shown = rendered). */
        @Override
        public void showBanner(Activity activity, ViewGroup container, String hzAdLocation, AdCallback3 callback) {
            WzAdInfo info = new WzAdInfo(hzAdLocation, 4);
            info.setEcpm("12.5");
            info.setNetworkType(NetworkType.UNKNOWN);
            callback.onAdLoaded();
            callback.onAdRendered(info);
        }

        /** A feed ad is shown at once, reported as AdManager2 reports it. */
        @Override
        public void showInfoFlow(ViewGroup container, String hzAdLocation, AdCallback3 callback) {
            WzAdInfo info = new WzAdInfo(hzAdLocation, 2);
            info.setEcpm("12.5");
            info.setNetworkType(NetworkType.UNKNOWN);
            callback.onAdLoaded();
            callback.onAdShown(info);
        }

        public void finish() {
            AdCallback3 callback = playing;
            if (rewarded) {
                callback.onReward(30000);
            }
            callback.onVideoComplete();
            callback.onAdClosed(30000);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty(ContentConfig.API_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void registerDevice() throws Exception {
        // QuickManager drops a repeat of the same action within 300 ms (a double tap); the previous
        // test's video must not make this test's first one look like one.
        Thread.sleep(400);
        HttpClient.INSTANCE.reCreateRetrofit(server.url());
        // A task's videos: five reward videos in a row, each counted when watched 5 s or more.
        server.state.dynamicConfig = JsonParser.parseString(
                "{\"appIn\":{\"watchAndClickRVideoTaskNum\":5,\"watchAndClickFVideoTaskNum\":0,\"vt\":5000}}").getAsJsonObject();
        QuickManager.INSTANCE.initAdProcessor(ads);
        WZSDK.initModuleSdk(RuntimeEnvironment.getApplication());
        // The test ad network's reward video placement (the shipped config sets up no ad network).
        AdConfig.mAdConfigBean = new Gson().fromJson("{\"rewardID\":\"test-reward\"}", AdConfig.AdConfigBean.class);
        waitFor(() -> DynamicConfigManager.getInstance().getConfig() != null
                && DynamicConfigManager.getInstance().getConfig().getAppIn() != null
                && DynamicConfigManager.getInstance().getConfig().getAppIn().getWatchAndClickRVideoTaskNum() > 0);
        // QuickManager keeps the video limits it read first (an earlier test's config) until a rotation.
        QuickManager.INSTANCE.resetDynamic();
        final String[] result = new String[1];
        UserManager.getInstance().clearPending();
        WZSDK.initDevice(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onFail(String message) {
                result[0] = message;
            }
        });
        waitFor(() -> result[0] != null);
        // the user info that the registration asks for comes in now, not over the state a test sets up
        waitFor(() -> UserManager.getInstance().getMineInfo());
    }

    /**
     * The host goes away with the test (its main page leaves QuickManager's page stack now), after
     * the replies of the test's requests came in; App registers its processors again for the next test.
     */
    @After
    public void closeHost() throws Exception {
        settle();
        if (controller != null) {
            hosts.push(controller);
        }
        for (ActivityController<QuickBasisActivity> host : hosts) {
            if (!host.get().isDestroyed()) {
                host.pause().stop().destroy();
            }
        }
        settle();
        QuickManager.INSTANCE.getQuickProcessores().clear();
    }

    /** Runs the main thread until the page's requests are answered and their replies handled. */
    protected static void settle() throws InterruptedException {
        server.settle(() -> shadowOf(Looper.getMainLooper()).idle());
    }

    protected State.User user() {
        return server.state.users.get(RequestParams.getDeviceId());
    }

    protected ActivitiesState.Member member() {
        return server.state.activities.members.get(user().memberId);
    }

    /** Opens the SDK's host on the route key (as QuickManager.startWz does) and returns the page it shows. */
    protected <T extends Fragment> T open(String action, Class<T> page) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickBasisActivity.class)
                .putExtra(QuickManager.KEY_FUNC_OPT, action);
        controller = Robolectric.buildActivity(QuickBasisActivity.class, intent).setup();
        hosts.push(controller);
        return waitFor(() -> {
            for (Fragment f : ((FragmentActivity) controller.get()).getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.isResumed()) {
                    return page.cast(f);
                }
            }
            return null;
        });
    }

    protected static void click(Fragment page, int id) {
        com.hz.wzsdk.ui.ui.fragments.ScreenTest.onScreen(page.requireView().findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /** A showing dialog of the given type. */
    protected static <T extends Dialog> T dialog(Class<T> type) throws Exception {
        return waitFor(() -> {
            // The main page's own popups may come up over it, so any showing dialog of the type counts.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    return type.cast(d);
                }
            }
            return null;
        });
    }

    /** The first view under root showing this text. */
    protected static View findText(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main thread until the answer is there (requests go to the stand-in on other threads). */
    protected static <T> T waitFor(Callable<T> answer) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = answer.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
