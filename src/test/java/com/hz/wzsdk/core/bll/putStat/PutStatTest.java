package com.hz.wzsdk.core.bll.putStat;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanvotia.react_native.modules.ReactAndroidApiModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page's event stat (here a React Native page's reportEventStat) is kept by DelayPutStatHelper
 * with the stats put before it and sent at once to the stat endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class PutStatTest extends ScreenTest {

    @Test
    public void reactPageStatIsSentWithTheKeptOnes() throws Exception {
        DelayPutStatHelper.getInstance().putThrottled("invite_show", "");
        new ReactAndroidApiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .reportEventStat("home_show", "home");
        DelayPutStatHelper.getInstance().rxTimer.cancel();

        // the send with the reported stat (a flush of an earlier page's stats may come in before it)
        JsonArray stats = waitFor(() -> {
            for (JsonObject sent : server.state.coreTwo.reportsAt("/app/api/wz/stat/put")) {
                if (sent.toString().contains("home_show")) {
                    return sent.getAsJsonArray("stats");
                }
            }
            return null;
        });
        // the kept stats go first (earlier pages may have kept some too), the reported one last
        JsonObject last = stats.get(stats.size() - 1).getAsJsonObject();
        assertEquals("home_show", last.get("mnum").getAsString());
        assertEquals("home", last.get("loc").getAsString());
        assertEquals("invite_show", stats.get(stats.size() - 2).getAsJsonObject().get("mnum").getAsString());
    }
}
