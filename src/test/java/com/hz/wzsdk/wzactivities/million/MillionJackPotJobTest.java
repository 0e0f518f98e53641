package com.hz.wzsdk.wzactivities.million;

import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.core.ui.dialog.RewardInfoDialog;
import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.million.ui.MillionJackPotFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** F5: the million jackpot opened by OPEN_MILLION_JACKPOT; a share of the pool is drawn with a video. */
public class MillionJackPotJobTest extends ActivityPageTest {

    @Test
    public void aShareIsDrawnWithAVideo() throws Exception {
        MillionJackPotFragment page = open("OPEN_MILLION_JACKPOT", MillionJackPotFragment.class);
        int gold = user().gold;

        click(page, R.id.lav_million_main_animbg);
        dialog(RewardInfoDialog.class).findViewById(R.id.rl_button).performClick();
        dialog(GetRewardDialog.class);

        assertEquals(1, ads.videos);
        assertEquals(gold + server.state.activities.jackpotGold, user().gold);
    }
}
