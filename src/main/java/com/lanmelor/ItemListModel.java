/*
 * Parses a JSON object holding a name and a list of book entries into this model. It keeps only
 * the entries whose own parse succeeds and records the outcome in the inherited hidden flag.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListModel extends Hideable {

    public List<BookInfo2> items = new ArrayList<BookInfo2>();
    public String name;

    public boolean parseJson(JSONObject object) {
        // A null object leaves items and name untouched and sets hidden to false.
        if (object == null) {
            this.hidden = false;
            return false;
        }
        // items is never cleared, so parsing twice appends the second list to the first.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        try {

            // Both name and list are required; a missing key throws JSONException, which sets
            // hidden to false, but entries added before a failure stay in items.
            this.name = object.getString("name");
            JSONArray ls = object.getJSONArray("list");
            for (int i = 0; i < ls.length(); i++) {
                JSONObject itemJson = ls.getJSONObject(i);
                BookInfo2 item = new BookInfo2();
                if (item.parseJson(itemJson)) {
                    this.items.add(item);
                }
            }
            this.hidden = true;
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            this.hidden = false;
            return false;
        }
    }
}
