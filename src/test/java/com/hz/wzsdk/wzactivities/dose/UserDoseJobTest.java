package com.hz.wzsdk.wzactivities.dose;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.dose.ui.UserDoseFragment;
import com.hz.wzsdk.wzactivities.dose.ui.UserDoseRewardDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** F7: the ad-watch subsidy opened by OPEN_VIDEO_ACTIVITIE; a reward video of its row pays the subsidy. */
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
}
