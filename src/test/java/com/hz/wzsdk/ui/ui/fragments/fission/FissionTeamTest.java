package com.hz.wzsdk.ui.ui.fragments.fission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.DatePickerDialog;
import com.hz.wzsdk.ui.ui.fragments.WalletTest;

import com.lanmelor.ConfigManager3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.State;

/** The user's team, and the rewards its members' withdrawals gave. */
@RunWith(RobolectricTestRunner.class)
public class FissionTeamTest extends WalletTest {

    @Test
    public void myTeamListsTheDirectMembers() throws Exception {
        ConfigManager3.getInstance().put("INVITE_LOCK", "1"); // the backend's switch to the new invite pages
        State.User me = user();
        State.User a = invitedBy(me, "member-a");
        invitedBy(me, "member-b");
        State.User c = invitedBy(a, "member-c");
        FissionsInviteMyTeamFragment page = open("FISSION_INVITATION_MY_TEAM", "", FissionsInviteMyTeamFragment.class);
        TextView count = page.getView().findViewById(R.id.tv_teamNum);
        waitUntil(() -> "2".equals(count.getText().toString()));
        waitUntil(() -> shows(page.getView(), a.memberId));
        assertFalse("second-level members are not direct", shows(page.getView(), c.memberId));
        // The main fission page counts the direct members
        FissionsInviteFragment main = open("FISSION_INVITATION_EARN", "", FissionsInviteFragment.class);
        TextView direct = main.getView().findViewById(R.id.tv_totalInviteNum);
        waitUntil(() -> "2".equals(direct.getText().toString()));
        // The team members page lists the same direct members
        FissionTeamListFragment members = open("FISSION_TEAM_PEOPLE_LIST", "", FissionTeamListFragment.class);
        waitUntil(() -> shows(members.getView(), "用户" + a.memberId));
    }

    @Test
    public void teamRewardsComeFromMembersWithdrawals() throws Exception {
        State.User me = user();
        State.User member = invitedBy(me, "member-a");
        member.cashCents = 500;
        member.wxBind = 1;
        post(member, "/user/api/wz/user/withdraw/apply", "\"withdrawId\":3,\"schemeId\":1");
        TeamRewardFragment page = open("FISSION_TEAM_LIST", "", TeamRewardFragment.class);
        TextView total = page.getView().findViewById(R.id.tv_reward_total);
        waitUntil(() -> "0.5".equals(total.getText().toString()));
        waitUntil(() -> shows(page.getView(), "用户" + member.memberId + "提现"));
        // the month range dialog over the list has a plain background of its own: the rows do not show through it
        page.getView().findViewById(R.id.tv_select_time).performClick();
        View range = (View) waitFor(() -> shown(DatePickerDialog.class)).findViewById(R.id.date_picker).getParent();
        assertEquals(0xFF, ((ColorDrawable) range.getBackground()).getAlpha());
    }
}
