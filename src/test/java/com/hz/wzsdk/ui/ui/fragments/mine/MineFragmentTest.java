package com.hz.wzsdk.ui.ui.fragments.mine;

import android.widget.TextView;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** G1: the SDK's mine page opened by MINE shows the user's balances from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends ScreenTest {

    @Test
    public void showsTheBalances() throws Exception {
        user().gold = 1234;
        user().cashCents = 560;

        // Over the main page MINE shows its tab (a React page in this app); over another page it opens MineFragment.
        open("WITHDRAWAL", "", com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment.class);
        com.hz.wzsdk.core.bll.quick.QuickManager.INSTANCE.startWithAndroid(controller.get(), "MINE");
        MineFragment page = waitFor(() -> find(MineFragment.class));
        TextView gold = page.requireView().findViewById(R.id.ctv_gold);
        waitFor(() -> "1234".contentEquals(gold.getText()));

        assertEquals("5.6", ((TextView) page.requireView().findViewById(R.id.ctv_cash)).getText().toString());
    }
}
