/*
 * Creates parsers from JSON strings; each parser maps a JSONObject to a type the caller infers.
 */
package com.lanmelor;

import org.json.JSONObject;

public interface JsonParserFactory {
    JsonParser createParser(String jsonStr);

    public interface JsonParser {
        <T> T parse(JSONObject jsonObject);
    }
}
