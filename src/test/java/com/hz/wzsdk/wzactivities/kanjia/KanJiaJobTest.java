package com.hz.wzsdk.wzactivities.kanjia;

import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.kanjia.ui.KanJiaFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The bargain opened by OPEN_KANJIA_KING; a watched video cuts the price into the pot. */
public class KanJiaJobTest extends ActivityPageTest {

    @Test
    public void aVideoCutsThePrice() throws Exception {
        KanJiaFragment page = open("OPEN_KANJIA_KING", KanJiaFragment.class);
        waitFor(() -> member() != null);

        click(page, R.id.iv_fragment_kanjia_cutbtn);
        watchAd();
        // the stand-in writes these one after the other on its own thread: wait for the last
        waitFor(() -> member().cuts == 1 && member().cutPotCents > 0);

        assertEquals(1, adPagesShown());
    }
}
