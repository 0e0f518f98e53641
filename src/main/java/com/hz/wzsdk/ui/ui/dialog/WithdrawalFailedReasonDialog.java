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
 * Tells why a withdrawal was refused or failed.
 */
public class WithdrawalFailedReasonDialog extends AdDialog {
    private final String reason;

    public WithdrawalFailedReasonDialog(Activity activity, String reason) {
        super(activity);
        this.reason = reason;
        setWindowLayout(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_withdrawal_failed_reason;
    }

    @Override
    public void initViews() {
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_reason)).setText(reason);
        RoundFrameLayout bannerLayout = findViewById(R.id.bannerLayout);
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }
}
