package com.lanmelor;

import static org.junit.Assert.assertEquals;

import com.allalio.risk.sdk.entity.RiskItemBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * N1: the risk manager fetches the device's risk schemes, finds that this device's channel is
 * listed, hands the scheme's limits to its caller and reports the hit condition.
 */
@RunWith(RobolectricTestRunner.class)
public class RiskCheckTest extends ScreenTest {

    @Test
    public void listedChannelHitsTheSchemeAndIsReported() throws Exception {
        String channel = AdUserConfig.getChannelIdWithFallback();
        server.state.coreTwo.riskSchemes.add(JsonParser.parseString("{\"riskSubId\":7,"
                + "\"riskCondition\":{\"cidRisk\":[\"" + channel + "\"]},\"riskItem\":{\"withdraw\":[\"all\"]}}"));
        RiskItemBean[] result = new RiskItemBean[1];

        RiskManager.getInstance().startRiskManager(new RiskCallback() {
            @Override
            public int getRiskType() {
                return 0;
            }

            @Override
            public void onResult(RiskItemBean item) {
                result[0] = item;
            }

            @Override
            public void onError(String message) {
            }
        });

        org.robolectric.shadows.ShadowLog.stream = System.out;
        try { waitUntil(() -> result[0] != null && false); } catch (AssertionError e) { RiskManager m = RiskManager.getInstance(); System.out.println("DBG beans=" + m.riskBeans + " count=" + m.checkFinishCount + " item=" + m.riskItem + " reports=" + server.state.coreTwo.reports + " ch=" + channel); }
        waitUntil(() -> result[0] != null && !server.state.coreTwo.reportsAt("/app/api/wz/risk/stat").isEmpty());
        assertEquals("[all]", String.valueOf(result[0].getWithdraw()));
        JsonObject report = server.state.coreTwo.reportsAt("/app/api/wz/risk/stat").get(0);
        assertEquals(channel, report.get("riskConditionKey").getAsString());
        assertEquals(7, report.get("riskSubId").getAsInt());
    }
}
