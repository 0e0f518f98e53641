package com.hz.wzsdk.ui.ui.fragments.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.WalletTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E1: the invite poster shows the recommended app and the QR code of the user's invite link. */
@RunWith(RobolectricTestRunner.class)
public class InviteQrcodeNewFragmentTest extends WalletTest {

    @Test
    public void posterShowsTheAppAndTheInviteQrCode() throws Exception {
        server.state.wallet.shareAppName = "邀请测试应用";
        InviteQrcodeNewFragment page = open("INVITE_FRIENDS_QRCODE", "1", InviteQrcodeNewFragment.class);
        TextView appName = page.getView().findViewById(R.id.tv_app_name);
        waitUntil(() -> "邀请测试应用".equals(appName.getText().toString()));
        ImageView qrcode = page.getView().findViewById(R.id.iv_qrcode);
        waitUntil(() -> qrcode.getDrawable() != null);
    }

    /** E1: the invite page lists the app to invite to, the user's invite income and invited members. */
    @Test
    public void invitePageShowsTheRecommendedAppAndTheIncome() throws Exception {
        server.state.wallet.shareAppName = "邀请测试应用";
        invitedBy(user(), "member-a");
        InviteFragment page = open("INVITE_FRIEND_ACTIVITY", "", InviteFragment.class);
        waitUntil(() -> viewWith(page.getView(), R.id.tv_app_name, "邀请测试应用") != null);
        TextView total = page.getView().findViewById(R.id.tv_totalInviteIncome);
        waitUntil(() -> "0.00".equals(total.getText().toString()));
        TextView invited = page.getView().findViewById(R.id.tv_invite_my_apprent_people);
        waitUntil(() -> "1".equals(invited.getText().toString()));
        // reward type 2: the share panel (views found by tag in the reward body)
        waitUntil(() -> page.getView().findViewWithTag("ll_apprentice_reward").getVisibility() == View.VISIBLE);
    }
}
