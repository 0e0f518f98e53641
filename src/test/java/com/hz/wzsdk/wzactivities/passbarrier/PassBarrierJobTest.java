package com.hz.wzsdk.wzactivities.passbarrier;

import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.passbarrier.ui.PassBarrierFragment;

import org.junit.Test;

import android.app.Dialog;

import static org.junit.Assert.assertTrue;

/**
 * Pass-barrier opened by OPEN_CLEAR_CLASS_ACT; a level played with a video is reported while the
 * video plays (the reply signs the claim) and claimed when it closes: the next level, with its gold.
 */
public class PassBarrierJobTest extends ActivityPageTest {

    @Test
    public void levelPlayedWithAVideoIsClaimed() throws Exception {
        PassBarrierFragment page = open("OPEN_CLEAR_CLASS_ACT", PassBarrierFragment.class);
        // the page holds the open report's sign (its reply must not come in after the video's)
        String opened = waitFor(() -> member() == null || member().checkpointSign == null
                || !member().checkpointSign.equals(signParam(page)) ? null : member().checkpointSign);
        int gold = user().gold;

        click(page, R.id.rl_pass_barrier_mypro_gopass);
        Dialog ad = adPage();
        // the video's report is answered while it plays: its sign reached the page (the claim needs it)
        waitFor(() -> !opened.equals(member().checkpointSign) && member().checkpointSign.equals(signParam(page)));
        assertTrue(ad.isShowing());
        watchAd();
        // the stand-in writes these one after the other on its own thread: wait for the last
        waitFor(() -> member().level == 2 && user().gold == gold + server.state.activities.levelGold);
    }

    private static Object signParam(PassBarrierFragment page) {
        return org.robolectric.util.ReflectionHelpers.<java.util.Map<String, Object>>getField(page, "mParamsMap").get("signParam");
    }
}
