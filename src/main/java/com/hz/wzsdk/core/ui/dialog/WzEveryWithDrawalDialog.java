/*
 * Shows a centered, non-cancelable reward dialog in one of two looks chosen by dialogType. Type 0
 * shows the bonus amount, a receive button and the rule text; any other value shows a fixed
 * withdrawal-chance title and hides the rule. Both buttons only record which one was tapped and
 * then dismiss. The overridden dismiss reports confirm or dismiss to the listener, and the dismiss
 * listener set in the constructor then asks DialogApi to showChap on the host activity.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;

public class WzEveryWithDrawalDialog extends AdDialog {
    public Activity hostActivity;

    public TextView ruleText;

    public MultipleTextView titleText;

    public ImageView openImage, titleBgImage;

    public BonusInfoBean bonusInfo;

    //开启点击判断
    public boolean openClicked = false;

    public EveryWithDrawalListener listener;

    /**
     * Only TYPE_WITHDRAWABLE (0) is tested in initData; every other value selects the
     * withdrawal-chance look.
     */
    public int dialogType;

    public static final int TYPE_WITHDRAWABLE = 0;

    public WzEveryWithDrawalDialog(Activity hostActivity, int dialogType, BonusInfoBean bonusInfo, EveryWithDrawalListener listener) {
        super(hostActivity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.96);
        this.hostActivity = hostActivity;
        this.listener = listener;
        this.dialogType = dialogType;
        this.bonusInfo = bonusInfo;

        // Fires once the dialog is dismissed, whichever button or code path caused it.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogApi.getInstance().showChap(WzEveryWithDrawalDialog.this.hostActivity);
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_every_withdrawal_main;
    }

    @Override
    public void initViews() {
        // Relies on initData having already assigned openImage; closeImage is not declared here
        // and comes from AdDialog.
        closeImage.setOnClickListener(v -> onCloseClick(v));
        openImage.setOnClickListener(v -> onOpenClick(v));
    }

    private void onOpenClick(View v) {
        // The flag is set before dismiss so that the overridden dismiss reports a confirm rather
        // than a dismissal.
        openClicked = true;
        dismiss();
    }

    private void onCloseClick(View v) {
        openClicked = false;
        dismiss();
    }

    @Override
    public void dismiss() {
        // The listener is told only after the dialog itself is dismissed. Any dismiss not preceded
        // by the open button, including one with openClicked still at its false default, reports
        // onDialogDismiss.
        super.dismiss();
        if (listener != null) {
            if (openClicked)
                listener.onDialogConfirm();
            else
                listener.onDialogDismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public void initData() {
        titleText = findViewById(R.id.iv_dialog_every_withdrawable_title);
        titleBgImage = findViewById(R.id.iv_dialog_every_withdrawable_title_bg);
        openImage = findViewById(R.id.iv_dialog_every_withdrawable_open);
        ruleText = findViewById(R.id.iv_dialog_every_withdrawable_rule);
        if (dialogType == TYPE_WITHDRAWABLE) {
            if (bonusInfo != null) {
                // Currency type 1 shows the gold amount with the coin suffix. Any other currency
                // type shows getShowRewardAmount with the yuan suffix. The empty-string
                // concatenation turns either number into text.
                if (bonusInfo.getCurrencyType() == 1) {
                    titleText.setContentText("" + bonusInfo.getRewardGold());
                    titleText.setSuffixText("金币");
                } else {
                    titleText.setContentText("" + bonusInfo.getShowRewardAmount());
                    titleText.setSuffixText("元");
                }
            } else {
                // Without bonus info the title falls back to zero gold coins.
                titleText.setContentText("0");
                titleText.setSuffixText("金币");
            }
            titleBgImage.setImageDrawable(getContext().getDrawable(R.drawable.icon_every_withdrawal_dialog_title_re));
            openImage.setImageDrawable(getContext().getDrawable(R.drawable.icon_every_withdrawal_dialog_btn_receive));
            ruleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setContentText("提现机会");
            titleText.setSuffixText("!");
            titleBgImage.setImageDrawable(getContext().getDrawable(R.drawable.icon_every_withdrawal_dialog_title_tv));
            openImage.setImageDrawable(getContext().getDrawable(R.drawable.icon_every_withdrawal_dialog_btn_drawal));
            // INVISIBLE, unlike GONE, keeps the rule text's space, so the layout does not shift
            // between the two looks.
            ruleText.setVisibility(View.INVISIBLE);
        }
    }

    public interface EveryWithDrawalListener {
        void onDialogDismiss();

        void onDialogConfirm();
    }
}
