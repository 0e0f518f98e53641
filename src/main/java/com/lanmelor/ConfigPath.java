package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of config keys read as JSON text, like JsonBuilder: the last name is the value of the
 * ones before it, so ConfigPath.of("toastType").child("bottom_normal").value() gives
 * {"toastType":"bottom_normal"} and of("a").child("b").child("c").value() gives {"a":{"b":"c"}}.
 */
public class ConfigPath {
    private final List<String> names = new ArrayList<>();

    public static ConfigPath of(String name) {
        return new ConfigPath().child(name);
    }

    public ConfigPath child(String name) {
        names.add(name);
        return this;
    }

    public String value() {
        Object value = names.get(names.size() - 1);
        try {
            for (int i = names.size() - 2; i >= 0; i--) {
                value = new JSONObject().put(names.get(i), value);
            }
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        return value.toString();
    }
}
