package com.meltara.speech.voicereadsdk.landing;

import android.widget.CompoundButton;

import com.meltara.speech.voicereadsdk.util.EventTracker;

import java.util.Map;

/** Reports the user's choice on the quit dialog's easily task option. */
public class EasilyTaskCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final LandingPageFragment fragment;

    public EasilyTaskCheckedListener(LandingPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Map<String, Object> params = fragment.buildEventParams(true);
        params.put("checked", isChecked ? 1 : 0);
        EventTracker.track("landing_quit_dialog_easily_task_check", fragment.landingPageDetails.getAdvertDetails(), params);
    }
}
