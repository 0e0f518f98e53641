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
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.lanmelor.DynamicConfigManager;
import com.meishu.sdk.core.ad.MsAd;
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
 * activity. Videos come through the ad processor App registers (AdManager2) from the ad network's
 * stand-in, which shows a placeholder ad page; a test watches it as a user would (watchAd).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public abstract class ActivityPageTest {
    protected static StandInServer server;
    protected ActivityController<QuickBasisActivity> controller;
    /** Every host a test opened: an undestroyed one keeps its main page in QuickManager's page stack. */
    private final java.util.Deque<ActivityController<QuickBasisActivity>> hosts = new java.util.ArrayDeque<>();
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
        WZSDK.initModuleSdk(RuntimeEnvironment.getApplication());
        // this config, not an earlier test's (the stand-in's own counts a video from 15 s on)
        waitFor(() -> DynamicConfigManager.getInstance().getConfig() != null
                && DynamicConfigManager.getInstance().getConfig().getAppIn() != null
                && DynamicConfigManager.getInstance().getConfig().getAppIn().getVt() == 5000);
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

    /** The ad page showing now (the ad network's full-screen placeholder that says "广告"), once one shows. */
    protected static Dialog adPage() throws Exception {
        return waitFor(() -> {
            Dialog page = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && isAdPage(d)) {
                    page = d;
                }
            }
            return page;
        });
    }

    /** A dialog whose whole content is an ad (not a page that holds a feed ad). */
    private static boolean isAdPage(Dialog d) {
        ViewGroup content = d.findViewById(android.R.id.content);
        View root = content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
        return root instanceof ViewGroup && ((ViewGroup) root).getChildCount() > 0
                && findText(((ViewGroup) root).getChildAt(0), "广告") != null;
    }

    /** Ad pages shown so far in this test. */
    protected static long adPagesShown() {
        return ShadowDialog.getShownDialogs().stream().filter(ActivityPageTest::isAdPage).count();
    }

    /** Watches the ad page that shows to its video's end, then closes it as a user would. */
    protected static void watchAd() throws Exception {
        Dialog page = adPage();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(MsAd.PLAY_MILLIS));
        findText(page.getWindow().getDecorView(), "关闭").performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
