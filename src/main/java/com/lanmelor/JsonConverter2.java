/*
 * Turns a JSONObject into a String, on top of AdLoaderProvider's contract.
 */
package com.lanmelor;

import org.json.JSONObject;

public interface JsonConverter2 extends AdLoaderProvider {
    String convert(JSONObject jsonObject);
}
