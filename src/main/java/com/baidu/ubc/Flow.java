package com.baidu.ubc;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A timed UBC flow: begun by UBCManager.beginFlow, it collects a value and events and is sent
 * once on end().
 */
public class Flow {
    public final UBCManager manager;
    public final String id;
    public final int option;
    public final long startTime = System.currentTimeMillis();
    public String value;
    public long duration = -1;
    public final List<String> events = new ArrayList<>();
    public boolean ended;

    public Flow(UBCManager manager, String id, int option) {
        this.manager = manager;
        this.id = id;
        this.option = option;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue(Map<String, String> value) {
        this.value = value == null ? null : new JSONObject(value).toString();
    }

    public void setValueWithDuration(String value) {
        this.value = value;
        this.duration = System.currentTimeMillis() - startTime;
    }

    public void addEvent(String eventId) {
        events.add(eventId);
    }

    public void end() {
        if (ended) {
            return;
        }
        ended = true;
        manager.onEvent(id, "{\"value\":" + JSONObject.quote(value == null ? "" : value)
                + ",\"duration\":" + (duration >= 0 ? duration : System.currentTimeMillis() - startTime)
                + ",\"events\":" + JSONObject.quote(events.toString()) + "}");
    }
}
