package com.hz.wzsdk.wzactivities.million;

import static com.hz.wzsdk.ui.ui.fragments.ScreenTest.onScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.core.ui.dialog.RewardInfoDialog;
import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.million.ui.MillionJackPotFragment;
import com.hz.wzsdk.wzactivities.million.ui.MillionTaskAdapter;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The million jackpot opened by OPEN_MILLION_JACKPOT; a share of the pool is drawn with a video. */
public class MillionJackPotJobTest extends ActivityPageTest {

    @Test
    public void aShareIsDrawnWithAVideo() throws Exception {
        MillionJackPotFragment page = open("OPEN_MILLION_JACKPOT", MillionJackPotFragment.class);
        int gold = user().gold;

        click(page, R.id.lav_million_main_animbg);
        onScreen(dialog(RewardInfoDialog.class).findViewById(R.id.rl_button)).performClick();
        watchAd();
        dialog(GetRewardDialog.class).dismiss(); // the page reloads its data

        assertEquals(1, adPagesShown());
        assertEquals(gold + server.state.activities.jackpotGold, user().gold);

        // today's tasks: the visit (reported on opening) is done, its reward to claim; the share drawn is counted
        RecyclerView tasks = page.requireView().findViewById(R.id.rcv_million_main_list);
        MillionTaskAdapter list = (MillionTaskAdapter) tasks.getAdapter();
        waitFor(() -> list.getItemCount() == 2 && list.getData(1).getFinishNum() == 1);
        assertEquals("进入百万奖池", list.getData(0).getName());
        assertEquals(1, list.getData(0).getStatus());
        assertEquals(0, list.getData(1).getStatus());
    }

    /** The server says the jackpot is over while a start of the last 30 minutes is stored: no countdown runs. */
    @Test
    public void anEndedJackpotRunsNoCountdown() throws Exception {
        TodaySpUtils.putLong("OPEN_MILLION_JACKPOTlong", System.currentTimeMillis());
        server.post("/ad/api/wz/jackpot/check", r -> Collections.singletonMap("enable", 0));
        try {
            MillionJackPotFragment page = open("OPEN_MILLION_JACKPOT", MillionJackPotFragment.class);
            settle();
            Thread.sleep(1500); // a running countdown ticks once a second
            settle();
            assertEquals("", text(page, R.id.tv_million_main_time));
        } finally {
            server.post("/ad/api/wz/jackpot/check", r -> Collections.singletonMap("enable", 1));
        }
    }
}
