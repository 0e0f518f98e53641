/*
 * Describes an item that exposes a title, a path and a JSONObject form of itself.
 */
package com.lanmelor;

import org.json.JSONObject;

public interface JsonItem {
    String title();
    String path();
    JSONObject toJson();
}
