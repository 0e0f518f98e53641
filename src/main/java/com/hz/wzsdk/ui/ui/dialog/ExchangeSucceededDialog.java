package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * Shows the cash a gold exchange gave; its button goes on to the withdrawal page.
 */
public class ExchangeSucceededDialog extends AdDialog {
    private final String amount;

    public ExchangeSucceededDialog(Activity activity, String amount) {
        super(activity);
        this.amount = amount;
        setWindowLayout(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_exchange_succ_layout;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public void initViews() {
        findViewById(R.id.btn_withdrawal).setOnClickListener(v -> {
            dismiss();
            QuickManager.INSTANCE.startWithAndroid(activityRef.get(), "WITHDRAWAL");
        });
    }

    @Override
    public void initData() {
        ((MultipleTextView) findViewById(R.id.mtv_amount)).setContentText(amount);
        RoundFrameLayout bannerLayout = findViewById(R.id.bannerLayout);
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }
}
