package com.hz.wzsdk.core.bll;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Build;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.lanmelor.ConfigManager3;
import com.lanmelor.ContentRewardPage;
import com.hz.wzsdk.core.ui.dialog.CustomerValueRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.impulse.ImpulseStageDialog;
import com.hz.wzsdk.wzactivities.ActivityPageTest;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main page's start popups lead to the customer-value offer; its video, a single reward through
 * the ad processor, is served by the content ad that bid: watched on its reward page, it pays the gold.
 * The surge activity's stage the user reached shows too.
 */
public class PopupRewardJobTest extends ActivityPageTest {

    /** An offer an earlier test's main page queued and never closed keeps the process-wide "showing" flag set. */
    @Before
    public void noOfferShowing() throws Exception {
        Field showing = CustomerValueManager.class.getDeclaredField("dialogShowing");
        showing.setAccessible(true);
        showing.setBoolean(null, false);
    }

    @Test
    public void theStartChainOffersLoyaltyGoldForAVideo() throws Exception {
        server.state.valueRewardGold = 888;
        server.state.ads.prices.addProperty("1004", 12.5); // a content network that bids
        ConfigManager3.getInstance().put("LIGHT_SUPPORT_BRAND", Build.BRAND);
        server.state.surgeStage = JsonParser.parseString(
                "{\"taskTargetAmount\":\"5\",\"gapToNextTaskTargetAmount\":\"5\",\"awardAmount\":\"0.5\"}").getAsJsonObject();
        int gold = user().gold;
        controller = Robolectric.buildActivity(QuickBasisActivity.class).setup();
        // the user closes the popups before it in the chain (need-to-know, the home tab's tips)
        Dialog offer = waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d instanceof CustomerValueRewardDialog) {
                    return d;
                }
                if (d.isShowing()) {
                    d.dismiss();
                }
            }
            return null;
        });
        assertNotNull(findText(offer.getWindow().getDecorView(), "送您 888 金币"));

        findText(offer.getWindow().getDecorView(), "领取").performClick();
        // the start chain's offer is a single reward: the content ad that bid serves it on its reward page,
        // which the user watches (the content ad times the watch on the wall clock) and closes
        Dialog page = adPage();
        Thread.sleep(5_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ContentRewardPage.PLAY_MILLIS));
        findText(page.getWindow().getDecorView(), "关闭").performClick();
        waitFor(() -> user().gold == gold + 888);
        assertFalse(offer.isShowing());

        Dialog stage = waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ImpulseStageDialog).findFirst().orElse(null));
        assertNotNull(findText(stage.getWindow().getDecorView(), "已完成 5 元目标，奖励 0.5 元；距下一阶段还差 5 元"));
    }
}
