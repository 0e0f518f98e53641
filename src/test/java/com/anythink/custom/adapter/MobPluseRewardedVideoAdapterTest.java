package com.anythink.custom.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.BaseAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.cylelin.ads.MPAdRequestStatus;
import com.cylelin.base.SdkState;
import com.lanmelor.MpConfigDao;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;

import com.hz.drama.Pages;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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

    /** The test's network fills slot "p1" with a video that fails to play when shown. */
    @Test
    public void videoFailingToPlayIsReportedToTopOn() throws Exception {
        AiClkAdManager.setTestNetwork(param -> {
            IMultiAdObject ad = (IMultiAdObject) Proxy.newProxyInstance(IMultiAdObject.class.getClassLoader(),
                    new Class<?>[]{IMultiAdObject.class}, (p, m, a) -> {
                        if (m.getName().equals("showRewardVideo")) ((AdRequestParam.ADRewardVideoListener) a[1]).onVideoError(null);
                        return m.getName().equals("getECPM") || m.getName().equals("hashCode") ? 100 : null;
                    });
            AdRequestParam.ADLoadListener listener = param.getAdLoadListener();
            new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(ad));
        });
        try {
            Activity activity = pages.setup(Activity.class);
            SdkState.Companion.setContext(activity.getApplicationContext());
            MpConfigDao.INSTANCE.createTables();
            MpConfigDao.INSTANCE.saveAdConfig("unit-rv", 4, 0, "[]",
                    "[{\"tripartitePlatformName\":\"QM\",\"tripartitePlatformPlacementId\":\"p1\"}]",
                    0, 0, 5000, 5000, 5000, 5000, 10000, 0, 1, null, null, null, null, null);
            CustomRewardVideoAdapter adapter = (CustomRewardVideoAdapter) Class.forName("com.anythink.custom.adapter.MobPluseRewardedVideoAdapter")
                    .getDeclaredConstructor().newInstance();
            List<String> events = new ArrayList<>();
            Map<String, Object> extras = new HashMap<>();
            extras.put("app_id", "cl-app");
            extras.put("slot_id", "unit-rv");
            adapter.internalLoad(activity, extras, new HashMap<>(), new ATCustomLoadListener() {
                @Override public void onAdCacheLoaded(BaseAd... ads) { events.add("loaded"); }
                @Override public void onAdLoadError(String code, String msg) { events.add(msg); }
            });
            for (long end = System.currentTimeMillis() + 60_000; events.isEmpty() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(20);
            }
            adapter.internalShow(activity, new CustomRewardedVideoEventListener() {
                @Override public void onRewardedVideoAdPlayStart() { events.add("start"); }
                @Override public void onRewardedVideoAdPlayEnd() { events.add("end"); }
                @Override public void onRewardedVideoAdPlayFailed(String code, String msg) { events.add("play failed"); }
                @Override public void onRewardedVideoAdClosed() { events.add("closed"); }
                @Override public void onRewardedVideoAdPlayClicked() { events.add("clicked"); }
                @Override public void onReward() { events.add("reward"); }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Arrays.asList("loaded", "play failed"), events);
        } finally {
            AiClkAdManager.setTestNetwork(null);
        }
    }
}
