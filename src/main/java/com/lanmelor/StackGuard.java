/*
 * A single shared instance holding a stack of NovelItem entries and a one-way ready flag, set by
 * markReady at most once.
 */
package com.lanmelor;

import java.util.Stack;

public class StackGuard {

    public static StackGuard INSTANCE = new StackGuard();
    public Stack<NovelItem> entries;
    public static int MAX_COUNT = 6;
    public static int DEPTH_LIMIT = 1;
    public boolean ready = false;

    public StackGuard() {
        entries = new Stack<>();
    }

    public static StackGuard getInstance() {
        return INSTANCE;
    }

    public final void markReady(int maxCount) {
        if (this.ready) {
            return;
        }

        if (maxCount <= 0) {
            return;
        }

        // DEPTH_LIMIT is 1, so any non-empty stack blocks readiness: size 0 passes, size 1 fails
        // since 1 ≥ 1.
        if (!entries.isEmpty() && entries.size() >= DEPTH_LIMIT) {
            return;
        }

        // Once true, the first check returns early on every later call, so the flag never resets
        // here.
        ready = true;
    }
}
