package com.anythink.custom.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.BaseAd;
import com.cylelin.ads.MPAdRequestStatus;

import com.hz.drama.Pages;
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

/** TopOn loads a CyleLin rewarded video through MobPluseRewardedVideoAdapter; with no placement config there is no ad. */
@RunWith(RobolectricTestRunner.class)
public class MobPluseRewardedVideoAdapterTest {
    @Rule
    public final Pages pages = new Pages();

    @Test
    public void loadWithoutPlacementConfigReportsALoadErrorToTopOn() throws Exception {
        Activity activity = pages.setup(Activity.class);
        ATBaseAdAdapter adapter = (ATBaseAdAdapter) Class.forName("com.anythink.custom.adapter.MobPluseRewardedVideoAdapter")
                .getDeclaredConstructor().newInstance();
        List<String> errors = new ArrayList<>();
        Map<String, Object> extras = new HashMap<>();
        extras.put("app_id", "cl-app");
        extras.put("slot_id", "unit-1");
        adapter.internalLoad(activity, extras, new HashMap<>(), new ATCustomLoadListener() {
            @Override public void onAdCacheLoaded(BaseAd... ads) { errors.add("loaded"); }
            @Override public void onAdLoadError(String code, String msg) { errors.add(msg); }
        });
        for (long end = System.currentTimeMillis() + 60_000; errors.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertEquals(Collections.singletonList(MPAdRequestStatus.InvalidResponseError.INSTANCE.getMessage()), errors);
    }
}
