package com.lanvotia.react_native.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.hz.drama.App;
import com.hz.drama.ui.WzDramaActivity;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.lanmelor.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** A React Native page's call into the native module androidApi, made as the bridge makes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AndroidApiModuleJobTest {

    @Test
    public void startFuncOpensTheAppPageItNames() {
        Application app = RuntimeEnvironment.getApplication();
        // the RN pages live in the SDK's page host
        ActivityController<QuickBasisActivity> host = Robolectric.buildActivity(QuickBasisActivity.class, new Intent(app, QuickBasisActivity.class)).setup();
        ReactAndroidApiModule module = new ReactAndroidApiModule(new ReactApplicationContext(app));
        String[] status = new String[1];
        module.startFunc(ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), "DRAMA_THEATER", "", args -> status[0] = (String) args[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the page learns that the app took the action", "{\"status\":1}", status[0]);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WzDramaActivity.class.getName(), next.getComponent().getClassName());
        host.pause().stop().destroy(); // its main page leaves QuickManager's page stack
    }

    /** A page's request: getParams merges its fields into the common params, requestApi sends them as the user's. */
    @Test
    public void requestApiSendsThePagesFieldsAsTheUser() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            System.setProperty(ContentConfig.API_URL_PROPERTY, server.url());
            HttpClient.INSTANCE.reCreateRetrofit(server.url());
            boolean[] registered = new boolean[1];
            WZSDK.initDevice(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
                @Override
                public void onSuccess() {
                    registered[0] = true;
                }

                @Override
                public void onFail(String message) {
                }
            });
            waitFor(() -> registered[0]);
            ReactAndroidApiModule module = new ReactAndroidApiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
            String[] params = new String[1];
            module.getParams("{\"eventType\":7,\"eventValue\":\"rn\"}", args -> params[0] = (String) args[0]);
            String[] reply = new String[1];
            module.requestApi(params[0], "/user/api/wz/user/event-action", args -> reply[0] = (String) args[0], args -> reply[0] = "fail");
            waitFor(() -> reply[0] != null);
            assertTrue(server.state.users.get(RequestParams.getDeviceId()).events.contains("7:rn"));
        } finally {
            server.stop();
        }
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; !done.call() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
