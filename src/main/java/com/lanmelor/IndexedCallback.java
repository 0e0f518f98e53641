/*
 * Event listener bound to a fixed index that passes that index to its IndexReceiver on every event
 * and ignores the event arguments.
 */
package com.lanmelor;

public class IndexedCallback implements EventListener<EventArgs> {
    public final IndexReceiver target;

    public final int index;

    public IndexedCallback(IndexReceiver target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onEvent(EventArgs args) {
        target.setIndex(index);
    }
}
