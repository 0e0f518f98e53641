package com.hz.wzsdk.wzactivities.lucky;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.lucky.ui.LuckyTestFragment;
import com.hz.wzsdk.wzactivities.lucky.ui.TestResultDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** F4: the lucky test opened by OPEN_LUCKY_LOOK_GIFT_EARN; the video test pays and shows its result. */
public class LuckyTestJobTest extends ActivityPageTest {

    @Test
    public void videoTestPaysAndShowsTheResult() throws Exception {
        LuckyTestFragment page = open("OPEN_LUCKY_LOOK_GIFT_EARN", LuckyTestFragment.class);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        long cents = user().cashCents;

        list.getChildAt(0).findViewById(R.id.tv_test).performClick();
        dialog(TestResultDialog.class);

        assertEquals(1, ads.videos);
        assertEquals(1, member().count("luck1"));
        assertEquals(cents + server.state.activities.luckCents, user().cashCents);
    }
}
