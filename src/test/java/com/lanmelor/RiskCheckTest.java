package com.lanmelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonParser;
import com.hz.drama.App;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import java.time.Duration;

import standin.StandInServer;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK start (App.initSdk) starts the risk manager, which fetches the device's risk schemes
 * and, as this device's channel is listed in the second one, hands that scheme's limits to the app
 * (the first scheme lists another channel).
 */
@RunWith(RobolectricTestRunner.class)
public class RiskCheckTest extends ScreenTest {
    private static final WZSDK.IWZSDKInitListener NO_LISTENER = new WZSDK.IWZSDKInitListener() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFail(String message) {
        }
    };

    /**
     * An earlier test's fetch that failed (its stand-in stopped) left configLoading set: the retry it posted
     * went with that test's main looper, so this test's start would ask nothing.
     */
    @Before
    public void forgetEarlierFetch() {
        RiskManager.getInstance().configLoading = false;
    }

    /** The manager is one per process: the next test waits for its own check's hit. */
    @After
    public void forgetHit() {
        RiskManager.getInstance().hitSchemeIndex = -1;
    }

    @Test
    public void listedChannelHitsItsScheme() throws Exception {
        AdUserConfig.setChannelId("cid-risk");
        server.state.coreTwo.riskSchemes.add(JsonParser.parseString(
                "{\"riskSubId\":6,\"riskCondition\":{\"cidRisk\":[\"cid-other\"]},\"riskItem\":{\"withdraw\":[\"none\"]}}"));
        server.state.coreTwo.riskSchemes.add(JsonParser.parseString(
                "{\"riskSubId\":7,\"riskCondition\":{\"cidRisk\":[\"cid-risk\"]},\"riskItem\":{\"withdraw\":[\"all\"]}}"));

        App.initSdk(RuntimeEnvironment.getApplication(), NO_LISTENER);

        // the check sets the item, then the scheme index
        waitUntil(() -> RiskManager.getInstance().hitSchemeIndex != -1);
        assertEquals("[all]", String.valueOf(RiskManager.getInstance().getRiskItemCopy().getWithdraw()));
        assertEquals(1, RiskManager.getInstance().hitSchemeIndex);
    }

    /** A failed fetch is asked again 5 s later, and the retry's answer is used. */
    @Test
    public void failedFetchIsRetried() throws Exception {
        AdUserConfig.setChannelId("cid-risk");
        server.state.coreTwo.riskSchemes.add(JsonParser.parseString(
                "{\"riskSubId\":7,\"riskCondition\":{\"cidRisk\":[\"cid-risk\"]},\"riskItem\":{\"withdraw\":[\"all\"]}}"));
        RiskManager.getInstance().retryCount = 0;
        int[] asked = {0};
        server.post("/app/api/wz/risk/scheme", r -> new StandInServer.Raw(
                asked[0]++ == 0 ? "" : r.state.coreTwo.riskSchemes.toString()));

        App.initSdk(RuntimeEnvironment.getApplication(), NO_LISTENER);

        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return RiskManager.getInstance().hitSchemeIndex == 0;
        });
        assertEquals(2, asked[0]);
    }

    /** A fetch that comes through after three failures starts the count anew: the next failure keeps the schemes. */
    @Test
    public void failureAfterRecoveredFetchKeepsSchemes() throws Exception {
        AdUserConfig.setChannelId("cid-risk");
        server.state.coreTwo.riskSchemes.add(JsonParser.parseString(
                "{\"riskSubId\":7,\"riskCondition\":{\"cidRisk\":[\"cid-risk\"]},\"riskItem\":{\"withdraw\":[\"all\"]}}"));
        RiskManager.getInstance().retryCount = 0;
        int[] asked = {0};
        server.post("/app/api/wz/risk/scheme", r -> new StandInServer.Raw(
                asked[0]++ == 3 ? r.state.coreTwo.riskSchemes.toString() : ""));

        App.initSdk(RuntimeEnvironment.getApplication(), NO_LISTENER);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return RiskManager.getInstance().hitSchemeIndex == 0 && !RiskManager.getInstance().configLoading;
        });
        RiskManager.getInstance().requestRiskConfig();
        waitUntil(() -> asked[0] == 5);
        server.settle(() -> shadowOf(Looper.getMainLooper()).idle());

        assertTrue(RiskConfigHolder.isInitialized());
    }

    /** The SDK start also asks once whether this is a natural install, and keeps the answer. */
    @Test
    public void naturalInstallAnswerIsKept() throws Exception {
        MmkvStore.getDefault().putInt("tracking_natural", 0);
        RiskConfigManager.getInstance().retryCount = 0;
        server.state.coreTwo.isNature = "1";

        App.initSdk(RuntimeEnvironment.getApplication(), NO_LISTENER);

        waitUntil(() -> MmkvStore.getDefault().getInt("tracking_natural", 0) == 1);
        assertEquals(1, server.state.coreTwo.reportsAt("/user/api/wz/user/tracking/nature").size());
    }
}
