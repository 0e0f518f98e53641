package com.hz.wzsdk.wzactivities.lucky;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.lucky.ui.LuckyTestFragment;
import com.hz.wzsdk.wzactivities.lucky.ui.TestBannerDialog;
import com.hz.wzsdk.wzactivities.lucky.ui.TestFeedDialog;
import com.hz.wzsdk.wzactivities.lucky.ui.TestInterstitialDialog;
import com.hz.wzsdk.wzactivities.lucky.ui.TestResultDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The lucky test opened by OPEN_LUCKY_LOOK_GIFT_EARN; the video test pays and shows its result. */
public class LuckyTestJobTest extends ActivityPageTest {

    @Test
    public void videoTestPaysAndShowsTheResult() throws Exception {
        LuckyTestFragment page = open("OPEN_LUCKY_LOOK_GIFT_EARN", LuckyTestFragment.class);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        long cents = user().cashCents;

        list.getChildAt(0).findViewById(R.id.tv_test).performClick();
        watchAd();
        dialog(TestResultDialog.class);

        assertEquals(1, adPagesShown());
        assertEquals(1, member().count("luck1"));
        assertEquals(cents + server.state.activities.luckCents, user().cashCents);
    }

    /** The interstitial test (type 3): the watched interstitial's close asks for the result, which pays. */
    @Test
    public void interstitialTestPaysAfterTheAd() throws Exception {
        adTestPays(3, TestInterstitialDialog.class);
        assertEquals(1, adPagesShown());
    }

    /** The banner test (type 5): the shown banner asks for the result, which pays. */
    @Test
    public void bannerTestPaysOnceTheBannerShows() throws Exception {
        adTestPays(5, TestBannerDialog.class);
    }

    /** The feed test (type 2): the shown feed ad asks for the result, which pays. */
    @Test
    public void feedTestPaysOnceTheAdShows() throws Exception {
        adTestPays(2, TestFeedDialog.class);
    }

    /** The test's ad (its row is the type's: the list has one row a type) shows in or after its dialog, and pays. */
    private void adTestPays(int type, Class<? extends android.app.Dialog> dialog) throws Exception {
        LuckyTestFragment page = open("OPEN_LUCKY_LOOK_GIFT_EARN", LuckyTestFragment.class);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 1);
        long cents = user().cashCents;

        list.scrollToPosition(type - 1);
        waitFor(() -> list.getLayoutManager().findViewByPosition(type - 1)).findViewById(R.id.tv_test).performClick();
        dialog(dialog);
        if (type == 3) {
            watchAd(); // the interstitial's page, closed by the user
        }

        waitFor(() -> member().count("luck" + type) == 1);
        assertEquals(cents + server.state.activities.luckCents, user().cashCents);
    }
}
