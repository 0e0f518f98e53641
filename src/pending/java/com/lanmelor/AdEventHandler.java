/*
 * Handler that runs the task manager's commands on the given looper's thread, choosing by message
 * code. The codes cover sending a task to its slot, caching a task, scheduling the next task,
 * shutting down the executor, starting, pausing and resetting. Codes 1 and 2, and code 3 when
 * tasks are pending, break out of the switch into processQueue; every other code returns early.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class AdEventHandler extends Handler {
    public final TaskManager manager;

    public AdEventHandler(TaskManager manager, Looper looper) {
        super(looper);

        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: { // 有任务要调度。
                Object object = msg.obj;
                // A payload that is not a TaskMessage is skipped, but processQueue still runs
                // afterwards.
                if (object instanceof TaskMessage) {
                    TaskMessage taskMessage = (TaskMessage) object;
                    // If getSlot returns null for this slot id, the call throws
                    // NullPointerException.
                    this.manager.slots.getSlot(taskMessage.slot).execute(taskMessage.task, taskMessage.tag, taskMessage.slot);
                }

                break;
            }
            case 2:
                break;

            case 3: // 只有还有待处理的任务时才继续处理队列。
                // With an empty pending queue, processQueue is skipped entirely.
                if (this.manager.pendingQueue.size() > 0) {
                    break;
                }
                return;

            case 4: { // 缓存任务。
                Object object2 = msg.obj;
                if (object2 instanceof TaskMessage) {
                    TaskMessage taskMessage = (TaskMessage) object2;
                    // The task goes to the config store rather than a slot, and scheduleNext
                    // follows instead of processQueue.
                    this.manager.clientConfig.store.execute(taskMessage.task, taskMessage.tag, taskMessage.slot);
                    TaskManager.scheduleNext(this.manager);
                }

                return;
            }
            case 5:
                TaskManager.scheduleNext(this.manager);
                return;

            case 6: { // 不再继续处理任务了。
                ((ExecutorImpl) manager.clientConfig.executor).shutdown();

                return;
            }
            case 7: { // 开始。
                manager.startAll();

                return;
            }
            case 8: { // 暂停。
                manager.pauseAll();

                return;
            }
            case 9: { // 清除所有的数据。
                // Clears the registry's data and then returns the manager to the idle state.
                ConfigRegistry.getInstance().reset();
                manager.setState(TaskState.IDLE);

                return;
            }
            default:
                return;
        }
        TaskManager.processQueue(this.manager);
    }
}
