/*
 * Shows a centered, non-cancelable dialog whose open and close buttons each report to the
 * TianJiangListener and then dismiss; it opts out of the countdown.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.core.R;

public class WzTianJiangDialog extends AdDialog {
    public Activity hostActivity;

    /**
     * closeImage is declared and assigned in this class, so initViews needs initData to have run
     * first or the click listeners have no views to attach to.
     */
    public ImageView openButton, closeImage;

    public TextView goldText;

    public TianJiangListener listener;

    public WzTianJiangDialog(Activity hostActivity, TianJiangListener listener) {
        super(hostActivity);
        this.hostActivity = hostActivity;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.96);
        this.listener = listener;
    }

    private void onCloseClick(View view) {
        // The listener is told before dismiss is called, the reverse of the order used in
        // WzEveryWithDrawalDialog.
        if (listener != null)
            listener.onDialogDismiss();
        dismiss();
    }

    private void onOpenClick(View view) {
        if (listener != null)
            listener.onDialogConfirm();
        dismiss();
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        // Opts out of the countdown that the other dialogs in this package enable.
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_tianjiang_main;
    }

    @Override
    public void initViews() {
        closeImage.setOnClickListener(v -> onCloseClick(v));
        openButton.setOnClickListener(v -> onOpenClick(v));
    }

    @Override
    public void initData() {
        closeImage = findViewById(R.id.iv_tianjiang_dialog_close);
        goldText = findViewById(R.id.tv_dialog_tianjiang_gold);
        openButton = findViewById(R.id.iv_dialog_tianjiang_open);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    public interface TianJiangListener {
        void onDialogDismiss();

        void onDialogConfirm();
    }
}
