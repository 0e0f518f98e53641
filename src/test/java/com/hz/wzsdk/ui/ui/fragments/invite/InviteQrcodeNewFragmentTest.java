package com.hz.wzsdk.ui.ui.fragments.invite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.WalletTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The invite poster shows the recommended app and the QR code of the user's invite link. */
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

    /** The invite page lists the app to invite to, the user's invite income and invited members; 已邀请 and 已赚 open their records. */
    @Test
    public void invitePageShowsTheRecommendedAppAndTheIncome() throws Exception {
        server.state.wallet.shareAppName = "邀请测试应用";
        State.User a = invitedBy(user(), "member-a");
        InviteFragment page = open("INVITE_FRIEND_ACTIVITY", "", InviteFragment.class);
        waitUntil(() -> viewWith(page.getView(), R.id.tv_app_name, "邀请测试应用") != null);
        TextView total = page.getView().findViewById(R.id.tv_totalInviteIncome);
        waitUntil(() -> "0.00".equals(total.getText().toString()));
        TextView invited = page.getView().findViewById(R.id.tv_invite_my_apprent_people);
        waitUntil(() -> "1".equals(invited.getText().toString()));
        // reward type 2: the share panel (views found by tag in the reward body)
        waitUntil(() -> page.getView().findViewWithTag("ll_apprentice_reward").getVisibility() == View.VISIBLE);

        // 已邀请 and 已赚 list what the stand-in holds: a second invited member withdraws, and its share is the reward
        State.User b = invitedBy(user(), "member-b");
        b.cashCents = 500;
        b.wxBind = 1;
        post(b, "/user/api/wz/user/withdraw/apply", "\"withdrawId\":3,\"schemeId\":1");
        onScreen(page.getView().findViewById(R.id.ll_newer_count)).performClick();
        View invites = waitFor(() -> find(InviteDetailsContainerFragment.class)).getView();
        waitUntil(() -> shows(invites.findViewById(R.id.rmt_all), "2") && shows(invites.findViewById(R.id.rmt_no_activated), "1"));
        assertTrue(shows(invites.findViewById(R.id.rmt_profit), "0.50"));
        ViewGroup pager = invites.findViewById(R.id.ns_view_pager);
        RecyclerView all = (RecyclerView) pager.getChildAt(0);
        RecyclerView notActivated = (RecyclerView) pager.getChildAt(1);
        waitUntil(() -> shows(notActivated, "用户" + a.memberId) && all.getAdapter().getItemCount() == 2);
        assertEquals(1, notActivated.getAdapter().getItemCount());
        all.scrollToPosition(1);
        waitUntil(() -> shows(all, "用户" + b.memberId) && shows(all, "已激活") && shows(all, "0.50元"));
        controller.get().onBackPressed();
        waitFor(() -> find(InviteFragment.class));
        onScreen(page.getView().findViewById(R.id.ll_earn_count)).performClick();
        View rewards = waitFor(() -> find(MyInviteRewardFragment.class)).getView();
        waitUntil(() -> viewWith(rewards, R.id.tv_invite_apprent_price_item_userid, b.memberId) != null);
        assertTrue(shows(rewards, "0.50") && !shows(rewards, a.memberId));
        assertEquals(View.GONE, rewards.findViewById(R.id.tv_no_reward).getVisibility());
    }

    /** MY_INVITE: two tabs, 全部 and 未激活; a tap on 未激活 turns to the friends not activated alone. */
    @Test
    public void myInviteSecondTabShowsTheFriendsNotActivated() throws Exception {
        State.User a = invitedBy(user(), "member-a");
        invitedBy(user(), "member-b").withdrawnCents = 100;
        View page = open("MY_INVITE", "", InviteDetailsContainerFragment.class).getView();
        ViewGroup tabs = page.findViewById(R.id.sb_tab);
        assertEquals(2, tabs.getChildCount());
        assertTrue(shows(tabs.getChildAt(0), "全部"));
        assertTrue(shows(tabs.getChildAt(1), "未激活"));
        onScreen(tabs.getChildAt(1)).performClick();
        ViewPager pager = page.findViewById(R.id.ns_view_pager);
        RecyclerView notActivated = (RecyclerView) pager.getChildAt(1);
        assertEquals(1, pager.getCurrentItem());
        waitUntil(() -> shows(notActivated, "用户" + a.memberId));
        assertEquals(1, notActivated.getAdapter().getItemCount());
    }
}
