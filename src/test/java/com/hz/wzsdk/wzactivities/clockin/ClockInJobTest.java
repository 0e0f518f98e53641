package com.hz.wzsdk.wzactivities.clockin;

import static com.hz.wzsdk.ui.ui.fragments.ScreenTest.onScreen;
import android.widget.GridView;

import com.hz.wzsdk.core.ui.dialog.RewardInfoDialog;
import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.clockin.ui.DayClockInFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Hourly clock-in opened by OPEN_DAY_VIDEO_SIGN_ACT; the 00:00 slot (this hour's or a missed one,
 * whatever the time) is clocked in with a video.
 */
public class ClockInJobTest extends ActivityPageTest {

    @Test
    public void firstSlotIsClockedInWithAVideo() throws Exception {
        DayClockInFragment page = open("OPEN_DAY_VIDEO_SIGN_ACT", DayClockInFragment.class);
        GridView slots = page.requireView().findViewById(R.id.rv_clock_in_list);
        waitFor(() -> slots.getChildCount() > 0);
        settle();
        int gold = user().gold;

        slots.getChildAt(0).performClick();
        onScreen(dialog(RewardInfoDialog.class).findViewById(R.id.rl_button)).performClick();
        watchAd();
        // the stand-in writes these one after the other on its own thread: wait for the last
        waitFor(() -> member().clockedSlots.contains(1) && user().gold == gold + server.state.activities.clockInGold);

        assertEquals(1, adPagesShown());
    }
}
