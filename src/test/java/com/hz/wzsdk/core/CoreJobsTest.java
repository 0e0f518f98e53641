package com.hz.wzsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.ShareDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.CommonSuccessTipsDialog;
import com.hz.wzsdk.ui.ui.dialog.WithdrawAuthDialog;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteWithdrawalFragment;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.kefu.FeedbackFragment;
import com.hz.wzsdk.ui.ui.fragments.kefu.FeedbackRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.State;

import java.util.Map;

/** Earn SDK core jobs through the app's routes: D5 payout consent, E5 share, G4 feedback. */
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
    public void d5_alipayPayoutAsksConsentToPassTheFourElementsThenPays() throws Exception {
        HZWzLogin.setLogin(true);
        State.User me = user();
        me.fissionCents = 2000;
        View page = open("FISSION_INVITATION_WITHDRAWAL", "", FissionsInviteWithdrawalFragment.class).requireView();
        waitUntil(page.findViewById(R.id.et_money)::isEnabled);
        ((RadioGroup) page.findViewById(R.id.rg_group)).check(R.id.rb_alipay);
        int[] fields = {R.id.et_alipay_name, R.id.et_alipay_idCard, R.id.et_alipay_phone, R.id.et_alipay_account, R.id.et_money};
        String[] values = {"张三", "110101199001011234", "13800138000", "zs@example.com", "10"};
        for (int i = 0; i < fields.length; i++) ((EditText) page.findViewById(fields[i])).setText(values[i]);
        page.findViewById(R.id.tv_send_withdraw).performClick();

        Dialog consent = waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof WithdrawAuthDialog && d.isShowing()).findFirst().orElse(null));
        assertEquals(2000, me.fissionCents);
        consent.findViewById(R.id.btn_agree).performClick();
        waitUntil(() -> "申请提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[{act=1, payType=4, withdrawType=4}]", server.state.wallet.authActs.get(me.memberId).toString());
        assertEquals(1000, me.fissionCents);
    }

    @Test
    public void e5_shareToWechatIsCountedAndReportedWhenTheUserComesBack() throws Exception {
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
        Map<String, Object> stat = server.state.labor.shareStats.get(user().memberId).get(0);
        assertEquals("3", stat.get("loc")); // ShareLoc.FUNC
        assertEquals("1001", stat.get("targetAppId"));

        withText(card, "微信").performClick(); // WeChat opens over the app ...
        page.pause();
        Thread.sleep(5100); // ... and the user comes back after sharing
        page.resume();
        waitUntil(() -> result.length() > 0);
        assertEquals("ok:OPERATE_SHARE", result.toString());
        page.pause().stop().destroy();
    }

    @Test
    public void g4_feedbackIsSentAndListedInTheRecords() throws Exception {
        FeedbackFragment form = open("FEEDBACK", "", FeedbackFragment.class);
        ((EditText) form.requireView().findViewById(R.id.et_feedback)).setText("提现一直在审核");
        ((EditText) form.requireView().findViewById(R.id.et_contact)).setText("13800138000");
        form.requireView().findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> showing(CommonSuccessTipsDialog.class));
        assertEquals("", ((EditText) form.requireView().findViewById(R.id.et_feedback)).getText().toString());

        form.requireView().findViewById(R.id.tv_feedback_record).performClick();
        FeedbackRecordFragment records = waitFor(() -> find(FeedbackRecordFragment.class));
        waitUntil(() -> texts(records.requireView(), R.id.tv_content).contains("提现一直在审核"));
        assertEquals("[等待客服回复]", texts(records.requireView(), R.id.tv_reply).toString());
    }
}
