package com.lanmelor;

/**
 * Runnable that tells the fragment's list view a focusable view is available.
 */
public class FocusNotifyTask implements Runnable {
    public final ListPageFragment target;

    public FocusNotifyTask(ListPageFragment listPageFragment) {
        target = listPageFragment;
    }

    @Override
    public void run() {
        ListPageFragment.getListView(target).focusableViewAvailable(ListPageFragment.getListView(target));
    }
}
