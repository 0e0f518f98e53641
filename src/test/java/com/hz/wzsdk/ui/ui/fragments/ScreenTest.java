package com.hz.wzsdk.ui.ui.fragments;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.lanmelor.RequestParams;
import com.lanmelor.UserManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * The earn screens against the stand-in backend: the app set up as App does it, the device
 * registered, and a page opened by its route key in the SDK's host activity (WzQuickProcessor, as App
 * registers it).
 */
public abstract class ScreenTest {
    protected StandInServer server;
    protected ActivityController<QuickBasisActivity> controller;
    /** Every host a test opened: an undestroyed one keeps its main page in QuickManager's page stack. */
    private final java.util.Deque<ActivityController<QuickBasisActivity>> hosts = new java.util.ArrayDeque<>();

    @Before
    public void startApp() throws Exception {
        // QuickManager drops a repeat of the same action within 300 ms (a double tap); the previous
        // test's opening of the same page must not make this one look like one.
        Thread.sleep(400);
        server = StandInServer.start();
        System.setProperty(ContentConfig.API_URL_PROPERTY, server.url());
        Application app = RuntimeEnvironment.getApplication();
        XUtil.init(app);
        ContentConfig.init(app);
        HttpClient.INSTANCE.reCreateRetrofit(server.url());
        QuickManager.INSTANCE.setBaseActivity(QuickBasisActivity.class);
        // The launcher's module start: the ad places and the ad mediation they load through.
        WZSDK.initModuleSdk(app);
        final String[] result = new String[1];
        UserManager.getInstance().clearPending();
        WZSDK.initDevice(app, new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onFail(String message) {
                result[0] = message;
            }
        });
        waitUntil(() -> result[0] != null);
        // the user info that the registration asks for comes in now, not over the state a test sets up
        waitFor(() -> UserManager.getInstance().getMineInfo());
    }

    @After
    public void stopServer() throws Exception {
        // The host goes away with the test, after the replies of its requests came in, so its main
        // page leaves QuickManager's page stack now and not during a later test.
        Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
        server.settle(idle);
        if (controller != null) {
            hosts.push(controller);
        }
        for (ActivityController<QuickBasisActivity> host : hosts) {
            if (!host.get().isDestroyed()) {
                host.pause().stop().destroy();
            }
        }
        server.settle(idle);
        server.stop();
        QuickManager.INSTANCE.getQuickProcessores().clear();
    }

    /** This device's user on the stand-in. */
    protected State.User user() {
        return server.state.users.get(RequestParams.getDeviceId());
    }

    /** Opens the SDK's host on the route key (as QuickManager.startWz does) and returns the page it shows. */
    protected <T extends Fragment> T open(String action, String params, Class<T> page) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickBasisActivity.class)
                .putExtra(QuickManager.KEY_FUNC_OPT, action).putExtra(QuickManager.KEY_FUNC_PARAM, params);
        controller = Robolectric.buildActivity(QuickBasisActivity.class, intent).setup();
        hosts.push(controller);
        return waitFor(() -> find(controller.get(), page));
    }

    /** The resumed page of this class in the host, or null. */
    protected <T extends Fragment> T find(Class<T> page) {
        return find(controller.get(), page);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> page) {
        return find(activity.getSupportFragmentManager(), page);
    }

    /** Also a tab of the main page (WzQuickProcessor switches to a tab when the main page is on top). */
    private static <T extends Fragment> T find(androidx.fragment.app.FragmentManager manager, Class<T> page) {
        for (Fragment f : manager.getFragments()) {
            if (page.isInstance(f) && f.isResumed()) {
                return page.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), page) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Whether a dialog of this type is showing (the home page under a route may show its own over it). */
    protected static boolean showing(Class<? extends android.app.Dialog> type) {
        return shown(type) != null;
    }

    /** The showing dialog of this type, or null (not the latest one: the home page's may come up later). */
    protected static <T extends android.app.Dialog> T shown(Class<T> type) {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing())
                .map(type::cast).reduce((a, b) -> b).orElse(null);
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

    /** Taps the list row whose view of this id shows text containing part. */
    protected static void clickRow(android.view.View root, int id, String part) {
        android.view.View row = viewWith(root, id, part);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
    }

    /** The view of this id under root whose text contains part. */
    protected static android.widget.TextView viewWith(android.view.View root, int id, String part) {
        if (root.getId() == id && root instanceof android.widget.TextView
                && ((android.widget.TextView) root).getText().toString().contains(part)) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = viewWith(group.getChildAt(i), id, part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a text view under root shows exactly this text. */
    protected static boolean shows(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts shown by the views of this id under root (rows of a list included), in order. */
    protected static java.util.List<String> texts(android.view.View root, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root.getId() == id && root instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) root).getText().toString());
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i), id));
            }
        }
        return out;
    }

    /**
     * A control a user taps is on screen: shown, of some size, and inside the window once its
     * scrolling parents bring it in (a layout that pushes it out or leaves it no room fails here).
     */
    public static <V extends android.view.View> V onScreen(V control) {
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue("shown", control.isShown());
        org.junit.Assert.assertTrue("of some size", control.getWidth() > 0 && control.getHeight() > 0);
        control.requestRectangleOnScreen(new android.graphics.Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect seen = new android.graphics.Rect();
        org.junit.Assert.assertTrue("inside the window", control.getGlobalVisibleRect(seen) && !seen.isEmpty());
        return control;
    }

    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitFor(condition);
    }
}
