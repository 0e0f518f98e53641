/*
 * React Native event that carries a view's edge insets and frame. dispatch converts both through
 * InsetsMapper into nested maps under the keys insets and frame. It then emits them for the
 * event's view tag under the name topInsetsChange.
 */
package com.lanmelor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class InsetsChangeEvent extends Event<InsetsChangeEvent> {

    /**
     * getEventName returns this value, so the emitted event and its registration share this one
     * name.
     */
    public static final String EVENT_NAME = "topInsetsChange";

    public EdgeInsets insets;
    public FrameRect frame;

    public InsetsChangeEvent(int viewTag, EdgeInsets insets, FrameRect frame) {
        super(viewTag);
        this.insets = insets;
        this.frame = frame;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap map = Arguments.createMap();
        map.putMap("insets", InsetsMapper.fromInsets(insets));
        map.putMap("frame", InsetsMapper.fromFrame(frame));
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), map);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

}
