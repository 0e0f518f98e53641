/*
 * Shows a contract description with two choices: giving up closes it, while confirming opens a
 * ContractAuthDialog on top of it. The signed callback is chained. When the auth dialog reports a
 * signature, this dialog forwards it to its own listener and then dismisses itself, so both
 * dialogs are gone after a successful signing. Back presses and outside taps cannot close it.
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

public class ContractDescDialog extends AdDialog {

    public ShapeTextView giveUpButton;
    public ShapeTextView confirmButton;
    public RoundFrameLayout bannerLayout;

    /**
     * Uses the auth dialog's callback type and may stay null; in that case a signature only closes
     * the dialogs.
     */
    public ContractAuthDialog.OnSignedListener signListener;

    public ContractDescDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_contract_desc;
    }

    @Override
    public void initViews() {
        giveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                showAuthDialog();
            }
        });
    }

    public void setSignListener(ContractAuthDialog.OnSignedListener signListener) {
        this.signListener = signListener;
    }

    @Override
    public void initData() {
        giveUpButton = findViewById(R.id.tv_give_up);
        confirmButton = findViewById(R.id.tv_sign_contract);
        bannerLayout = findViewById(R.id.bannerLayout);
        QuickManager.INSTANCE.showBannerAd(
                activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null
        );
    }

    /**
     * Builds a new auth dialog on each call. This dialog stays open beneath it, so leaving the
     * auth dialog with its back button returns the user here.
     */
    public final void showAuthDialog() {
        ContractAuthDialog dialog = new ContractAuthDialog(activityRef.get());
        dialog.setSignListener(new ContractAuthDialog.OnSignedListener() {
            @Override
            public void onSigned() {
                // Null-checked because setSignListener may never have been called.
                if (signListener != null) {
                    signListener.onSigned();
                }
                dismiss();
            }
        });
        dialog.show();
    }
}
