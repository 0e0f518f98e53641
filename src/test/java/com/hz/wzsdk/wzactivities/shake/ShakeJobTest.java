package com.hz.wzsdk.wzactivities.shake;

import static com.hz.wzsdk.ui.ui.fragments.ScreenTest.onScreen;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.shake.ui.ShakeDialog;
import com.lanmelor.RequestParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The shake opened by OPEN_SHAKE_ACT; a watched video pays the shake's cash into the balance. */
public class ShakeJobTest extends ActivityPageTest {

    @Test
    public void aVideoPaysTheShakesCash() throws Exception {
        open("OPEN_SHAKE_ACT", Fragment.class);
        Dialog shake = waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ShakeDialog && d.isShowing()) {
                    return d;
                }
            }
            return null;
        });
        long cash = user().cashCents;

        onScreen(shake.findViewById(R.id.tv_reward)).performClick();
        watchAd();
        waitFor(() -> user().cashCents == cash + server.state.activities.shakeCents);

        assertEquals(1, adPagesShown());
        // the reward was asked for in the user's session (its token kept)
        assertEquals(user().token, RequestParams.getToken());
    }
}
