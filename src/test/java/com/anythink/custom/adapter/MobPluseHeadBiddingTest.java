package com.anythink.custom.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.BaseAd;
import com.cylelin.base.SdkState;
import com.hz.drama.Pages;
import com.lanmelor.MpConfigDao;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Head bidding with a test network that fills: two Qumeng bidding line items answer at 500 and 300 (the test's
 * network answers instead of the Qumeng stand-in, which never fills); the 500 ad wins and pays the second price + 1, the
 * other hears the loss at the winner's price.
 */
@RunWith(RobolectricTestRunner.class)
public class MobPluseHeadBiddingTest {
    @Rule
    public final Pages pages = new Pages();
    private final List<String> notices = Collections.synchronizedList(new ArrayList<>());

    private final List<Runnable> answers = new ArrayList<>();

    /** The test's network: slot "p<ecpm>" fills with an ad of that eCPM; it answers once both bidders have asked. */
    private final IMultiAdRequest fillingNetwork = param -> {
        int ecpm = Integer.parseInt(ReflectionHelpers.<String>getField(param, "adslotID").substring(1));
        IMultiAdObject ad = (IMultiAdObject) Proxy.newProxyInstance(IMultiAdObject.class.getClassLoader(),
                new Class<?>[]{IMultiAdObject.class}, (p, m, a) -> {
                    if (m.getName().equals("getECPM")) return ecpm;
                    if (m.getName().endsWith("Notice")) notices.add(ecpm + " " + m.getName() + " " + a[0]);
                    return m.getName().equals("hashCode") ? ecpm : null;
                });
        AdRequestParam.ADLoadListener listener = param.getAdLoadListener();
        answers.add(() -> listener.onADLoaded(ad));
        if (answers.size() == 2) answers.forEach(new Handler(Looper.getMainLooper())::post);
    };

    @After
    public void dropTestNetwork() {
        AiClkAdManager.setTestNetwork(null);
    }

    @Test
    public void highestBidWinsAndPaysTheSecondPrice() throws Exception {
        AiClkAdManager.setTestNetwork(fillingNetwork);
        Activity activity = pages.setup(Activity.class);
        SdkState.Companion.setContext(activity.getApplicationContext());
        MpConfigDao.INSTANCE.createTables();
        MpConfigDao.INSTANCE.saveAdConfig("unit-hb", 2, 0,
                "[{\"tripartitePlatformName\":\"QM\",\"tripartitePlatformPlacementId\":\"p300\"},"
                        + "{\"tripartitePlatformName\":\"QM\",\"tripartitePlatformPlacementId\":\"p500\"}]", "[]",
                0, 0, 5000, 5000, 5000, 5000, 10000, 0, 1, null, null, null, null, null);
        ATBaseAdAdapter adapter = (ATBaseAdAdapter) Class.forName("com.anythink.custom.adapter.MobPluseInterstitialAdapter")
                .getDeclaredConstructor().newInstance();
        List<String> results = new ArrayList<>();
        Map<String, Object> extras = new HashMap<>();
        extras.put("app_id", "cl-app");
        extras.put("slot_id", "unit-hb");
        adapter.internalLoad(activity, extras, new HashMap<>(), new ATCustomLoadListener() {
            @Override public void onAdCacheLoaded(BaseAd... ads) { results.add("loaded"); }
            @Override public void onAdLoadError(String code, String msg) { results.add(msg); }
        });
        for (long end = System.currentTimeMillis() + 60_000; results.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertEquals(Collections.singletonList("loaded"), results);
        Collections.sort(notices);
        assertEquals(Arrays.asList("300 lossNotice 500", "500 winNotice 301"), notices);
    }
}
