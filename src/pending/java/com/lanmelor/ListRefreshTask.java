/*
 * Runnable that, when run, passes its stored list and the constant 4 to ListHelper.updateItems;
 * the owner argument is not stored.
 */
package com.lanmelor;

import java.util.ArrayList;

public class ListRefreshTask implements Runnable {
    public final ArrayList items;

    public ListRefreshTask(TaskOwner owner, ArrayList items) {
        this.items = items;
    }

    @Override
    public void run() {
        ListHelper.updateItems(items, 4);
    }
}
