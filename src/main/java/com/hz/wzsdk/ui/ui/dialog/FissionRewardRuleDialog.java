package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * The fission reward rules: type 1 the rule of the newcomers (apprentices) one invites, type 2
 * the team rule.
 */
public class FissionRewardRuleDialog extends AdDialog {
    private final String inviteRule;
    private final String teamRule;
    private final int type;

    public FissionRewardRuleDialog(Activity activity, String inviteRule, String teamRule, int type) {
        super(activity);
        this.inviteRule = inviteRule;
        this.teamRule = teamRule;
        this.type = type;
        setWindowLayout(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_fission_reward_rule;
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_rule)).setText(type == 1 ? "师徒规则" : "团队规则");
        TextView newer = findViewById(R.id.tv_newer_rule);
        TextView team = findViewById(R.id.tv_team_rule);
        newer.setText(inviteRule);
        team.setText(teamRule);
        newer.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        team.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        RoundFrameLayout bannerLayout = findViewById(R.id.bannerLayout);
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }
}
