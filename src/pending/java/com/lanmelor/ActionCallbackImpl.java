package com.lanmelor;

import novel.novel.sdk.event.bus.model.ReaderEvent;

public class ActionCallbackImpl implements ResultCallback6 {
    @Override
    public void onResult(Object o) {
        // Results that are not ReaderEvent throw ClassCastException.
        ReaderEvent event = (ReaderEvent) o;
        EventDispatcher.INSTANCE.dispatch(event);
    }
}
