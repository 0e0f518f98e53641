/*
 * Shows a centered reward dialog for one red-envelope message, with the sender's avatar, name and
 * text plus the reward amount. initData looks up the views, fills them and starts a pulsing
 * animation on the open button. initViews wires that button to report the reward and dismiss.
 * Every dismissal cancels the animation, reports onCancel and calls DialogApi.showChap with the
 * activity, so a tap on open yields onReward followed by onCancel.
 */
package com.hz.wzsdk.nodes.common.ui.redgroup;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.nodes.common.R;

public class RedGroupDialog extends AdDialog {


    public ImageView avatarView;
    public TextView nameView;
    public TextView tipsView;
    public ImageView openImage;

    public RewardCallback callback;
    public AnimatorSet breathAnimator;
    public TextView tipsView2;
    public MultipleTextView goldView;

    public BonusInfoBean bonusInfo;
    public Activity activity;
    public WxInfoBean bean;


    public RedGroupDialog(@NonNull Activity context, WxInfoBean bean, BonusInfoBean info, RewardCallback callback) {
        super(context);
        // Outside touches and the back key cannot close it, so closing goes through dismiss()
        // calls such as the open button's.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.85f);
        this.activity = context;
        this.callback = callback;
        this.bean = bean;
        this.bonusInfo = info;
    }


    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_red_group;
    }

    @Override
    public void initViews() {
        // openImage is assigned in initData, so this listener setup relies on initData having run
        // first; the fast double-click check stops one tap burst from reporting the reward twice.
        openImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                if (callback != null) {
                    callback.onReward(bonusInfo);
                }
                dismiss();
            }
        });

        // Runs on every dismissal, including the one after a reward, so callers get onCancel even
        // after onReward.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onCancel();
                }
                DialogApi.getInstance().showChap(activity);
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void dismiss() {
        // Stops the breath animation before the dialog closes.
        if (breathAnimator != null) {
            breathAnimator.cancel();
        }
        super.dismiss();
    }

    @Override
    public void initData() {

        // 使用 findViewById 方法初始化控件对象
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.mtv_name);
        tipsView = findViewById(R.id.tv_tips);
        openImage = findViewById(R.id.iv_open);
        tipsView2 = findViewById(R.id.tv_tips2);
        goldView = findViewById(R.id.mtv_gold);

        // bean must be non-null here; bonusInfo may be null, in which case the amount view is left
        // as inflated.
        GlideUtils.with(activity, bean.getAvatar(), avatarView, ScreenUtils.dp2px(getContext(), 4));
        nameView.setText(bean.getNickname());
        tipsView.setText(bean.getContent());
        if (bonusInfo != null){
            // Currency type 1 shows the gold count with a coin suffix; any other type shows the
            // preformatted amount string with a yuan suffix.
            if (bonusInfo.getCurrencyType() == 1){
                goldView.setContentText(bonusInfo.getRewardGold() + "");
                goldView.setSuffixText("金币");
            } else {
                goldView.setContentText(bonusInfo.getShowRewardAmount());
                goldView.setSuffixText("元");
            }
        }
        // The values rise from 1.0 to 1.25 and return to 1.0, so each cycle ends where it started;
        // the animator is kept so dismiss can cancel it.
        breathAnimator = AnimationUtils.startBreathAnimation(openImage,
                new float[]{1.0f,1.1f,1.2f,1.25f,1.2f,1.1f,1.0f});
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }


    public interface RewardCallback {
        void onReward(BonusInfoBean bonusInfoBean);

        void onCancel();
    }
}
