/*
 * Comfort-style bonus dialog. initData finds its views, and bindContent fills in the value and
 * description, optionally animates the light image and adapts the button to the bonus type.
 * onError stops the light animation. Button wiring comes from the base bindContent, so initViews
 * has nothing to do.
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

public class BonusComfortDialog extends BonusBaseDialog {
    public ImageView lightImage;
    public TextView rewardValueText;
    public TextView desText;
    public ImageView typeIcon;
    public TextView rewardButtonText;

    public BonusComfortDialog(Activity context) {
        super(context);
        // The one-argument base constructor sets no window layout, so the width fraction is set
        // here.
        setWindowLayout(Gravity.CENTER, 0.9f);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_simple_red_reward_comfort_dailog;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        lightImage = findViewById(R.id.iv_light);
        rewardValueText = findViewById(R.id.tv_reward_value);
        desText = findViewById(R.id.tv_des);
        typeIcon = findViewById(R.id.tv_icon_type);
        rewardButton = findViewById(R.id.rl_button);
        rewardButtonText = findViewById(R.id.tv_btn_reward);
    }

    @Override
    public void setButtonText(String text) {
        rewardButtonText.setText(text);
    }

    @Override
    public void bindContent(String title, String value, String desc, int type, boolean hasLight) {
        // The base call runs initData, so every view field used below is assigned first.
        super.bindContent(title, value, desc, type, hasLight);
        if (hasLight) {
            lightImage.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(activityRef.get(), com
                    .hz.wzsdk.core.R.anim.red_reward_light_anim);
            // A linear interpolator keeps the light animation at constant speed instead of easing
            // in and out.
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            lightImage.startAnimation(operatingAnim);
        } else {
            lightImage.setVisibility(View.GONE);
        }
        rewardValueText.setText(value);
        desText.setText(desc);

        switch (type) {
            // Type 1 has no icon, so the label is centered in the button, and this cast requires
            // the label's parent to be a RelativeLayout. Types 2 and 3 pick the video or share
            // icon, and any other type keeps the layout's default icon.
            case 1:
                typeIcon.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        rewardButtonText
                        .getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                rewardButtonText.setLayoutParams(layoutParams);
                break;
            case 2:
                typeIcon.setImageResource(R.drawable.ic_brown_reward_video);
                break;
            case 3:
                typeIcon.setImageResource(R.drawable.ic_brown_reward_share);
                break;
        }
    }

    @Override
    public void onError(String errMsg) {
        super.onError(errMsg);
        // onError can arrive before initData has assigned the light view, so the animation is
        // cleared only when the view exists.
        if (lightImage != null) {
            lightImage.clearAnimation();
        }
    }
}
