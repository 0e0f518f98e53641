package com.lanmelor;

/**
 * A job state that is not final yet: whether it is active and the handlers waiting on it.
 */
public interface IncompleteState {
    boolean isActive();

    StateNodeList getList();
}
