package com.hz.wzsdk.wzactivities.lucky;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.lucky.ui.LuckyTestFragment;
import com.hz.wzsdk.wzactivities.lucky.ui.TestBannerDialog;
import com.hz.wzsdk.wzactivities.lucky.ui.TestFeedDialog;
import com.hz.wzsdk.wzactivities.lucky.ui.TestInterstitialDialog;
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

    /** The interstitial test (type 3): the watched interstitial's close asks for the result, which pays. */
    @Test
    public void interstitialTestPaysAfterTheAd() throws Exception {
        adTestPays("interstitialID", 3, TestInterstitialDialog.class);
        assertEquals(1, ads.videos);
    }

    /** The banner test (type 5): the shown banner asks for the result, which pays. */
    @Test
    public void bannerTestPaysOnceTheBannerShows() throws Exception {
        adTestPays("bannerID", 5, TestBannerDialog.class);
    }

    /** The feed test (type 2): the shown feed ad asks for the result, which pays. */
    @Test
    public void feedTestPaysOnceTheAdShows() throws Exception {
        adTestPays("feedDialogID", 2, TestFeedDialog.class);
    }

    /** With a placement for the test's ad (the list keeps it after the reward test), its dialog's ad pays. */
    private void adTestPays(String placement, int type, Class<? extends android.app.Dialog> dialog) throws Exception {
        AdConfig.mAdConfigBean = new Gson().fromJson("{\"rewardID\":\"test-reward\",\"" + placement + "\":\"test-ad\"}", AdConfig.AdConfigBean.class);
        LuckyTestFragment page = open("OPEN_LUCKY_LOOK_GIFT_EARN", LuckyTestFragment.class);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 1);
        long cents = user().cashCents;

        list.getChildAt(1).findViewById(R.id.tv_test).performClick();
        dialog(dialog);

        waitFor(() -> member().count("luck" + type) == 1);
        assertEquals(cents + server.state.activities.luckCents, user().cashCents);
    }
}
