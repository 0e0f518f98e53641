package com.lanmelor;

import java.util.HashMap;

/**
 * The attributes of one XML tag, by name; a missing attribute reads as null.
 */
public class CommandParams extends HashMap<String, String> {

    public String getValue(String name) {
        return get(name);
    }
}
