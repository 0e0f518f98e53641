/*
 * Turns an event callback into a click: each onEvent casts the event to ViewEvent, registers this
 * handler with InstanceProvider, then passes the stored view to target.handleClick.
 */
package com.lanmelor;

import android.view.View;

public class ViewEventHandler
        implements EventListener {
    public final ClickTarget target;
    public final View        view;

    public ViewEventHandler(ClickTarget target, View view) {
        this.target = target;
        this.view   = view;
    }

    @Override
    public void onEvent(Object event) {
        ViewEvent ve = (ViewEvent)event;

        InstanceProvider
                .getInstance()
                .register(this);

        target.handleClick(view);
    }
}
