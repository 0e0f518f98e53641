package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of tasks that run together. AnimationCounterListener reports the first start and, once
 * every task has finished, the end of the set to listener and clears running.
 */
public class TaskHolder {
    public final List<Object> tasks = new ArrayList<>();
    public ViewActionListener listener;
    public boolean running;
}
