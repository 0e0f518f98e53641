package com.lanmelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.hz.drama.App;
import com.hz.drama.Pages;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The notification guide, as a page asks for it through its route key, opens this app's notification settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PermissionGuideTest {
    @Rule
    public final Pages pages = new Pages();

    @Test
    public void openNotificationOpensThisAppsSettings() {
        Activity activity = pages.setup(Activity.class);

        QuickManager.INSTANCE.startWithAndroid(activity, "OPEN_NOTIFICATION");

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(PermissionGuide.isOpenNotification());
    }
}
