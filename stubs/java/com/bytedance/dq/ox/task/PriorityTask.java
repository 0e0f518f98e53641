// Stand-in for a Pangle/CSJ SDK internal (com.bytedance.dq task queue): not served; only what its task base uses.
package com.bytedance.dq.ox.task;

public interface PriorityTask {
    Priority getPriority();
}
