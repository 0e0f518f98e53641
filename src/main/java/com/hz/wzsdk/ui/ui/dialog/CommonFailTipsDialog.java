/*
 * A centred, non-cancellable failure dialog with a title, a tip, a single action button and a
 * banner ad. Both the action button and the inherited close container dismiss the dialog and then
 * call the optional ActionListener. Each handler ignores clicks that ClickUtils reports as fast
 * double clicks. The banner ad is requested when initData runs, using the DialogCenter placement.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class CommonFailTipsDialog extends AdDialog {
    public RoundFrameLayout bannerLayout;
    public TextView tvTitle;
    public TextView tvTips;
    public TextView tvGet;
    public String title;
    public String tips;
    /**
     * This is shown as the action button's label.
     */
    public String buttonText;

    public CommonFailTipsDialog(Activity activity, String title, String tips, String buttonText) {
        super(activity);
        this.title = title;
        this.tips = tips;
        this.buttonText = buttonText;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setDialogSize(Gravity.CENTER, 0.85);
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_common_fail_tips;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void initData() {
        tvTitle = findViewById(R.id.tv_title);
        tvTips = findViewById(R.id.tv_tips);
        tvGet = findViewById(R.id.tv_get);
        bannerLayout = findViewById(R.id.bannerLayout);

        tvTitle.setText(title);
        tvTips.setText(tips);
        tvGet.setText("" + buttonText);

        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fast repeated tap is dropped here, so dismiss and onAction run only once for a
                // burst of taps.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                dismiss();
                // The listener is optional. Without one, the tap only closes the dialog.
                if (null != listener) listener.onAction();
            }
        });

        // closeContainer is inherited from AdDialog. It gets the same dismiss-then-notify
        // behaviour as the action button, so callers cannot tell which control closed the dialog.
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                dismiss();
                if (null != listener) listener.onAction();
            }
        });

        QuickManager.INSTANCE.showBannerAd(context.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(),
                0, null);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    /**
     * The listener is set through setListener and read when a button is tapped, so it can be
     * attached at any time before the user taps.
     */
    public ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onAction();
    }
}
