/*
 * A centered dialog that shows the contract-signing layout with a banner ad and one button that
 * closes it. Back press and outside touches cannot close it. initData finds the button and banner
 * container and requests the banner ad into that container. initViews then attaches the click
 * handler, so signButton must already be set when initViews runs.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class ContractSigningDialog extends AdDialog {
    public ShapeTextView signButton;
    public RoundFrameLayout bannerLayout;

    public ContractSigningDialog(Activity activity) {
        super(activity);
        // Back press and outside touches are both turned off, so the button is the only way inside
        // the dialog to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_contract_signing;
    }

    @Override
    public void initViews() {
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        signButton = findViewById(R.id.tv_sign_contract);
        bannerLayout = findViewById(R.id.bannerLayout);
        QuickManager.INSTANCE.showBannerAd(activityRef.get(),
                bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0,
                null);

    }

}
