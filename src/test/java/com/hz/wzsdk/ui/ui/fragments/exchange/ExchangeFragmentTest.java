package com.hz.wzsdk.ui.ui.fragments.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.ExchangeFailedDialog;
import com.hz.wzsdk.ui.ui.dialog.ExchangeSucceededDialog;
import com.hz.wzsdk.ui.ui.fragments.WalletTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.State;

/** Gold exchanged for cash at the configured rate. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeFragmentTest extends WalletTest {

    @Test
    public void exchangesGoldForCash() throws Exception {
        State.User user = user();
        user.gold = 25000;
        ExchangeFragment page = open("GOLD_EXCHANGE", "", ExchangeFragment.class);
        EditText input = page.getView().findViewById(R.id.ed_exchange_num);
        waitUntil(() -> "25000".equals(input.getText().toString()));

        input.setText("20000");
        onScreen(page.getView().findViewById(R.id.btn_exchange)).performClick();
        Dialog done = waitFor(() -> shown(ExchangeSucceededDialog.class));
        assertTrue(done.isShowing());
        assertEquals(5000, user.gold);
        assertEquals(200, user.cashCents);
    }

    @Test
    public void goldNotAMultipleOfTheMinimumIsRefusedOnThePage() throws Exception {
        State.User user = user();
        user.gold = 25000;
        ExchangeFragment page = open("GOLD_EXCHANGE", "", ExchangeFragment.class);
        EditText input = page.getView().findViewById(R.id.ed_exchange_num);
        waitUntil(() -> "25000".equals(input.getText().toString()));

        input.setText("150");
        onScreen(page.getView().findViewById(R.id.btn_exchange)).performClick();
        waitUntil(() -> showing(ExchangeFailedDialog.class));
        assertEquals(25000, user.gold);
        assertEquals(0, user.cashCents);
    }

    @Test
    public void prefillFollowsThePageMinimumAndAClearedFieldExchangesNothing() throws Exception {
        server.state.wallet.minExcGold = 1000;
        State.User user = user();
        user.gold = 25500;
        ExchangeFragment page = open("GOLD_EXCHANGE", "", ExchangeFragment.class);
        EditText input = page.getView().findViewById(R.id.ed_exchange_num);
        waitUntil(() -> "25000".equals(input.getText().toString()));

        input.setText("");
        onScreen(page.getView().findViewById(R.id.btn_exchange)).performClick();
        waitUntil(() -> showing(ExchangeFailedDialog.class));
        assertEquals(25500, user.gold);
        assertEquals(0, user.cashCents);
    }
}
