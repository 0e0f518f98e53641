package com.meltara.speech.voicereadsdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

/** Quit dialog before the reward: tells what leaving loses; can offer an easily task. */
public class QuitDialog extends QuitDialogBase {
    public final TextView titleText;
    public final View easilyTaskLayout;
    public final CheckBox easilyTaskCheckBox;
    public final TextView continueText;
    public final TextView exitText;

    public QuitDialog(Context context) {
        super(context, R.layout.xlx_voice_dialog_quit);
        titleText = findViewById(R.id.xlx_voice_tv_title);
        easilyTaskLayout = findViewById(R.id.xlx_voice_layout_easily_task);
        easilyTaskCheckBox = findViewById(R.id.xlx_voice_cb_easily_task);
        continueText = findViewById(R.id.xlx_voice_tv_continue);
        exitText = findViewById(R.id.xlx_voice_tv_exit);
        bindButtons(exitText, continueText);
    }

    /** "${reward}" in the config's texts stands for the reward, e.g. "0.3元+20金币". */
    public void bindData(LandingPageDetails.QuitDialogConfig config, AdReward reward) {
        if (config == null) {
            return;
        }
        String rewardText = reward == null ? "" : reward.getRewardText();
        titleText.setText(String.valueOf(config.getTitle()).replace("${reward}", rewardText));
        if (config.getContinueButton() != null) {
            continueText.setText(config.getContinueButton());
        }
        if (config.getExitButton() != null) {
            exitText.setText(config.getExitButton());
        }
    }
}
