package com.hz.wzsdk.ui.ui.fragments.video;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.VideoOnlineBoxDialog;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.view.VideoOnlineBox;
import com.lanmelor.DynamicConfigManager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C13: DRAW_VIDEO's online-time box opens after its online seconds and pays its own gold (the backend's for its sign) once. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest extends ScreenTest {

    @Test
    public void onlineBoxPaysGoldWhenItsTimeIsReached() throws Exception {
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

    private static VideoOnlineBox box(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof VideoOnlineBox) {
                return (VideoOnlineBox) container.getChildAt(i);
            }
        }
        return null;
    }
}
