package com.hz.wzsdk.ui.ui.fragments.onemoney;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.CommonSuccessTipsDialog;
import com.hz.wzsdk.ui.ui.fragments.assets.AssetsRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.WalletTest;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The one-yuan withdrawal waits for the task earnings, then goes through once; it is in the records. */
@RunWith(RobolectricTestRunner.class)
public class OneMoneyFragmentTest extends WalletTest {

    @Test
    public void withdrawsOnceTheTaskEarningsSuffice() throws Exception {
        server.state.screens.member(user()).laborCents = 20;
        OneMoneyFragment page = open("ONE_MONEY", "", OneMoneyFragment.class);
        TextView button = page.requireView().findViewById(R.id.tv_withdraw);
        waitUntil(() -> "任务收益 0.20/0.50元".contentEquals(((TextView) page.requireView().findViewById(R.id.tv_progress)).getText()));

        button.performClick();
        waitUntil(() -> ShadowToast.showedToast("任务收益未达到提现要求，快去做任务吧"));
        assertEquals(0, user().withdrawnCents);

        server.state.screens.member(user()).laborCents = 60;
        Thread.sleep(1100); // past the double-tap guard
        button.performClick();
        waitUntil(() -> showing(CommonSuccessTipsDialog.class));
        assertEquals("已提现", button.getText().toString());
        assertEquals(100, user().withdrawnCents);

        QuickManager.INSTANCE.startWithAndroid(controller.get(), "WITHDRAWA_DETAIL");
        WithdrawalRecordFragment records = waitFor(() -> find(WithdrawalRecordFragment.class));
        CustomRecyclerView list = records.requireView().findViewById(R.id.crv_record);
        waitUntil(() -> texts(list, R.id.ctv_name).contains("一元提现") && texts(list, R.id.tv_amount).contains("1.00元"));
        // The cash ledger's spending tab lists it
        QuickManager.INSTANCE.startWithAndroid(controller.get(), "INCOME_DETAIL_CASH");
        AssetsRecordFragment ledger = waitFor(() -> find(AssetsRecordFragment.class));
        waitUntil(() -> texts(ledger.requireView(), R.id.tv_title).contains("一元提现")
                && texts(ledger.requireView(), R.id.tv_amount).contains("-1.00"));
    }
}
