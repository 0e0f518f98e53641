/*
 * Runnable that pairs a target with a JSON payload; its run method is empty, so executing it does
 * nothing.
 */
package com.lanmelor;

import org.json.JSONObject;

/**
 * 持有目标与JSON数据的任务。
 */
public class JsonTask implements Runnable {
    public final JsonTarget target;
    public final JSONObject payload;

    public JsonTask(JsonTarget target, JSONObject payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
    }
}
