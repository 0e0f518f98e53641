package com.hz.wzsdk.wzactivities.moneytree;

import static com.hz.wzsdk.ui.ui.fragments.ScreenTest.onScreen;
import com.hz.wzsdk.core.ui.dialog.CommonWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.core.ui.dialog.RewardInfoDialog;
import com.hz.wzsdk.wzactivities.ActivityPageTest;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.moneytree.ui.MoneyTreeFragment;
import com.hz.wzsdk.wzactivities.moneytree.ui.MoneyTreeWithdrawalDialog;
import com.hz.wzsdk.ad.ui.dialog.AdLoadingDialog;
import com.lanmelor.RequestParams;
import com.lanmelor.RiskControlManager;
import com.lanmelor.UserManager;
import com.google.gson.JsonObject;

import standin.ActivitiesState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The money tree opened by OPEN_FACAI_TREE; fertilizing with a video pays into the tree. */
public class MoneyTreeJobTest extends ActivityPageTest {

    @Test
    public void fertilizeWithVideoFillsTheTree() throws Exception {
        MoneyTreeFragment page = open("OPEN_FACAI_TREE", MoneyTreeFragment.class);
        waitFor(() -> member() != null && member().treeReported);

        click(page, R.id.rl_money_tree_btn);
        RewardInfoDialog offer = dialog(RewardInfoDialog.class);
        onScreen(offer.findViewById(R.id.rl_button)).performClick();
        watchAd();
        dialog(GetRewardDialog.class);

        assertEquals(1, adPagesShown());
        assertEquals(30, member().treePotCents);
        waitFor(() -> "0.3".equals(((com.hz.wzsdk.common.widget.MultipleTextView) page.requireView().findViewById(R.id.tv_money)).getContentText()));
    }

    /** With the device's ads blocked, the offer's video says so, and no loading box is left over the tree. */
    @Test
    public void blockedVideoLeavesNoLoadingBox() throws Exception {
        JsonObject risk = new JsonObject();
        risk.addProperty("shouldBlockAd", true);
        server.state.riskFlags.put(RequestParams.getDeviceId(), risk);
        RiskControlManager.getInstance().refreshRiskConfig();
        waitFor(() -> RiskControlManager.getInstance().shouldBlockAd());
        MoneyTreeFragment page = open("OPEN_FACAI_TREE", MoneyTreeFragment.class);
        settle();

        click(page, R.id.rl_money_tree_btn);
        onScreen(dialog(RewardInfoDialog.class).findViewById(R.id.rl_button)).performClick();
        settle();

        assertEquals("暂无可用广告", ShadowToast.getTextOfLatestToast());
        assertEquals(0, adPagesShown());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AdLoadingDialog && d.isShowing()));
    }

    /** The risk config is the process-wide RiskControlManager's: later tests get their ads. */
    @After
    public void unblock() throws Exception {
        server.state.riskFlags.clear();
        settle();
        RiskControlManager.getInstance().setConfig("{}");
    }

    /** A step of the tree is withdrawn; it is paid out to the Alipay the user bound. */
    @Test
    public void aStepIsPaidOutToTheBoundAlipay() throws Exception {
        user().alipayBind = 1;
        UserManager.getInstance().refreshUserInfo(); // the user info the app holds tells the bind
        waitFor(() -> UserManager.getInstance().getMineInfo().getAlipayBind() == 1);
        server.state.activities.members.put(user().memberId, new ActivitiesState.Member());
        member().treePotCents = 30;
        long cash = user().cashCents;
        long out = user().withdrawnCents;
        MoneyTreeFragment page = open("OPEN_FACAI_TREE", MoneyTreeFragment.class);
        settle();

        click(page, R.id.view6); // 0.2 yuan
        onScreen(dialog(MoneyTreeWithdrawalDialog.class).findViewById(R.id.tv_withdraw)).performClick();
        CommonWithdrawalSuccessDialog result = dialog(CommonWithdrawalSuccessDialog.class);

        assertEquals("提现成功", result.title);
        assertEquals(10, member().treePotCents);
        assertEquals(out + 20, user().withdrawnCents);
        assertEquals(cash, user().cashCents);
        server.state.activities.members.remove(user().memberId); // the other test starts on an empty tree
    }
}
