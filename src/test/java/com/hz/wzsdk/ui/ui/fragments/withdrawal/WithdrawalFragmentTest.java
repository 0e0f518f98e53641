package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalFailedDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalPoorDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.WxGetMoneyDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.adapter.withdrawal.WithdrawalModeGradAdapter;
import com.hz.wzsdk.ui.ui.fragments.WalletTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.State;

/** A cash withdrawal of the chosen amount; a balance below it gets the poor-balance dialog. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalFragmentTest extends WalletTest {

    private WithdrawalFragment choose(long yuanCents) throws Exception {
        return choose(open("WITHDRAWAL", "", WithdrawalFragment.class), yuanCents);
    }

    private static WithdrawalFragment choose(WithdrawalFragment page, long yuanCents) throws Exception {
        GridView grid = page.getView().findViewById(R.id.gv_grade);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4 && grid.getChildCount() == 4);
        WithdrawalModeGradAdapter modes = (WithdrawalModeGradAdapter) grid.getAdapter();
        int pos = 0;
        while (Math.round(modes.getItem(pos).getAmount() * 100) != yuanCents) {
            pos++;
        }
        grid.performItemClick(onScreen(grid.getChildAt(pos)), pos, pos);
        return page;
    }

    private void withdraw(long yuanCents) throws Exception {
        user().wxBind = 1; // bound: the withdrawal is paid to WeChat
        onScreen(choose(yuanCents).getView().findViewById(R.id.btn_withdrawal)).performClick();
    }

    @Test
    public void withdrawsTheChosenAmount() throws Exception {
        State.User user = user();
        user.cashCents = 150;
        // the options read in yuan (0.3, not the float's 0.30000001192092896)
        WithdrawalFragment page = choose(100);
        GridView grid = page.getView().findViewById(R.id.gv_grade);
        assertEquals("0.3", ((com.hz.wzsdk.common.widget.MultipleTextView) grid.getChildAt(0).findViewById(R.id.mtv_amount)).getContentText());
        // a guest has no WeChat to be paid to: refused, with the dialog that offers the bind
        android.view.View button = page.getView().findViewById(R.id.btn_withdrawal);
        onScreen(button).performClick();
        WithdrawalFailedDialog refused = waitFor(() -> shown(WithdrawalFailedDialog.class));
        assertEquals(android.view.View.VISIBLE, refused.bindButton.getVisibility());
        assertEquals(150, user.cashCents);
        refused.dismiss();
        user.wxBind = 1; // bound now: the same page's second tap is paid to WeChat
        Thread.sleep(1000); // the button takes no second tap within a second (ClickUtils)
        onScreen(button).performClick();
        waitUntil(() -> showing(WithdrawalSuccessDialog.class) || showing(EarnWithdrawalSuccessDialog.class));
        assertEquals(50, user.cashCents);
        assertEquals(100, user.withdrawnCents);
    }

    /** A node-app option: with the node list in, the host (the wz app itself) withdraws it here. */
    @Test
    public void nodeAppOptionIsWithdrawnHereOnceTheNodeListIsIn() throws Exception {
        server.state.wallet.modes.get(1).targetAppName = "目标应用";
        Map<String, Object> node = new HashMap<>();
        node.put("appName", "节点应用");
        node.put("packageName", "com.example.node");
        server.state.wallet.nodes.add(node);
        TextView label = choose(100).getView().findViewById(R.id.tv_withdrawal);
        waitUntil(() -> "立即提现".contentEquals(label.getText()));
    }

    /** 去绑定: a signed-in user's WeChat, authorized and bound by the backend; the page then shows it and withdraws to it. */
    @Test
    public void unboundUserBindsWechatThenWithdrawsToIt() throws Exception {
        HZWzLogin.setLogin(true);
        State.User user = user();
        user.cashCents = 150;
        WithdrawalFragment page = open("WITHDRAWAL", "", WithdrawalFragment.class);
        TextView wechat = page.getView().findViewById(R.id.ctv_wx_nickname);
        waitUntil(() -> page.getString(R.string.hzwz_text_go_bind).contentEquals(wechat.getText()));
        onScreen(page.getView().findViewById(R.id.ll_wx_info)).performClick();
        waitUntil(() -> ("用户" + user.memberId).contentEquals(wechat.getText()));
        assertEquals(1, user.wxBind);
        // the bind reloads the page, whose options come back with the first one chosen: choose once that is in
        server.settle(() -> org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle());

        onScreen(choose(page, 100).getView().findViewById(R.id.btn_withdrawal)).performClick();
        waitUntil(() -> showing(WithdrawalSuccessDialog.class) || showing(EarnWithdrawalSuccessDialog.class));
        assertEquals(100, user.withdrawnCents);
    }

    @Test
    public void balanceBelowTheAmountIsRefused() throws Exception {
        State.User user = user();
        user.cashCents = 50;
        withdraw(100);
        WithdrawalPoorDialog poor = waitFor(() -> shown(WithdrawalPoorDialog.class));
        assertEquals(50, user.cashCents);
        // it tells the exchange rule of gold (the user info's)
        assertEquals("金币不足，" + server.state.wallet.excRate + "金币可兑换1元",
                ((TextView) poor.findViewById(R.id.tv_withdrawal_poor_desc)).getText().toString());
        // over the page's amounts on a plain background of its own (the dialog's window is transparent)
        assertEquals(0xFF, ((android.graphics.drawable.ColorDrawable) poor.customView.getBackground()).getAlpha());
    }

    /** The 0.3 yuan offer after a WeChat bind (DialogManager, DataApi.withdraw) reads the refusal's code: poor balance. */
    @Test
    public void bindOfferWithdrawalBelowTheBalanceGetsThePoorDialog() throws Exception {
        State.User user = user();
        user.cashCents = 10;
        user.wxBind = 1;
        open("WITHDRAWAL", "", WithdrawalFragment.class);
        DialogManager.getInstance().showGetMoneyDialog();
        WxGetMoneyDialog offer = waitFor(() -> shown(WxGetMoneyDialog.class));
        viewWithText(offer.getWindow().getDecorView(), "去领取").performClick();
        waitUntil(() -> showing(WithdrawalPoorDialog.class));
        assertEquals(10, user.cashCents);
    }

    private static android.view.View viewWithText(android.view.View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = viewWithText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A config of a single option, chosen from the start: the tap withdraws it. */
    @Test
    public void theOnlyOptionIsWithdrawn() throws Exception {
        server.state.wallet.modes.removeIf(m -> m.withdrawId != 2);
        State.User user = user();
        user.cashCents = 150;
        user.wxBind = 1;
        WithdrawalFragment page = open("WITHDRAWAL", "", WithdrawalFragment.class);
        GridView grid = page.getView().findViewById(R.id.gv_grade);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1 && grid.getChildCount() == 1);
        onScreen(page.getView().findViewById(R.id.btn_withdrawal)).performClick();
        waitUntil(() -> showing(WithdrawalSuccessDialog.class) || showing(EarnWithdrawalSuccessDialog.class));
        assertEquals(100, user.withdrawnCents);
    }
}
