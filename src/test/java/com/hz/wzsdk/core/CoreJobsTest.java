package com.hz.wzsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.ShareDialog;
import com.hz.wzsdk.core.ui.dialog.UnregisterTipsDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalAccountErrorDialog;
import com.hz.wzsdk.core.ui.dialog.WxRealNameDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.CommonSuccessTipsDialog;
import com.hz.wzsdk.ui.ui.dialog.WithdrawAuthDialog;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteWithdrawalFragment;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.assets.AssetsRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.customer.GroupPasswordFragment;
import com.hz.wzsdk.ui.ui.fragments.kefu.FeedbackFragment;
import com.hz.wzsdk.ui.ui.fragments.kefu.FeedbackRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.mine.MessageDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.mine.MessageFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.ModifyPhoneFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.UnregisterReasonFragment;
import com.lanmelor.AdUserConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.State;

import java.util.List;
import java.util.Map;

/** Earn SDK core features through the app's routes: payout consent and account real name, share, deleted account, settings/service. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest extends ScreenTest {

    /** The view under root showing exactly this text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void alipayPayoutAsksConsentToPassTheFourElementsThenPays() throws Exception {
        HZWzLogin.setLogin(true);
        State.User me = user();
        me.fissionCents = 2000;
        View page = open("FISSION_INVITATION_WITHDRAWAL", "", FissionsInviteWithdrawalFragment.class).requireView();
        TextView detail = page.findViewById(R.id.mtv_today_get_money); // the wallet detail (it clears the amount) came in
        waitUntil(() -> detail.getText().toString().startsWith("可提现金额"));
        ((RadioGroup) page.findViewById(R.id.rg_group)).check(R.id.rb_alipay);
        int[] fields = {R.id.et_alipay_name, R.id.et_alipay_idCard, R.id.et_alipay_phone, R.id.et_alipay_account, R.id.et_money};
        String[] values = {"张三", "110101199001011234", "13800138000", "zs@example.com", "10"};
        for (int i = 0; i < fields.length; i++) ((EditText) page.findViewById(fields[i])).setText(values[i]);
        onScreen(page.findViewById(R.id.tv_send_withdraw)).performClick();

        Dialog consent = waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof WithdrawAuthDialog && d.isShowing()).findFirst().orElse(null));
        assertEquals(2000, me.fissionCents);
        onScreen(consent.findViewById(R.id.btn_agree)).performClick();
        waitUntil(() -> ShadowToast.showedToast("申请提现成功"));
        assertEquals("[{act=1, payType=4, withdrawType=4}]", server.state.wallet.authActs.get(me.memberId).toString());
        assertEquals(1000, me.fissionCents);
    }

    @Test
    public void anAccountErrorAsksForTheRealNameAndTheWithdrawalThenPasses() throws Exception {
        State.User me = user();
        me.cashCents = 150;
        me.wxBind = 1;
        server.state.wallet.accountErrors.add(me.memberId);
        View page = open("WITHDRAWAL", "", com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment.class).requireView();
        android.widget.GridView grid = page.findViewById(R.id.gv_grade);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4 && grid.getChildCount() == 4);
        grid.performItemClick(onScreen(grid.getChildAt(1)), 1, 1); // 1 yuan
        onScreen(page.findViewById(R.id.btn_withdrawal)).performClick();
        onScreen(waitFor(() -> shown(WithdrawalAccountErrorDialog.class))
                .findViewById(R.id.btn_fill_info)).performClick();
        Dialog form = waitFor(() -> shown(WxRealNameDialog.class));
        View submit = withText(form.findViewById(android.R.id.content), "提交");
        ViewGroup card = (ViewGroup) submit.getParent().getParent(); // title, message, name, ID number, buttons
        ((EditText) card.getChildAt(2)).setText("张三");
        ((EditText) card.getChildAt(3)).setText("11010119900101123X");
        submit.performClick();
        waitUntil(() -> !form.isShowing());
        assertEquals("{idCard=11010119900101123X, name=张三, aliAccount=}", server.state.wallet.realNames.get(me.memberId).toString());
        Thread.sleep(1100); // past the double-click guard (wall clock)
        onScreen(page.findViewById(R.id.btn_withdrawal)).performClick();
        waitUntil(() -> me.withdrawnCents == 100);
    }

    @Test
    public void shareToWechatIsCountedAndReportedWhenTheUserComesBack() throws Exception {
        AdUserConfig.loadConfigFile(); // the app's id, as the SDK's start reads it
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        StringBuilder result = new StringBuilder();
        QuickManager.INSTANCE.startWithAndroid(page.get(), "OPERATE_SHARE", "", new QuickManager.QuickCallback() {
            @Override
            public void onSuccess(String opt) {
                result.append("ok:").append(opt);
            }

            @Override
            public void onFail(String opt, String msg) {
                result.append("fail:").append(msg);
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onRewardStatus(boolean isReward) {
            }

            @Override
            public void onAdInfo(com.hz.wzsdk.core.ad.WzAdInfo adInfo) {
            }
        });
        Dialog picker = waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ShareDialog && d.isShowing()).findFirst().orElse(null));
        View card = picker.getWindow().getDecorView();
        assertTrue(withText(card, "好友通过链接下载\n你得奖励") != null);
        // the share stat goes out on the IO executor, maybe after the picker shows
        Map<String, Object> stat = waitFor(() -> {
            synchronized (server.state) {
                List<Map<String, Object>> stats = server.state.labor.shareStats.get(user().memberId);
                return stats == null ? null : stats.get(0);
            }
        });
        assertEquals("3", stat.get("loc")); // ShareLoc.FUNC
        assertEquals(String.valueOf(server.state.wallet.shareAppId), stat.get("targetAppId")); // the shared app of the config

        withText(card, "微信").performClick(); // WeChat opens over the app ...
        page.pause();
        Thread.sleep(5100); // ... and the user comes back after sharing
        page.resume();
        waitUntil(() -> result.length() > 0);
        assertEquals("ok:OPERATE_SHARE", result.toString());

        // the link copied names the shared app and the place (its loc) once
        waitFor(() -> shown(com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog.class)).dismiss(); // the share's timer bonus first
        QuickManager.INSTANCE.startWithAndroid(page.get(), "OPERATE_SHARE", "");
        Dialog again = waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ShareDialog && d.isShowing()).findFirst().orElse(null));
        withText(again.getWindow().getDecorView(), "复制链接").performClick();
        String copied = ((android.content.ClipboardManager) page.get().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.endsWith("&appId=" + server.state.wallet.shareAppId + "&loc=3"));
        page.pause().stop().destroy();
    }

    @Test
    public void theDeletedAccountsPhoneIsRefusedAtTheNextSignIn() throws Exception {
        String phone = "13900139000";
        HZWzLogin.setLogin(true);
        server.state.login.phones.put(user().memberId, phone); // the account signed in by this phone
        UnregisterReasonFragment page = open("UNREGISTER_ACCOUNT", "", UnregisterReasonFragment.class);
        View root = waitFor(() -> texts(page.getView(), R.id.tv_reason).size() == 6 ? page.getView() : null);
        clickRow(root, R.id.tv_reason, "安全/隐私考虑");
        waitUntil(() -> texts(root, R.id.tv_reason).contains("● 安全/隐私考虑"));
        onScreen(root.findViewById(R.id.tv_next)).performClick();
        onScreen(waitFor(() -> shown(com.hz.wzsdk.ui.ui.dialog.UnregisterConfirmDialog.class)).findViewById(R.id.btn_apply)).performClick();
        waitUntil(() -> !HZWzLogin.isLogin());

        QuickManager.INSTANCE.startWithAndroid(controller.get(), "OPERATE_BIND_PHONE", "");
        Dialog login = waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.et_input_phone) != null).findFirst().orElse(null));
        ((EditText) login.findViewById(R.id.et_input_phone)).setText(phone);
        onScreen(login.findViewById(R.id.tv_send_sms)).performClick();
        Dialog tips = waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof UnregisterTipsDialog && d.isShowing()).findFirst().orElse(null));
        assertEquals("已注销", ((TextView) tips.findViewById(R.id.tv_tips_title)).getText().toString());
        assertTrue(login.isShowing());
        onScreen(tips.findViewById(R.id.rl_close)).performClick(); // the tips lock no close (countdown 0)
        assertFalse(tips.isShowing());
    }

    @Test
    public void feedbackIsSentAndListedInTheRecords() throws Exception {
        FeedbackFragment form = open("FEEDBACK", "", FeedbackFragment.class);
        ((EditText) form.requireView().findViewById(R.id.et_feedback)).setText("提现一直在审核");
        ((EditText) form.requireView().findViewById(R.id.et_contact)).setText("13800138000");
        onScreen(form.requireView().findViewById(R.id.tv_commit)).performClick();
        waitUntil(() -> showing(CommonSuccessTipsDialog.class));
        assertEquals("", ((EditText) form.requireView().findViewById(R.id.et_feedback)).getText().toString());

        onScreen(form.requireView().findViewById(R.id.tv_feedback_record)).performClick();
        FeedbackRecordFragment records = waitFor(() -> find(FeedbackRecordFragment.class));
        waitUntil(() -> texts(records.requireView(), R.id.tv_content).contains("提现一直在审核"));
        assertEquals("[等待客服回复]", texts(records.requireView(), R.id.tv_reply).toString());
    }

    @Test
    public void aSystemMessageIsListedUnderItsTabAndReadInItsDetail() throws Exception {
        for (String type : new String[]{"日常消息", "系统消息", "官方消息", "福利活动"}) server.state.labor.messageTypes.add(type);
        server.state.labor.message(1, "今日收益", "昨日收益已到账", "");
        server.state.labor.message(2, "提现到账", "您的提现已到账，请查收", "WITHDRAWA_DETAIL");
        MessageFragment list = open("MESSAGE_SYSTEM", "", MessageFragment.class);
        waitUntil(() -> texts(list.requireView(), R.id.tv_desc).equals(java.util.Arrays.asList("您的提现已到账，请查收")));
        clickRow(list.requireView(), R.id.tv_desc, "您的提现已到账");
        MessageDetailFragment detail = waitFor(() -> find(MessageDetailFragment.class));
        waitUntil(() -> shows(detail.requireView(), "您的提现已到账，请查收"));
        assertTrue(detail.requireView().findViewById(R.id.tv_go).isShown());
        assertEquals("[" + user().memberId + "/2]", server.state.labor.read.toString());
    }

    @Test
    public void thePhoneIsChangedWithTheCodeSentToTheNewNumber() throws Exception {
        String phone = "13700137000";
        View page = open("MODIFY_PHONE", "", ModifyPhoneFragment.class).requireView();
        ((EditText) page.findViewById(R.id.et_input_phone)).setText(phone);
        onScreen(page.findViewById(R.id.tv_send_sms)).performClick();
        String code = waitFor(() -> server.state.login.codes.get(phone));
        ((EditText) page.findViewById(R.id.et_input_sms)).setText(code);
        onScreen(page.findViewById(R.id.tv_modify)).performClick();
        waitUntil(() -> ShadowToast.showedToast("手机号修改成功"));
        assertEquals(phone, server.state.login.phones.get(user().memberId));
    }

    @Test
    public void thePasswordFromTheQqGroupPaysItsRewardOnce() throws Exception {
        JsonObject group = new JsonObject();
        group.addProperty("entranceType", 2); // a QQ group, not the service's WeChat
        group.addProperty("url", "https://qm.qq.example/group");
        server.state.contacts.put(1, group);
        server.state.labor.redCommands.put(2, "QQ8888");
        State.User me = user();
        int gold = me.gold;
        View page = open("OPEN_QQ_GROUP_PASSWORD", "", GroupPasswordFragment.class).requireView();
        EditText input = page.findViewById(R.id.et_password);
        input.setText("QQ8888");
        page.findViewById(R.id.tv_get).performClick();
        waitUntil(() -> showing(CommonSuccessTipsDialog.class));
        Thread.sleep(1100); // past the double-tap guard
        input.setText("QQ8888"); // the same password again
        page.findViewById(R.id.tv_get).performClick();
        waitUntil(() -> ShadowToast.showedToast("口令奖励已领取"));
        assertEquals(gold + 500, me.gold);
        // The gold ledger's income tab lists it
        QuickManager.INSTANCE.startWithAndroid(controller.get(), "INCOME_DETAIL_GOLD");
        AssetsRecordFragment ledger = waitFor(() -> find(AssetsRecordFragment.class));
        waitUntil(() -> texts(ledger.requireView(), R.id.tv_title).contains("口令红包")
                && texts(ledger.requireView(), R.id.tv_amount).contains("+500"));
    }
}
