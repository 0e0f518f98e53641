package com.hz.wzsdk.wzactivities.dose.ui;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.wzactivities.R;

/**
 * Result of one round of an ad type: the progress gained or why the round failed. For banners (4)
 * and info ads (6) the dialog itself shows the ad of the round (banner mode for 4).
 */
public class UserDoseResultDialog extends AdDialog {
    public final int adType;
    public TextView resultView;
    /** Whether a round's progress was shown, which starts the type's cool-down when the dialog closes. */
    public boolean progressShown;

    public UserDoseResultDialog(Activity activity, int adType) {
        super(activity);
        this.adType = adType;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.85f);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_wz_act_notice;
    }

    @Override
    public boolean isBannerMode() {
        return adType == 4;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void initData() {
        resultView = findViewById(R.id.tv_notice_content);
        ((TextView) findViewById(R.id.tv_notice_title)).setText("寻宝结果");
        resultView.setText("寻宝中…");
    }

    @Override
    public void initViews() {
        TextView confirm = findViewById(R.id.tv_notice_confirm);
        confirm.setText("我知道了");
        confirm.setOnClickListener(v -> dismiss());
    }

    /** Shows the round's outcome; success means its progress counted. */
    public void showResult(boolean success, String text) {
        progressShown = success;
        resultView.setText(text);
    }

    public boolean getRemainCount() {
        return progressShown;
    }
}
