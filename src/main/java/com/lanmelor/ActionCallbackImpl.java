/*
 * Casts each callback result to ReaderEvent and dispatches it through the shared EventDispatcher.
 */
package com.lanmelor;

import novel.sdk.reader.core.service.ReaderEvent;

public class ActionCallbackImpl implements ResultCallback6 {
    @Override
    public void onResult(Object o) {
        ReaderEvent event = (ReaderEvent) o;
        EventDispatcher.getInstance().dispatch(event);
    }
}
