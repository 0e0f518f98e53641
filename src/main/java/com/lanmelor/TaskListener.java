package com.lanmelor;

import com.drabevia.sdk.mddatasdk.common.OutlinkTask;

import java.util.List;

/**
 * Result of loading the outside-link (browse) tasks: the task list, or why it failed.
 */
public interface TaskListener {
    void onOutlinkTasksLoaded(List<OutlinkTask> tasks);

    void onError(String errorMsg);
}
