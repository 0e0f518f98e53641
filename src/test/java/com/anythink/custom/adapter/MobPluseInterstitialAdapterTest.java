package com.anythink.custom.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.BaseAd;
import com.cylelin.base.SdkState;
import com.hz.drama.Pages;
import com.lanmelor.MpConfigDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TopOn loads a CyleLin interstitial through MobPluseInterstitialAdapter; the placement's waterfall
 * runs its Qumeng line item (the Qumeng stand-in has no fill), so the auction ends with no fill.
 */
@RunWith(RobolectricTestRunner.class)
public class MobPluseInterstitialAdapterTest {
    @Rule
    public final Pages pages = new Pages();

    @Test
    public void waterfallWithoutFillReportsNoFillToTopOn() throws Exception {
        Activity activity = pages.setup(Activity.class);
        // the config the SDK's start would have stored: its context and tables first
        SdkState.Companion.setContext(activity.getApplicationContext());
        MpConfigDao.INSTANCE.createTables();
        MpConfigDao.INSTANCE.saveAdConfig("unit-2", 2, 0, "[]",
                "[{\"tripartitePlatformName\":\"QM\",\"tripartitePlatformPlacementId\":\"p1\"}]",
                0, 0, 1000, 1000, 1000, 1000, 3000, 0, 1, null, null, null, null, null);
        ATBaseAdAdapter adapter = (ATBaseAdAdapter) Class.forName("com.anythink.custom.adapter.MobPluseInterstitialAdapter")
                .getDeclaredConstructor().newInstance();
        List<String> results = new ArrayList<>();
        Map<String, Object> extras = new HashMap<>();
        extras.put("app_id", "cl-app");
        extras.put("slot_id", "unit-2");
        adapter.internalLoad(activity, extras, new HashMap<>(), new ATCustomLoadListener() {
            @Override public void onAdCacheLoaded(BaseAd... ads) { results.add("loaded"); }
            @Override public void onAdLoadError(String code, String msg) { results.add(msg); }
        });
        for (long end = System.currentTimeMillis() + 60_000; results.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertEquals(Collections.singletonList("No fill"), results);
    }
}
