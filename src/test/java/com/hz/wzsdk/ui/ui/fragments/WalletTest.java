package com.hz.wzsdk.ui.ui.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hz.wzsdk.core.bll.quick.BaseQuickProcessor;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.fragments.exchange.ExchangeFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteMyMoneyFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteMyTeamFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteWithdrawalRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.TeamRewardFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.InviteQrcodeNewFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment;

import org.junit.Before;

import standin.State;

/**
 * The wallet part's pages (ScreenTest: stand-in backend, registered device, SDK host activity),
 * opened by their route keys with WzQuickProcessor's lines for them.
 */
public abstract class WalletTest extends ScreenTest {

    static final class WalletRoutes extends BaseQuickProcessor {
        @Override
        public boolean handleQuickAction(Context context, String action, String params, QuickManager.QuickCallback callback) {
            switch (action) {
                case "WITHDRAWAL":
                    startFragment(new WithdrawalFragment(), new int[]{}, "");
                    return true;
                case "GOLD_EXCHANGE":
                    startFragment(new ExchangeFragment(), new int[]{}, "");
                    return true;
                case "INVITE_FRIENDS_QRCODE":
                    startFragment(new InviteQrcodeNewFragment(), new int[]{}, params);
                    return true;
                case "FISSION_TEAM_LIST":
                    startFragment(TeamRewardFragment.newInstance(), new int[]{}, "");
                    return true;
                case "FISSION_INVITATION_MY_TEAM":
                    startFragment(FissionsInviteMyTeamFragment.newInstance(), new int[]{}, params);
                    return true;
                case "FISSION_INVITATION_MY_MONEY":
                    startFragment(FissionsInviteMyMoneyFragment.newInstance(), new int[]{}, params);
                    return true;
                case "FISSION_INVITATION_WITHDRAWAL_RECORD":
                    startFragment(FissionsInviteWithdrawalRecordFragment.newInstance(), new int[]{}, params);
                    return true;
                default:
                    return false;
            }
        }
    }

    @Before
    public void addWalletRoutes() {
        QuickManager.INSTANCE.init(new WalletRoutes());
    }

    /** A member invited by the given one (a device registered on the stand-in). */
    protected State.User invitedBy(State.User master, String devId) {
        State.User member = server.state.register(devId);
        member.masterId = master.memberId;
        return member;
    }

    /** Whether a text view under root shows text. */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A request of another device to the stand-in, as that device's app would send it. */
    protected String post(State.User as, String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"token\":\"" + as.token + "\"," + json + "}").getBytes("UTF-8"));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
