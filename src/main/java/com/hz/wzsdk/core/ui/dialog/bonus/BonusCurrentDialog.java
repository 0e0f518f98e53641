/*
 * Shows a centered, dimmed reward dialog with a title, reward value, description, optional
 * animated light and an icon chosen by reward type. getContentLayoutId names the layout, initData
 * looks up its views and bindContent then fills them, so bindContent needs initData to have run
 * first. dismiss stops the light animation after the base dismissal.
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

public class BonusCurrentDialog extends BonusBaseDialog {

    public ImageView lightView;
    public TextView titleView;
    public TextView rewardValueView;
    public TextView desView;
    public ImageView iconView;
    public TextView rewardButtonView;


    public BonusCurrentDialog(Activity activity) {
        super(activity);
        // Centers the window and passes 0.9 as the dim value to the base class.
        setWindowGravityAndDim(Gravity.CENTER, 0.9f);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_simple_red_reward_current_dailog;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
       // The null check covers a dismiss before initData has assigned lightView; clearing stops
       // any light animation started by bindContent.
       if (lightView != null) {
           lightView.clearAnimation();
       }
    }

    @Override
    public void initData() {
        lightView = findViewById(R.id.iv_light);
        titleView = findViewById(R.id.tv_title);
        rewardValueView = findViewById(R.id.tv_reward_value);
        desView = findViewById(R.id.tv_des);
        iconView = findViewById(R.id.tv_icon_type);
        // rewardButton is inherited from the base class rather than declared here; it is looked up
        // from the same layout as the other views.
        rewardButton = findViewById(R.id.rl_button);
        rewardButtonView = findViewById(R.id.tv_btn_reward);
    }

    @Override
    public void bindContent(String title, String rewardValue, String des, int type, boolean isNeedShowLightAnim) {
        // The base class receives every argument first; the view calls below throw a
        // NullPointerException if initData has not set these fields.
        super.bindContent(title, rewardValue, des, type, isNeedShowLightAnim);

        if (isNeedShowLightAnim) {
            lightView.setVisibility(View.VISIBLE);
            // A new Animation is loaded on each call from the context held by the base class, and
            // the linear interpolator makes it play at a constant rate.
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
        // Type 1 hides the icon and centers the button text, 2 and 3 pick the video or share icon,
        // and any other value leaves the icon as the layout defines it.
        switch (type) {
            case 1:
                iconView.setVisibility(View.GONE);
                // The cast requires the button text's parent to be a RelativeLayout; addRule edits
                // the existing params object, and setLayoutParams makes the view apply it.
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
