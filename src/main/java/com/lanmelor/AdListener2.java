package com.lanmelor;

import com.drabevia.sdk.mddatasdk.common.AppData;
import com.drabevia.sdk.mddatasdk.common.JumpTask;
import com.drabevia.sdk.mduisdk.ad.AdData;

import java.util.List;

/**
 * Listener of the partner task SDK: the loaded task list, or why loading failed (on the main thread).
 * The task wall (BuildConfig/AdService) also reports its app list, jump tasks, a jump task's
 * remaining time and the outcome of a reward claim.
 */
public interface AdListener2 {
    default void onAdsLoaded(List<AdData> tasks) {
    }

    default void onError(String message) {
    }

    default void onAppDataLoaded(List<AppData> apps) {
    }

    default void onJumpTasksLoaded(List<JumpTask> tasks) {
    }

    default void onJumpProgress(String taskName, int remainTime) {
    }

    /** JumpMonitorTask counts the time as a double (TaskInfo2.getTopPkgTime); whole seconds are reported. */
    default void onJumpProgress(String taskName, double remainTime) {
        onJumpProgress(taskName, (int) remainTime);
    }

    default void onClaimed(int taskId) {
    }

    default void onClaimFailed(int taskId, String errorMsg) {
    }
}
