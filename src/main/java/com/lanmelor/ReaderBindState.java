package com.lanmelor;

import android.view.ViewGroup;

/**
 * The host app's ad listener (CallbackRegistry.setTxListener stores it in BookLookup.bitField):
 * puts the host's ad view into a container of the novel pages (the shelf's ad slot).
 */
public interface ReaderBindState {
    void attachToGroup(ViewGroup group);

    /** Puts the host's ad view for the page that params describe into group. */
    default void attachAd(ViewGroup group, ReaderParams params) {
        attachToGroup(group);
    }

    /** Lays group out again once its ad view is in. */
    default void refreshView(ViewGroup group) {
        group.requestLayout();
    }
}
