package com.hz.drama;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hz.wzsdk.common.hzfinal.ContentConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start"): runs the app from its launcher under Robolectric against the
 * stand-in backend, agrees to the privacy notice, grants the permissions, waits for the launcher
 * to show its splash ad and move on, and reports the screens reached and a screenshot (target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StartRun {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty(ContentConfig.API_URL_PROPERTY, server.url());
        // ContentConfig reads the property once per JVM: a class that ran first without it left the shipped address
        com.hz.wzsdk.common.http.HttpClient.INSTANCE.reCreateRetrofit(server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startFromLauncher() throws Exception {
        // the backend's open-screen config: one splash ad
        server.state.dynamicConfig = com.google.gson.JsonParser.parseString("{\"appIn\":{\"openScreenConf\":{\"doubleSplash\":1}}}").getAsJsonObject();
        List<String> screens = new ArrayList<>();
        ActivityController<AppActivity> launcher = Robolectric.buildActivity(AppActivity.class).setup();
        screens.add(AppActivity.class.getSimpleName());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", privacy);
        screens.add(privacy.getClass().getSimpleName());
        click(privacy, "同意");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.hz.wzsdk.common.utils.PermissionUtils.getAllPermission(launcher.get()));
        Dialog permission = ShadowDialog.getLatestDialog();
        screens.add(permission.getClass().getSimpleName());
        click(permission, "允许");
        Intent next = null;
        boolean splashAd = false;
        for (long end = System.currentTimeMillis() + 60_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            splashAd |= text(launcher.get().findViewById(R.id.adLayout)).contains("广告");
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        org.junit.Assert.assertTrue("the splash ad showed", splashAd);
        screens.add("splash ad");
        assertNotNull("the launcher moved on", next);
        // a first run (new user, no guide done) goes to the category guide
        org.junit.Assert.assertEquals(com.hz.drama.ui.activity.GuidePagesActivity.class.getName(), next.getComponent().getClassName());
        screens.add(next.getComponent().getShortClassName());
        ActivityController<? extends Activity> guide = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        Activity landed = guide.get();
        File shot = new File("target/start-screen.png");
        View root = landed.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: screens reached: " + String.join(" -> ", screens) + "; screenshot " + shot.getAbsolutePath());
        // Both pages end here, after the replies came in, so nothing of them runs into a later test.
        Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
        server.settle(idle);
        for (ActivityController<? extends Activity> c : java.util.Arrays.asList(guide, launcher)) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        server.settle(idle);
        com.hz.wzsdk.core.bll.quick.QuickManager.INSTANCE.getQuickProcessores().clear();
    }

    static void click(Dialog dialog, String label) {
        View button = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("button " + label, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All text shown under the view. */
    static String text(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static View find(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
