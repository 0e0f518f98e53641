/*
 * Reads one shelf section from a JSON object, copying its text fields and turning each entry of
 * its "list" array into a CommentData item tagged with the section type.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 根据json信息填充Section
 */
public class ShelfSection extends Hideable {

    public String name;//section名字

    public String type; // section类型

    public List<CommentData> items = new ArrayList<CommentData>();

    public String totalNum;

    public String followNum;

    public String listCommand;

    public String infoCommand;

    /**
     * Returns true only when the object is non-null and every JSON read succeeds; the inherited
     * hidden field is set to the same result.
     */
    public boolean parse(JSONObject object) {
        if (object == null) {
            hidden = false;
            return hidden;
        }
        try {
            name = object.optString("name");
            type = object.optString("type", "0");
            totalNum = object.optString("totalnum");
            followNum = object.optString("follownum");
            listCommand = object.optString("listcommand");
            infoCommand = object.optString("infocommand");

            // Counts that are present but not plain digits, such as "12a", are replaced by "0";
            // empty counts stay empty.
            if (!TextUtils.isEmpty(totalNum) && !TextUtils.isDigitsOnly(totalNum)) {
                totalNum = "0";
            }

            if (!TextUtils.isEmpty(followNum) && !TextUtils.isDigitsOnly(followNum)) {
                followNum = "0";
            }

            // A missing "list" key throws JSONException and makes the whole parse return false,
            // although the text fields stay filled.
            JSONArray jsonArray = object.getJSONArray("list");
            for (int index = 0; index < jsonArray.length(); ++index) {
                JSONObject jObject = jsonArray.getJSONObject(index);
                CommentData commend = new CommentData();
                if (commend.parse(jObject)) {
                    commend.type = type;
                    // Inserting at index 0 reverses the array order: entries A, B, C end up as C,
                    // B, A.
                    items.add(0, commend);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            hidden = false;
            return hidden;
        }
        hidden = true;
        return hidden;
    }
}
