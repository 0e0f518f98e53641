/*
 * Runnable that tells a list fragment's ListView that a focusable view, the ListView itself, is
 * now available.
 */
package com.lanmelor;

import androidx.fragment.app.ListFragment;

public class FocusNotifyTask implements Runnable {
    public final ListFragment target;

    public FocusNotifyTask(ListFragment listPageFragment) {
        target = listPageFragment;
    }

    @Override
    public void run() {
        target.getListView().focusableViewAvailable(target.getListView());
    }
}
