package com.lanmelor;

import core.core.reader.plugin.event.EventType;

public class BridgeRegistry {

    public void dispatch(EventType eventType, String[] values) {
    }
}
