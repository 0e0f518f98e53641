package com.hz.wzsdk.wzactivities.collectluck;

import android.os.Looper;
import android.widget.ImageView;

import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.collectluck.ui.CollectLuckFragment;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The lucky cards opened by OPEN_FUKA_COLLECT; a watched video draws a card. */
public class CollectLuckJobTest extends ActivityPageTest {

    @Test
    public void aVideoDrawsACard() throws Exception {
        CollectLuckFragment page = open("OPEN_FUKA_COLLECT", CollectLuckFragment.class);
        settle();

        click(page, R.id.tv_collect_luck);
        watchAd();
        // the stand-in writes these one after the other on its own thread: wait for the last
        waitFor(() -> member().count("card") == 1 && member().cards[0] == 1);

        assertEquals(1, adPagesShown());
        // the drawn card flips and flies to its slot (500 ms each); the collected card then shows in full
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ImageView wan = page.requireView().findViewById(R.id.iv_text_wan);
        assertEquals(1F, wan.getAlpha(), 0F);
        assertEquals(255, wan.getImageAlpha());
    }
}
