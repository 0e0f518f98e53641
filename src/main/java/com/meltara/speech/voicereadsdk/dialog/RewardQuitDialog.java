package com.meltara.speech.voicereadsdk.dialog;

import android.content.Context;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;

/** Quit dialog after the reward: keeps the user with rotating continue texts. */
public class RewardQuitDialog extends QuitDialogBase {
    public final TextView titleText;
    public final TextView contentText;
    public final XlxVoiceVerticalTextSwitcher buttonTextSwitcher;
    public final TextView exitButtonText;

    public RewardQuitDialog(Context context) {
        super(context, R.layout.xlx_voice_dialog_reward_quit);
        titleText = findViewById(R.id.xlx_voice_tv_title);
        contentText = findViewById(R.id.xlx_voice_tv_content);
        buttonTextSwitcher = findViewById(R.id.xlx_voice_tv_continue);
        exitButtonText = findViewById(R.id.xlx_voice_tv_exit);
        bindButtons(exitButtonText, buttonTextSwitcher);
    }
}
