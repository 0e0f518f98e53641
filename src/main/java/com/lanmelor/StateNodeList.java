package com.lanmelor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The handlers waiting on an active job; the list is itself an active state.
 */
public class StateNodeList extends CopyOnWriteArrayList<Object> implements IncompleteState {

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public StateNodeList getList() {
        return this;
    }
}
