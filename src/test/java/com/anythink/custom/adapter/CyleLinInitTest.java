package com.anythink.custom.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anythink.core.api.MediationInitCallback;
import com.cylelin.base.PrimaryInitManager;
import com.lanmelor.MpConfigDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** TopOn's CyleLin adapters start the CyleLin mediation SDK through CyleLinInitManager. */
@RunWith(RobolectricTestRunner.class)
public class CyleLinInitTest {

    @Test
    public void initStartsTheMediationAndItsConfigTablesWithoutItsConfigServer() throws Exception {
        Map<String, Object> extras = new HashMap<>();
        extras.put("app_id", "cl-app");
        List<String> results = new ArrayList<>();
        CyleLinInitManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), extras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onFail(String msg) {
                results.add("fail:" + msg);
            }
        });
        PrimaryInitManager manager = PrimaryInitManager.Companion.getInstance();
        for (long end = System.currentTimeMillis() + 60_000; (results.isEmpty() || !manager.isInitialized()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertEquals(Collections.singletonList("ok"), results);
        assertTrue(manager.isInitialized());
        assertTrue(MpConfigDao.INSTANCE.getWaterfallInfoList("unit-1").isEmpty());
    }
}
