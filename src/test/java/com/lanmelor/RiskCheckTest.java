package com.lanmelor;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * N1: the risk manager fetches the device's risk schemes and, as this device's channel is listed
 * in the second one, hands that scheme's limits to the app (the first scheme lists another channel).
 */
@RunWith(RobolectricTestRunner.class)
public class RiskCheckTest extends ScreenTest {

    @Test
    public void listedChannelHitsItsScheme() throws Exception {
        AdUserConfig.setChannelId("cid-risk");
        server.state.coreTwo.riskSchemes.add(JsonParser.parseString(
                "{\"riskSubId\":6,\"riskCondition\":{\"cidRisk\":[\"cid-other\"]},\"riskItem\":{\"withdraw\":[\"none\"]}}"));
        server.state.coreTwo.riskSchemes.add(JsonParser.parseString(
                "{\"riskSubId\":7,\"riskCondition\":{\"cidRisk\":[\"cid-risk\"]},\"riskItem\":{\"withdraw\":[\"all\"]}}"));

        RiskManager.getInstance().startRiskManager(null);

        waitUntil(() -> RiskManager.getInstance().getRiskItemCopy() != null);
        assertEquals("[all]", String.valueOf(RiskManager.getInstance().getRiskItemCopy().getWithdraw()));
        assertEquals(1, RiskManager.getInstance().hitSchemeIndex);
    }
}
