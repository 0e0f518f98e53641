package com.hz.drama;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The activities a test sets up, closed (last first) after the test: the app keeps one activity list
 * for the whole run (XUtil), and a page left in it is the "page below" of a later test's pages.
 */
public final class Pages extends ExternalResource {
    private final Deque<ActivityController<?>> open = new ArrayDeque<>();

    public <T extends Activity> T setup(Class<T> type) {
        return setup(type, null);
    }

    public <T extends Activity> T setup(Class<T> type, Intent intent) {
        ActivityController<T> page = (intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent)).setup();
        open.push(page);
        return page.get();
    }

    /**
     * Waits for the app's prompt to install a downloaded apk (null after 60 s); meanwhile the services
     * the app starts (the downloader's) run as the system runs them: created, then given the start.
     */
    public static Intent waitForInstallPrompt() throws Exception {
        return waitForInstallPrompt(60_000);
    }

    /** The same, for this many milliseconds at most. */
    public static Intent waitForInstallPrompt(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runServices();
            for (Intent page; (page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if ("application/vnd.android.package-archive".equals(page.getType())) {
                    return page;
                }
            }
        }
        return null;
    }

    /** Runs the services the app started (the downloader's) as the system runs them: created, then given the start. */
    public static void runServices() throws Exception {
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
        }
    }

    @Override
    protected void after() {
        while (!open.isEmpty()) {
            open.pop().close();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
