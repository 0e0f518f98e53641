/*
 * Pairs a JSONObject with an integer type tag that starts at zero.
 */
package com.lanmelor;

import org.json.JSONObject;

public class JsonEntry {

    public JSONObject json;

    public int type = 0;

}
