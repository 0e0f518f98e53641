package com.lanmelor;

import novel.core.task.queue.flow.state.NextAction;

/**
 * What one step of a task queue hands to the next: its values and whether the queue goes on.
 */
public class ArgHolder {
    public Object[] value;
    public NextAction nextAction = NextAction.CONTINUE;
}
