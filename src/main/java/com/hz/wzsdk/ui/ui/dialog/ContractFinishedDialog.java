/*
 * Shown once a contract is complete and offers to view it or to refresh it; both buttons only
 * forward to the caller's OnFinishedListener. Neither handler dismisses the dialog, and back
 * presses and outside taps are blocked, so closing it is up to the listener's owner. Views come
 * from initData, which also loads a banner ad into the dialog's banner slot.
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

public class ContractFinishedDialog extends AdDialog {

    public ShapeTextView seeContractButton;
    public ShapeTextView refreshButton;
    public RoundFrameLayout bannerLayout;

    public interface OnFinishedListener {
        /**
         * 查看合同
         */
        void onSeeContract();

        /**
         * 刷新合同
         */
        void onRefresh();
    }

    /**
     * Null until setFinishedListener is called; each handler checks it, so taps before then are
     * ignored.
     */
    public OnFinishedListener finishedListener;

    public ContractFinishedDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_contract_finished;
    }

    @Override
    public void initViews() {
        // A fast repeated tap is dropped before the listener is reached, the same as on the
        // refresh button.
        seeContractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (finishedListener != null) {
                    finishedListener.onSeeContract();
                }
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (finishedListener != null) {
                    finishedListener.onRefresh();
                }
            }
        });
    }

    public void setFinishedListener(OnFinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    @Override
    public void initData() {
        seeContractButton = findViewById(R.id.tv_see_contract);
        refreshButton = findViewById(R.id.tv_refresh);
        bannerLayout = findViewById(R.id.bannerLayout);
        // Loads the same DialogCenter banner placement that the other contract dialogs use.
        QuickManager.INSTANCE.showBannerAd(
                activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null
        );
    }
}
