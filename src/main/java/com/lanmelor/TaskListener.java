package com.lanmelor;

import com.drabevia.sdk.mddatasdk.common.OutlinkTask;

import java.util.List;

/**
 * Result of loading the outside-link (browse) tasks: the task list, or why it failed.
 */
public interface TaskListener {
    void onOutlinkTasksLoaded(List<OutlinkTask> tasks);

    void onError(String errorMsg);

    /** The reading page of an outside-link task closed before the task was done. */
    default void onPageClose(int taskId, String reason) {
    }
}
