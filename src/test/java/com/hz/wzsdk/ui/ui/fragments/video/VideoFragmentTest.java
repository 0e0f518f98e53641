package com.hz.wzsdk.ui.ui.fragments.video;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hz.drama.StartRun;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.core.ui.dialog.RewardInfoDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.VideoOnlineBoxDialog;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.view.VideoOnlineBox;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.RewardConfig;
import com.meishu.sdk.core.ad.MsAd;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * DRAW_VIDEO's online-time box opens after its online seconds and pays its own gold (the backend's for its sign)
 * once; the short videos watched for the watch time bring the red packet, whose reward video pays its gold.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest extends ScreenTest {

    @Test
    public void onlineBoxPaysGoldWhenItsTimeIsReached() throws Exception {
        server.settle(() -> shadowOf(Looper.getMainLooper()).idle()); // the start's own config fetch lands before the test's
        // The config held so far (later tests may read it) plus two online boxes, at 1 s and 600 s.
        Object held = DynamicConfigManager.getInstance().getConfig();
        JsonObject config = held == null ? new JsonObject() : new Gson().toJsonTree(held).getAsJsonObject();
        config.add("shortvideoapp", JsonParser.parseString(
                "{\"onlineTimeList\":[{\"timeBoxSecond\":1},{\"timeBoxSecond\":600}]}"));
        server.state.dynamicConfig = config;
        server.state.bonusPreCondType = 1;
        server.state.bonusGold.put("SHORTVIDEOTIMEBOX#0", 150); // the box of the first minute
        boolean[] fetched = new boolean[1];
        DynamicConfigManager.getInstance().fetchConfig(ok -> fetched[0] = ok);
        waitUntil(() -> fetched[0]);

        VideoFragment page = open("DRAW_VIDEO", "", VideoFragment.class);
        TextView countdown = page.requireView().findViewById(R.id.tv_video_online_countdown);
        waitUntil(() -> "可领取".contentEquals(countdown.getText()));
        onScreen(page.requireView().findViewById(R.id.rl_video_online)).performClick();
        VideoOnlineBoxDialog boxes = waitFor(() -> (VideoOnlineBoxDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof VideoOnlineBoxDialog && d.isShowing()).findFirst().orElse(null));
        VideoOnlineBox first = box(boxes.onlineContainer);
        onScreen(first).performClick();
        BonusBaseDialog bonus = waitFor(() -> (BonusBaseDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof BonusBaseDialog && d.isShowing()).findFirst().orElse(null));
        onScreen(bonus.rewardButton).performClick();

        // The box shows 已领取 at the tap, before the claim is sent; the claim's answer shows the gold credited.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GetRewardDialog && d.isShowing()));
        assertEquals("已领取", first.stateText.getText().toString());
        assertEquals(150, user().gold); // the box's gold, as offered
    }

    @Test
    public void viewsOfTheWatchTimeBringTheRedPacketAndItsVideoPaysIt() throws Exception {
        // a red packet every 2 counted views, each of at least 1 s; the Kuaishou page (the DP SDK has no content service)
        server.settle(() -> shadowOf(Looper.getMainLooper()).idle()); // the start's own config fetch lands before the test's
        server.state.dynamicConfig.getAsJsonObject("appIn").add("video",
                JsonParser.parseString("{\"watchingVideoDuration\":1,\"shortvideovideogiftnum\":2}"));
        server.state.bonusGold.put(RewardConfig.PACKET_TYPE, 250);
        boolean[] fetched = new boolean[1];
        DynamicConfigManager.getInstance().fetchConfig(ok -> fetched[0] = ok);
        waitUntil(() -> fetched[0]);
        int gold = user().gold;

        VideoFragment page = open("DRAW_VIDEO", "", VideoFragment.class);
        TextView item = waitFor(() -> {
            // the app adds the content page 200 ms after its ad-provider answer, which comes on another thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Fragment content = page.getChildFragmentManager().findFragmentByTag("ksVideoFragment");
            return content == null ? null : (TextView) content.getView();
        });
        assertEquals("第1个视频", item.getText().toString());
        Thread.sleep(1100); // the app times the view on the wall clock
        onScreen(item).performClick(); // a view of the watch time: the first counted
        onScreen(item).performClick(); // a view shorter than the watch time: not counted, so no red packet yet
        server.settle(() -> shadowOf(Looper.getMainLooper()).idle());
        assertFalse(showing(RewardInfoDialog.class));
        Thread.sleep(1100);
        onScreen(item).performClick(); // the second counted view
        assertEquals("第4个视频", item.getText().toString());

        RewardInfoDialog packet = waitFor(() -> shown(RewardInfoDialog.class));
        assertTrue(shows(packet.getWindow().getDecorView(), "250金币")); // the packet's gold, as the backend offers it
        onScreen(packet.rewardButtonLayout).performClick();
        // the ad network's page (the packet's dialog holds a banner ad with its own 关闭)
        Dialog ad = waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && !(d instanceof RewardInfoDialog)
                && StartRun.find(d.getWindow().getDecorView(), "关闭") != null).findFirst().orElse(null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MsAd.PLAY_MILLIS));
        onScreen(StartRun.find(ad.getWindow().getDecorView(), "关闭")).performClick();
        waitUntil(() -> user().gold == gold + 250);
        waitUntil(() -> server.state.screens.member(user()).tasksDone.contains(LocalDate.now() + "VIDEO"));
        assertFalse(packet.isShowing());
        // the page's own notice of the gold shows, and nothing of the ad is left over the page (its loading box neither)
        waitFor(() -> shown(GetRewardDialog.class));
        assertEquals(List.of("GetRewardDialog"), ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(d -> d.getClass().getSimpleName()).collect(Collectors.toList()));
    }

    private static VideoOnlineBox box(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof VideoOnlineBox) {
                return (VideoOnlineBox) container.getChildAt(i);
            }
        }
        return null;
    }

    /** A network reconnect builds the content page again in place of the one shown, not over it. */
    @Test
    public void reconnectReplacesTheContentPage() throws Exception {
        // Each test has a new application: the connectivity receiver registers with this one again.
        Field receiver = NetworkUtils.class.getDeclaredField("sReceiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
        VideoFragment page = open("DRAW_VIDEO", "", VideoFragment.class);
        Fragment first = waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return page.getChildFragmentManager().findFragmentByTag("ksVideoFragment");
        });
        page.requireContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the network is back
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Fragment shown = page.getChildFragmentManager().findFragmentByTag("ksVideoFragment");
            return shown != null && shown != first;
        });
        assertEquals(1, page.getChildFragmentManager().getFragments().stream()
                .filter(f -> "ksVideoFragment".equals(f.getTag())).count());
    }
}
