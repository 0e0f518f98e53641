/*
 * Shows a centered, dimmed reward dialog with a reward value, description, optional animated light
 * and a type-dependent icon, but with no title view. getContentLayoutId names the layout, initData
 * looks up its views, and bindContent then fills them, so initData must run before bindContent.
 * dismiss clears the light animation once the base dismissal is done.
 */
package com.hz.wzsdk.core.ui.dialog.bonus;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.wzsdk.core.R;

public class BonusPassDialog extends BonusBaseDialog {
    public ImageView lightView;
    public TextView rewardValueView;
    public TextView desView;
    public ImageView iconView;
    public TextView rewardButtonView;

    public BonusPassDialog(Activity activity) {
        super(activity);
        // Centered window, with 0.9 passed to the base class as the dim value.
        setWindowGravityAndDim(Gravity.CENTER, 0.9f);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_simple_red_reward_pass_dailog;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // lightView is still null if dismiss comes before initData, so the check avoids a
        // NullPointerException there.
        if (lightView != null) {
            lightView.clearAnimation();
        }
    }

    @Override
    public void initData() {
        lightView = findViewById(R.id.iv_light);
        rewardValueView = findViewById(R.id.tv_reward_value);
        desView = findViewById(R.id.tv_des);
        iconView = findViewById(R.id.tv_icon_type);
        // rewardButton is a base-class field, filled from this layout alongside the local views.
        rewardButton = findViewById(R.id.rl_button);
        rewardButtonView = findViewById(R.id.tv_btn_reward);
    }

    @Override
    public void bindContent(String title, String rewardValue, String des, int type, boolean isNeedShowLightAnim) {
        // The title reaches only the base class, since this layout has no title view to set.
        super.bindContent(title, rewardValue, des, type, isNeedShowLightAnim);

        if (isNeedShowLightAnim) {
            lightView.setVisibility(View.VISIBLE);
            // The animation is reloaded on every bind and set to a linear interpolator so it runs
            // at an even rate.
            Animation animation = AnimationUtils.loadAnimation(context.get(), R.anim.red_reward_light_anim);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            lightView.startAnimation(animation);
        } else {
            lightView.setVisibility(View.GONE);
        }
        rewardValueView.setText(rewardValue);
        desView.setText(des);
        // With type 1 the icon is hidden and the button text centered; 2 and 3 show the video or
        // share icon; other values change nothing.
        switch (type) {
            case 1:
                iconView.setVisibility(View.GONE);
                // This requires a RelativeLayout parent for the button text; the rule is added to
                // the current params, which are set back so the layout updates.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rewardButtonView.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                rewardButtonView.setLayoutParams(lp);
                break;
            case 2:
                iconView.setImageResource(R.drawable.ic_brown_reward_video);
                break;
            case 3:
                iconView.setImageResource(R.drawable.ic_brown_reward_share);
                break;
            default:
                break;
        }
    }

    @Override
    public void setButtonText(String btnText) {
        rewardButtonView.setText(btnText);
    }
}
