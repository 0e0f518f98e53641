// Stand-in for a Pangle/CSJ SDK internal (com.bytedance.dq task queue): not served; only what its task base uses.
package com.bytedance.dq.ox.task;

public enum Priority {
    LOW(0), NORMAL(1), HIGH(2);

    private final int level;

    Priority(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
