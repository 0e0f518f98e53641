package com.hz.wzsdk.wzactivities.dose;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.dose.ui.UserDoseFragment;
import com.hz.wzsdk.wzactivities.dose.ui.UserDoseRewardDialog;
import com.hz.wzsdk.wzactivities.look.ui.LookLookFragment;
import com.hz.wzsdk.wzactivities.look.ui.LookLookRuleDialog;
import com.hz.wzsdk.wzactivities.look.ui.LookLookUserHistoryDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The ad-watch subsidy opened by OPEN_VIDEO_ACTIVITIE; a reward video of its row pays the subsidy.
 * The look-look page opened by the launcher's OPEN_CPL_LOOK_GIFT_EARN (and OPEN_LOOK_GIFT_EARN); a watched video pays.
 */
public class UserDoseJobTest extends ActivityPageTest {

    @Test
    public void aWatchedVideoPaysTheSubsidy() throws Exception {
        UserDoseFragment page = open("OPEN_VIDEO_ACTIVITIE", UserDoseFragment.class);
        RecyclerView rows = page.requireView().findViewById(R.id.rv_adtype);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals(server.state.activities.doseAdTypes.size(), rows.getAdapter().getItemCount()); // a row per ad type
        long cents = user().cashCents;

        rows.getChildAt(0).findViewById(R.id.tv_watch_ad_reward).performClick();
        watchAd();
        dialog(UserDoseRewardDialog.class);

        assertEquals(1, adPagesShown());
        assertEquals(1, member().count("dose1"));
        assertEquals(cents + server.state.activities.doseCents, user().cashCents);
    }

    /** The page shows the video reward and the day's count; its rule and the member's rewards open as dialogs; a watched video pays. */
    @Test
    public void lookLookPageShowsTheRewardRuleAndHistory() throws Exception {
        LookLookFragment page = open("OPEN_CPL_LOOK_GIFT_EARN", LookLookFragment.class);
        waitFor(() -> text(page, R.id.tv_progress).equals("今日已看0/10"));
        assertEquals("每看完一个视频得0.08元", text(page, R.id.tv_reward));

        click(page, R.id.tv_node_head_right);
        LookLookRuleDialog rule = dialog(LookLookRuleDialog.class);
        waitFor(() -> rule.contentView2.getText().toString().startsWith("每看完一个视频得现金奖励"));
        rule.dismiss();

        Map<String, Object> row = new LinkedHashMap<>();
        row.put("time", "2026-01-02 10:00");
        row.put("reward", "0.08");
        member().lookHistory.add(row);
        click(page, R.id.tv_history);
        LookLookUserHistoryDialog history = dialog(LookLookUserHistoryDialog.class);
        waitFor(() -> history.recyclerView.getChildCount() == 1);
        assertEquals("+0.08元", ((TextView) history.recyclerView.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        history.dismiss();

        long cents = user().cashCents;
        click(page, R.id.tv_watch);
        watchAd();
        dialog(GetRewardDialog.class).dismiss();
        waitFor(() -> text(page, R.id.tv_progress).equals("今日已看1/10"));
        assertEquals(1, adPagesShown());
        assertEquals(cents + server.state.activities.lookCents, user().cashCents);
        assertEquals(2, member().lookHistory.size());

        open("OPEN_LOOK_GIFT_EARN", LookLookFragment.class); // the earn pages' key opens the same page
    }
}
