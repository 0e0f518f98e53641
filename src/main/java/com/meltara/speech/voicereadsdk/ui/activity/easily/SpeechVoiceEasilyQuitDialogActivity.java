package com.meltara.speech.voicereadsdk.ui.activity.easily;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.common.RewardUtils;
import com.meltara.speech.voicereadsdk.dialog.QuitDialog;

/**
 * The quit dialog of the unlock mode as its own page: continue goes back to the landing page;
 * exit opens the easily task list when its option is checked.
 */
public class SpeechVoiceEasilyQuitDialogActivity extends Activity {
    public QuitDialog quitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LandingPageDetails details = getIntent().getParcelableExtra("extra_landing_page_details");
        final EasilyTaskResp resp = (EasilyTaskResp) getIntent().getSerializableExtra("extra_easily_data");
        quitDialog = new QuitDialog(this);
        quitDialog.bindData(details.getAdvertTypeConfig() == null ? null : details.getAdvertTypeConfig().getQuitDialogConfig(),
                RewardUtils.fromAdvert(details.getAdvertDetails()));
        quitDialog.easilyTaskLayout.setVisibility(View.VISIBLE);
        quitDialog.easilyTaskCheckBox.setChecked(true);
        quitDialog.continueListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };
        quitDialog.exitListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (quitDialog.easilyTaskCheckBox.isChecked()) {
                    Intent intent = new Intent(SpeechVoiceEasilyQuitDialogActivity.this, SpeechVoiceEasilyListActivity.class);
                    intent.putExtra("extra_landing_page_details", details);
                    intent.putExtra("extra_task_resp", resp);
                    startActivity(intent);
                }
                finish();
            }
        };
        quitDialog.show();
    }
}
