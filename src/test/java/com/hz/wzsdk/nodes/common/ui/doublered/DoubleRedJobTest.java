package com.hz.wzsdk.nodes.common.ui.doublered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.redgroup.RedGroupFragment;
import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.redgroup.ActRedGroupFragment;
import com.lanmelor.DoubleRedStore;
import com.lanmelor.DynamicConfigManager;

import org.junit.Test;

import java.time.Duration;

/**
 * The double red packet: the red-group page's icon opens the first packet, a watched video claims it, the next
 * dialog doubles it (3 a day: 2 left) and its close starts the cool-down. Nothing routes RedGroupFragment: a page opens it.
 */
public class DoubleRedJobTest extends ActivityPageTest {

    @Test
    public void iconPacketClaimsDoublesAndCools() throws Exception {
        server.state.activities.groupMembers = 0;
        settle(); // the start's own config fetches, sent before the packet's config is set, must not land after the test's
        server.state.dynamicConfig.getAsJsonObject("appIn").add("hongbaoIDouble",
                JsonParser.parseString("{\"redLimit\":3,\"doubleRedDuration\":2000}"));
        boolean[] fetched = new boolean[1];
        DynamicConfigManager.getInstance().fetchConfig(ok -> fetched[0] = ok);
        waitFor(() -> fetched[0]);
        settle();
        open("OPEN_ALIPAY_RED_POCKET_GROUP", ActRedGroupFragment.class).start(new RedGroupFragment());
        RedGroupFragment page = waitFor(() -> controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RedGroupFragment && f.isResumed()).map(RedGroupFragment.class::cast).findFirst().orElse(null));
        settle();
        int gold = user().gold;

        click(page, R.id.ll_double_red);
        dialog(DoubleRedFirstDialog.class).claimButton.performClick();
        watchAd();
        DoubleRedRewardDialog reward = dialog(DoubleRedRewardDialog.class);
        // the doubling's bonus info has come (the amount line shows from the start)
        waitFor(() -> reward.amountAgainView.getText().toString().startsWith("再领"));
        assertEquals("可连续翻倍2次", reward.doubleCountView.getText().toString());
        assertEquals(gold + 100, user().gold);

        reward.getButton.performClick();
        watchAd();
        waitFor(() -> user().gold == gold + 200 && !reward.isShowing());
        DoubleRedRewardDialog again = dialog(DoubleRedRewardDialog.class);
        assertEquals("可连续翻倍1次", again.doubleCountView.getText().toString());
        assertEquals("200", again.rewardGoldView.getContentText());
        again.dismiss();
        View cooling = page.requireView().findViewById(R.id.tv_double_cooling);
        waitFor(() -> cooling.getVisibility() == View.VISIBLE);
        waitFor(() -> cooling.getVisibility() == View.GONE);
    }

    /** The last packet's button counts down before it closes the dialog; a tap during the countdown starts no video. */
    @Test
    public void lastPacketsCountdownTapStartsNoVideo() throws Exception {
        server.state.activities.groupMembers = 0;
        settle(); // the start's own config fetches, sent before the packet's config is set, must not land after the test's
        server.state.dynamicConfig.getAsJsonObject("appIn").add("hongbaoIDouble",
                JsonParser.parseString("{\"redLimit\":1,\"doubleRedDuration\":2000,\"hongbaoICountdown\":1}"));
        boolean[] fetched = new boolean[1];
        DynamicConfigManager.getInstance().fetchConfig(ok -> fetched[0] = ok);
        waitFor(() -> fetched[0]);
        settle();
        DoubleRedStore.getInstance().showCount = 0; // each case starts from the day's first packet
        try {
            open("OPEN_ALIPAY_RED_POCKET_GROUP", ActRedGroupFragment.class).start(new RedGroupFragment());
            RedGroupFragment page = waitFor(() -> controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof RedGroupFragment && f.isResumed()).map(RedGroupFragment.class::cast).findFirst().orElse(null));
            settle();
            click(page, R.id.ll_double_red);
            dialog(DoubleRedFirstDialog.class).claimButton.performClick();
            watchAd();
            DoubleRedRewardDialog reward = dialog(DoubleRedRewardDialog.class);
            long ads = adPagesShown();
            assertTrue(reward.getButton.getText().toString().startsWith("开心收下("));
            reward.getButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
            assertEquals(ads, adPagesShown());
            waitFor(() -> "开心收下".equals(reward.getButton.getText().toString()));
            reward.getButton.performClick();
            waitFor(() -> !reward.isShowing());
        } finally {
            DoubleRedStore.getInstance().showCount = 0;
            DoubleRedStore.getInstance().totalGold = 0;
            DoubleRedStore.getInstance().setLastShowTime(0);
        }
    }

    /** The day's one packet is taken, then the config allows 3: the page opened again starts a chain of its own. */
    @Test
    public void aLaterChainCountsFromItsOwnStart() throws Exception {
        server.state.activities.groupMembers = 0;
        settle();
        DoubleRedStore.getInstance().showCount = 0;
        try {
            for (int limit : new int[]{1, 3}) {
                server.state.dynamicConfig.getAsJsonObject("appIn").add("hongbaoIDouble",
                        JsonParser.parseString("{\"redLimit\":" + limit + ",\"doubleRedDuration\":1}"));
                boolean[] fetched = new boolean[1];
                DynamicConfigManager.getInstance().fetchConfig(ok -> fetched[0] = ok);
                waitFor(() -> fetched[0]);
                settle();
                Thread.sleep(400); // the page opened again is no double tap
                open("OPEN_ALIPAY_RED_POCKET_GROUP", ActRedGroupFragment.class).start(new RedGroupFragment());
                RedGroupFragment page = waitFor(() -> controller.get().getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof RedGroupFragment && f.isResumed()).map(RedGroupFragment.class::cast).findFirst().orElse(null));
                settle();
                click(page, R.id.ll_double_red);
                dialog(DoubleRedFirstDialog.class).claimButton.performClick();
                watchAd();
                DoubleRedRewardDialog reward = dialog(DoubleRedRewardDialog.class);
                if (limit == 1) {
                    reward.getButton.performClick(); // 开心收下: the chain is done
                    waitFor(() -> !reward.isShowing());
                } else {
                    assertEquals("可连续翻倍2次", reward.doubleCountView.getText().toString());
                    assertEquals("100", reward.rewardGoldView.getContentText());
                }
            }
        } finally {
            DoubleRedStore.getInstance().showCount = 0;
            DoubleRedStore.getInstance().totalGold = 0;
            DoubleRedStore.getInstance().setLastShowTime(0);
        }
    }
}
