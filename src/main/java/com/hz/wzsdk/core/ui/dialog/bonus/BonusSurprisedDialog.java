/*
 * Shows a centered, dimmed reward dialog with a title, reward value, description, optional
 * animated light and an icon picked by reward type. getContentLayoutId names the layout, initData
 * binds the view fields, and bindContent writes to them, so initData has to come first. Unlike a
 * plain dismissal, an error reported through onError is where the light animation is cleared.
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

public class BonusSurprisedDialog extends BonusBaseDialog {


    public ImageView lightView;
    public TextView titleView;
    public TextView rewardValueView;
    public TextView desView;
    public ImageView iconView;
    public TextView rewardButtonView;

    public BonusSurprisedDialog(Activity activity) {
        super(activity);
        // Asks the base class for a centered window with 0.9 as the dim value.
        setWindowGravityAndDim(Gravity.CENTER, 0.9f);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_simple_red_reward_surprised_dailog;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        lightView = findViewById(R.id.iv_light);
        titleView = findViewById(R.id.tv_title);
        rewardValueView = findViewById(R.id.tv_reward_value);
        desView = findViewById(R.id.tv_des);
        iconView = findViewById(R.id.tv_icon_type);
        // rewardButton is declared in the base class and gets its view from this layout here.
        rewardButton = findViewById(R.id.rl_button);
        rewardButtonView = findViewById(R.id.tv_btn_reward);
    }

    @Override
    public void bindContent(String title, String rewardValue, String des, int type, boolean isNeedShowLightAnim) {
        // The base class gets all arguments before the views are touched; the fields used below
        // must have been set by initData.
        super.bindContent(title, rewardValue, des, type, isNeedShowLightAnim);
        if (isNeedShowLightAnim) {
            lightView.setVisibility(View.VISIBLE);
            // Each bind loads its own Animation through the base class's context, with a linear
            // interpolator for an even pace.
            Animation animation = AnimationUtils.loadAnimation(context.get(), R.anim.red_reward_light_anim);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            lightView.startAnimation(animation);
        } else {
            lightView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        rewardValueView.setText(rewardValue);
        desView.setText(des);
        // Case 1 removes the icon and centers the button text; cases 2 and 3 set the video or
        // share icon; any other type keeps the layout's icon.
        switch (type) {
            case 1:
                iconView.setVisibility(View.GONE);
                // The button text's parent must be a RelativeLayout for this cast; after addRule
                // the params are set again so the view takes the new rule.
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
    public void onError(String msg) {
        // The base class handles the message first; lightView may still be null if the error comes
        // before initData, hence the check.
        super.onError(msg);
        if (lightView != null) {
            lightView.clearAnimation();
        }
    }

    @Override
    public void setButtonText(String btnText) {
        rewardButtonView.setText(btnText);
    }
}
