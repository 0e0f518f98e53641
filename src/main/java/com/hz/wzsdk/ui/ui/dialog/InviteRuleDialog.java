package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * The invite reward rules (the text the server gives).
 */
public class InviteRuleDialog extends AdDialog {
    private final String rule;

    public InviteRuleDialog(Activity activity, String rule) {
        super(activity);
        this.rule = rule;
        setWindowLayout(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_invite_rule;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("奖励规则");
        ((TextView) findViewById(R.id.tv_rule)).setText(rule.replace("\\n", "\n"));
        RoundFrameLayout bannerLayout = findViewById(R.id.bannerLayout);
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }
}
