package com.meltara.speech.voicereadsdk.landing;

import android.content.DialogInterface;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.dialog.QuitDialog;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyListActivity;
import com.meltara.speech.voicereadsdk.util.ExitHelper;

/** Exit from the quit dialog with the easily task option: opens the task list when it is checked, else leaves. */
public class EasilyTaskExitListener implements DialogInterface.OnClickListener {
    private final LandingPageFragment fragment;
    private final QuitDialog quitDialog;
    private final EasilyTaskResp resp;

    public EasilyTaskExitListener(LandingPageFragment fragment, QuitDialog quitDialog, EasilyTaskResp resp) {
        this.fragment = fragment;
        this.quitDialog = quitDialog;
        this.resp = resp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LandingPageFragment.reportQuitDialogExit(fragment, true);
        if (!quitDialog.easilyTaskCheckBox.isChecked()) {
            ExitHelper.Holder.instance.exit();
            return;
        }
        Intent intent = new Intent(fragment.getContext(), SpeechVoiceEasilyListActivity.class);
        intent.putExtra("extra_mode", 0);
        intent.putExtra("extra_landing_page_details", fragment.landingPageDetails);
        intent.putExtra("extra_has_experience_task", fragment.hasExperienceTask);
        intent.putExtra("extra_task_resp", resp);
        fragment.startActivity(intent);
    }
}
