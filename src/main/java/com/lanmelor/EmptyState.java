/*
 * An incomplete state with no node list: getList always returns null, and the constructor flag is
 * what isActive reports and what toString prints as Active or New.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.Nullable;
public final class EmptyState implements IncompleteState {

    public final boolean REFRESHING;

    public EmptyState(boolean flag) {
        this.REFRESHING = flag;
    }

    @Override
    @Nullable
    public StateNodeList getList() {
        return null;
    }

    @Override
    public boolean isActive() {
        return this.REFRESHING;
    }

    @Override
    @NotNull
    public String toString() {
        return "Empty{" + (isActive() ? "Active" : "New") + '}';
    }
}
