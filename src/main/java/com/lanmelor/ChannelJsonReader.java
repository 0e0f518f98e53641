/*
 * Reads a file into text, parses it as one JSON object and copies each top-level key with its
 * string value into a new HashMap. readChannelInfo then splits that map into the "channel" value
 * and the remaining entries. Null text or any JSONException makes both readers return null instead
 * of throwing.
 */
package com.lanmelor;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelJsonReader {
    public static final String CHANNEL_KEY = "channel";

    public static String readFileText(File f) {
        return FileUtil.readText(f, 1903654775);
    }

    public static ChannelInfo readChannelInfo(File f) {
        Map<String, String> map = readJsonMap(f);
        if (map == null) {
            return null;
        }
        String channel = map.get(CHANNEL_KEY);
        // Removing the key leaves only the extra entries for ChannelInfo; a missing key gives a
        // null channel.
        map.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, map);
    }

    public static Map<String, String> readJsonMap(File f) {
        try {
            String text = readFileText(f);
            if (text == null) {
                return null;
            }
            JSONObject json = new JSONObject(text);
            Iterator<?> it = json.keys();
            Map<String, String> map = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next().toString();
                map.put(key, json.getString(key));
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
