package com.lanmelor;

import org.json.JSONObject;

import novel.sdk.core.config.ConfigReader;

/**
 * The reader data service's message line to the open reader: a JSON message
 * {"type": ..., "data": {...}} goes to the reader as the command "type" with the data as its value.
 */
public class MessageChannel {

    public void send(String message) {
        try {
            JSONObject json = new JSONObject(message);
            JSONObject data = json.optJSONObject("data");
            ConfigReader.getInstance(null).sendEvent(json.optString("type"), data != null ? data.toString() : null);
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
        }
    }
}
