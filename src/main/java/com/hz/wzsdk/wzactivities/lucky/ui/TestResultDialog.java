/*
 * Shows a dialog with a title and description, then replaces the description with either a reward
 * amount or a no-result message. Unlike TestInterstitialDialog, it loads no ad, runs no timer and
 * offers no claim button. Callers let initData bind the views and then call showReward or
 * showNoResult. Closing it hands the activity to DialogApi.showActivityChap.
 */
package com.hz.wzsdk.wzactivities.lucky.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.wzactivities.R;

public class TestResultDialog extends AdDialog {

    public String title;
    public String description;

    public TextView titleView;
    public TextView descView;
    public MultipleTextView resultView;

    public boolean hasResult = false;

    public TestResultDialog(Activity context, String title, String description) {
        super(context, 3000);
        this.title = title;
        this.description = description;
        setCanceledOnTouchOutside(false);
        // Back and outside touches are blocked, so closeContainer, made visible by both result
        // methods, is the way out.
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_lucky_test_result;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    /**
     * Follows the same prefix rule as TestInterstitialDialog.showResult: an empty adp gives the
     * generic prefix, and any other adp gives "adp，获得" before the amount and "元".
     */
    public void showReward(String adp, String reward) {
        hasResult = true;
        resultView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(adp)) {
            resultView.setPrefixText(adp + "，获得");
        } else {
            resultView.setPrefixText("恭喜获得");
        }
        resultView.setContentText(reward);
        resultView.setSuffixText("元");
        closeContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DialogApi.getInstance().showActivityChap(activityRef.get());
    }

    /**
     * Empties content and suffix so an amount shown earlier by showReward does not remain next to
     * the no-result text.
     */
    public void showNoResult() {
        hasResult = false;
        resultView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.GONE);
        resultView.setPrefixText("暂无测试结果，请稍后再试。");

        resultView.setContentText("");
        resultView.setSuffixText("");
        closeContainer.setVisibility(View.VISIBLE);
    }

    public boolean isResultShown() {
        return hasResult;
    }

    /**
     * showReward and showNoResult use resultView and descView, so they work only after this has
     * bound them.
     */
    @Override
    public void initData() {
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        resultView = findViewById(R.id.tv_result);
        titleView.setText(title);
        descView.setText(description);
    }

}
