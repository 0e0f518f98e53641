/*
 * An informational dialog with one OK button that dismisses it, plus a banner ad loaded in
 * initData from the DialogCenter placement. It cannot be closed with the back key or an outside
 * tap, so within this class the OK button is the way out.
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

public class ContractPromoteDialog extends AdDialog {

    public ShapeTextView okButton;
    public RoundFrameLayout bannerLayout;

    public ContractPromoteDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_contract_promote;
    }

    @Override
    public void initViews() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Unlike the failure and finished dialogs, this one closes itself and reports
                // nothing to the caller.
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        okButton = findViewById(R.id.tv_ok);
        bannerLayout = findViewById(R.id.bannerLayout);
        QuickManager.INSTANCE.showBannerAd(
                activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null
        );
    }
}
