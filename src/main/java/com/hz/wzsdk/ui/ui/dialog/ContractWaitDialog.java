/*
 * Shows the contract-wait layout as a centered dialog with a banner ad and a button; back press
 * and outside touches cannot close it. Taps on the button go to an optional SignListener instead
 * of closing the dialog. initData binds the button and banner container and requests the banner
 * ad, and initViews wires the click handler, which needs signButton to be set already. The caller
 * registers the listener through setSignListener and decides what a sign tap does, including
 * whether to dismiss.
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

public class ContractWaitDialog extends AdDialog {
    public ShapeTextView signButton;
    public SignListener signListener;
    public RoundFrameLayout bannerLayout;

    public ContractWaitDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_contract_wait;
    }

    @Override
    public void initViews() {
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // With no listener set, the tap does nothing, and the dialog stays open because
                // nothing here dismisses it.
                if (signListener != null) {
                    signListener.onSignClick();
                }
            }
        });
    }

    public void setSignListener(SignListener signListener) {
        this.signListener = signListener;
    }

    @Override
    public void initData() {
        signButton = findViewById(R.id.tv_sign_contract);
        bannerLayout = findViewById(R.id.bannerLayout);
        QuickManager.INSTANCE.showBannerAd(activityRef.get(),
                bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0,
                null);
    }

    public interface SignListener {
        void onSignClick();
    }
}
