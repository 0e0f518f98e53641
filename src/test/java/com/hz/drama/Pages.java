package com.hz.drama;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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

    @Override
    protected void after() {
        while (!open.isEmpty()) {
            open.pop().close();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
