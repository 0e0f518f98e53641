/*
 * Shows a problem-solving hint as HTML text, with an OK button that dismisses it and a banner ad
 * loaded into bannerLayout. Back press and outside touches cannot close it. All views are bound in
 * initData, and initViews depends on that for okButton.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

/**
 * 描述 问题处理提示弹框
 */
public class SolutionTipsDialog extends AdDialog {
    public ShapeTextView solutionText;
    public ShapeTextView okButton;
    public RoundFrameLayout bannerLayout;

    public String solution;

    public SolutionTipsDialog(Activity activity, String solution) {
        super(activity);
        this.solution = solution;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.85f);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_solution_tips;
    }

    @Override
    public void initViews() {
        okButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public void initData() {
        solutionText = findViewById(R.id.stv_solution);
        okButton = findViewById(R.id.stv_ok);
        bannerLayout = findViewById(R.id.bannerLayout);

        // solution is parsed as HTML, so any tags in it are rendered as formatting rather than
        // shown as text.
        solutionText.setText(Html.fromHtml(solution));

        // Fills the banner area with an ad for the dialog-center placement, using the activity
        // held by the base class.
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }
}
