package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * Shown when the gold to exchange breaks the rules (too little gold, not a multiple of the
 * minimum); its button sends the user to earn more.
 */
public class ExchangeFailedDialog extends AdDialog {

    public ExchangeFailedDialog(Activity activity) {
        super(activity);
        setWindowLayout(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_exchange_failed_layout;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public void initViews() {
        findViewById(R.id.btn_eran_more).setOnClickListener(v -> {
            dismiss();
            QuickManager.INSTANCE.startWithAndroid(activityRef.get(), "TO_EARN");
        });
    }

    @Override
    public void initData() {
        RoundFrameLayout bannerLayout = findViewById(R.id.bannerLayout);
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }
}
