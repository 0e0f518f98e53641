/*
 * Keeps started ItemState tasks in insertion order and tallies removals made during recording.
 * addTask rejects a null runnable or empty view id, gets a task from the TaskFactory singleton,
 * appends it and only then starts it. getPendingDuration sums durations of tasks still queued,
 * while removeTask adds a removed task's duration and a count to the totals only when state is
 * RECORDING; state starts UNINITIATED and markRecordEnd moves it to RECORD_END.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TaskQueue implements Marker10 {
    public List<ItemState> tasks = new LinkedList<>();
    /**
     * Running totals from removeTask; nothing in this class resets them.
     */
    public long removedDuration = 0;
    public long removedCount = 0;
    public app.core.reader.record.model.RecordState state = app.core.reader.record.model.RecordState.UNINITIATED;

    public boolean hasNoTasks() {
        return tasks.isEmpty();
    }

    public void markRecordEnd() {
        this.state = app.core.reader.record.model.RecordState.RECORD_END;
    }

    public ItemState getFirstTask() {
        if (this.tasks.isEmpty())
            return null;
        return this.tasks.get(0);
    }

    public void addTask(Runnable runnable, String viewId, int frameCount) {
        if (runnable == null || TextUtils.isEmpty(viewId))
            throw new IllegalArgumentException("illegal params");

        ItemState taskItemState = TaskFactory.getInstance().createTask(runnable, viewId, frameCount);
        tasks.add(taskItemState);
        taskItemState.start();
    }

    public long getPendingDuration() {
        long duration = 0;
        Iterator iterator = tasks.iterator();

        while (iterator.hasNext()) {
            ItemState task = (ItemState) iterator.next();
            duration += task.getDuration();
        }

        return duration;
    }

    public void removeTask(ItemState itemstate) {
        tasks.remove(itemstate);

        // Only tasks removed while recording are counted
        if (this.state == app.core.reader.record.model.RecordState.RECORDING) {
            this.removedDuration += itemstate.getDuration();
            ++this.removedCount;
        }

    }
}
