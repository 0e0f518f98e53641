package com.hz.wzsdk.wzactivities.clockin;

import android.widget.GridView;

import com.hz.wzsdk.core.ui.dialog.RewardInfoDialog;
import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.clockin.ui.DayClockInFragment;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** F8: hourly clock-in opened by OPEN_DAY_VIDEO_SIGN_ACT; this hour's slot is clocked in with a video. */
public class ClockInJobTest extends ActivityPageTest {

    @Test
    public void thisHoursSlotIsClockedInWithAVideo() throws Exception {
        DayClockInFragment page = open("OPEN_DAY_VIDEO_SIGN_ACT", DayClockInFragment.class);
        GridView slots = page.requireView().findViewById(R.id.rv_clock_in_list);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        waitFor(() -> slots.getChildCount() > hour);
        int gold = user().gold;

        slots.getChildAt(hour).performClick();
        dialog(RewardInfoDialog.class).findViewById(R.id.rl_button).performClick();
        waitFor(() -> member().clockedSlots.contains(hour + 1));

        assertEquals(1, ads.videos);
        assertEquals(gold + server.state.activities.clockInGold, user().gold);
    }
}
