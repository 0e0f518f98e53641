package com.hz.ad.sdk.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.BaseAd;

import com.hz.drama.Pages;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** TopOn creates the custom adapters from their class names and drives them through its load and bidding entry points. */
@RunWith(RobolectricTestRunner.class)
public class TopOnCustomAdaptersTest {
    @Rule
    public final Pages pages = new Pages();

    private final List<String> loadErrors = new ArrayList<>();
    private final ATCustomLoadListener loadListener = new ATCustomLoadListener() {
        @Override
        public void onAdCacheLoaded(BaseAd... ads) {
            loadErrors.add("loaded");
        }

        @Override
        public void onAdLoadError(String errorCode, String errorMsg) {
            loadErrors.add(errorCode + ":" + errorMsg);
        }
    };

    private static ATBaseAdAdapter adapter(String className) throws Exception {
        return (ATBaseAdAdapter) Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static Map<String, Object> extras(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void ubixNativeBidWithoutFillReportsAFailedBidToTopOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<ATBiddingResult> bids = new ArrayList<>();
        ATBaseAdAdapter ubix = adapter("com.hz.ad.sdk.topon.ubix.UbixATNativeAdapter");

        assertTrue(ubix.internalStartBiddingRequest(context, extras("appId", "app1", "posId", "pos1"),
                extras(), (result, ad) -> bids.add(result)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, bids.size());
        assertFalse(bids.get(0).isSuccess);
        assertEquals("no fill", bids.get(0).errorMsg);
        assertTrue("a bid result must not reach the load listener", loadErrors.isEmpty());
    }

    @Test
    public void loadsWithoutIdsOrWithoutAnActivityFailAtOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        adapter("com.hz.ad.sdk.topon.ubix.UbixATBannerAdapter").internalLoad(context, extras("appId", "app1"), extras(), loadListener);
        adapter("com.hz.ad.sdk.topon.mg.MgSplashAdapter").internalLoad(context, extras("app_id", "a", "app_key", "k", "code_id", "c"), extras(), loadListener);
        Activity activity = pages.setup(Activity.class);
        adapter("com.hz.ad.sdk.topon.mg.MgSplashAdapter").internalLoad(activity, extras("app_id", "a", "code_id", "c"), extras(), loadListener);

        assertEquals(List.of(":appId、posId could not be null.", ":OpenAD: context must be activity",
                ":app_id or app_key is empty!"), loadErrors);
    }
}
