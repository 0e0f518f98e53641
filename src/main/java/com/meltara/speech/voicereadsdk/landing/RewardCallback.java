/*
 * Turns easily-task results from fetchEasilyTask into a boolean for a ValueCallback: false on
 * failure and true when a task loads. After reporting success, it hands the response to a
 * RewardTaskRunnable, run through LifecycleStartedRunHelper against the fragment's lifecycle.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.webkit.ValueCallback;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.component.LifecycleStartedRunHelper;

public class RewardCallback implements LandingPageFragment.EasilyTaskCallback {

    public final LandingPageFragment landingPage;
    public final ValueCallback callback;
    public final AdReward reward;

    public RewardCallback(LandingPageFragment landingPage, ValueCallback callback, AdReward reward) {
        this.landingPage = landingPage;
        this.callback = callback;
        this.reward = reward;
    }

    @Override
    public void onEasilyTaskFailed() {
        callback.onReceiveValue(false);
    }

    @Override
    public void onEasilyTaskLoaded(final EasilyTaskResp resp) {
        // Return results, do the next processing
        callback.onReceiveValue(true);

        // The callback has already received true before this task is queued.
        LifecycleStartedRunHelper.runOnStarted(landingPage.getLifecycle(), new RewardTaskRunnable(this, resp));
    }
}
