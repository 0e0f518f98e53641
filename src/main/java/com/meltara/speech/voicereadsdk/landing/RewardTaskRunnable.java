package com.meltara.speech.voicereadsdk.landing;

import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyListActivity;

/** Opens the task list in reward mode (extra_mode 1) with the reward the tasks pay. */
public class RewardTaskRunnable implements Runnable {
    private final RewardCallback callback;
    private final EasilyTaskResp resp;

    public RewardTaskRunnable(RewardCallback callback, EasilyTaskResp resp) {
        this.callback = callback;
        this.resp = resp;
    }

    @Override
    public void run() {
        LandingPageFragment fragment = callback.landingPage;
        Intent intent = new Intent(fragment.getContext(), SpeechVoiceEasilyListActivity.class);
        intent.putExtra("extra_mode", 1);
        intent.putExtra("extra_landing_page_details", fragment.landingPageDetails);
        intent.putExtra("extra_task_resp", resp);
        intent.putExtra("extra_reward", callback.reward);
        fragment.startActivity(intent);
    }
}
