package com.lanmelor;

import org.json.JSONObject;

/**
 * The notice of the shelf header ("notification" of the sign-in link JSON): its text and the
 * link (command) it opens.
 */
public class ShelfLabel {
    public String text;
    public String url;

    public static ShelfLabel fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ShelfLabel label = new ShelfLabel();
        label.text = json.optString("text");
        label.url = json.optString("command");
        return label;
    }

    public static String getLabelText(ShelfLabel label) {
        return label.text;
    }
}
