package com.lanvotia.react_native.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.hz.drama.App;
import com.hz.drama.ui.WzDramaActivity;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** H2: a React Native page's call into the native module androidApi, made as the bridge makes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AndroidApiModuleJobTest {

    @Test
    public void startFuncOpensTheAppPageItNames() {
        Application app = RuntimeEnvironment.getApplication();
        // the RN pages live in the SDK's page host
        ActivityController<QuickBasisActivity> host = Robolectric.buildActivity(QuickBasisActivity.class, new Intent(app, QuickBasisActivity.class)).setup();
        ReactAndroidApiModule module = new ReactAndroidApiModule(new ReactApplicationContext(app));
        module.startFunc(ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), "DRAMA_THEATER", "", args -> {
        });
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WzDramaActivity.class.getName(), next.getComponent().getClassName());
        host.pause().stop().destroy(); // its main page leaves QuickManager's page stack
    }
}
