/*
 * Shows why a contract attempt failed, with one retry button that hands control to the caller's
 * OnRetryListener. The reason string is stored at construction and is only written into its
 * TextView in initData, after the views have been found. Nothing in this class dismisses the
 * dialog, and back presses and outside taps cannot close it, so the owner of the retry listener
 * has to close it.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class ContractFailDialog extends AdDialog {

    public ShapeTextView signButton;
    public TextView reasonText;
    public RoundFrameLayout bannerLayout;

    public OnRetryListener retryListener;
    public String reason;

    public interface OnRetryListener {
        /**
         * 重试
         */
        void onRetry();
    }


    /**
     * reason is kept until initData runs and is then shown as-is in reasonText.
     */
    public ContractFailDialog(Activity activity, String reason) {
        super(activity);
        this.reason = reason;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_contract_fail;
    }

    @Override
    public void initViews() {
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // With no listener set, the tap does nothing and the dialog stays up.
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void initData() {
        signButton = findViewById(R.id.tv_sign_contract);
        reasonText = findViewById(R.id.tv_reason);
        bannerLayout = findViewById(R.id.bannerLayout);

        // Runs after reasonText has been found, so the text set in the constructor reaches the
        // view here.
        reasonText.setText(reason);
        QuickManager.INSTANCE.showBannerAd(
                activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null
        );
    }
}
