/*
 * Builds a NewUserTask from a JSON object. parse copies the top-level flags and link, then the
 * strings nested under activity_content, keeps the input object itself in rawJson, and converts
 * share_info through NovelShareInfo.fromJson. Any exception during these steps is logged and the
 * partly filled object is still returned, so callers never get null from parse.
 */
package com.lanmelor;

import android.util.Log;

import app.novel.share.NovelShareInfo;

import org.json.JSONObject;

public class NewUserTask {

    public NovelShareInfo shareInfo;

    /**
     * Read with optInt, so it is 0 when is_new_user is missing or not a number.
     */
    public int isNewUser;

    public String taskType;

    public int adopted;
    public String adoptedDesc;
    public String oldUserLink;
    public String activityTitle;
    public String bonusDescription;
    public String bonusImageDay;
    public String bonusImageNight;
    public String nextTaskDescription;
    public String leftButtonDescription;
    public String rightButtonDescription;
    public String leftButtonCmd;

    /**
     * The same JSONObject that was passed to parse, not a copy, so later changes to it show here.
     */
    public JSONObject rawJson;

    public static NewUserTask parse(JSONObject json) {
        NewUserTask data = new NewUserTask();
        try {
            data.isNewUser = json.optInt("is_new_user");
            data.taskType = json.optString("task_type");
            data.adopted = json.optInt("adopted");
            data.adoptedDesc = json.optString("adopted_desc");
            data.oldUserLink = json.optString("old_user_link");
            // If activity_content is absent, an empty object stands in, so the activity fields
            // become empty strings and rawJson and shareInfo are still filled.
            JSONObject activityContent = json.optJSONObject("activity_content");
            if (activityContent == null) {
                activityContent = new JSONObject();
            }
            data.activityTitle = activityContent.optString("title");
            data.bonusDescription = activityContent.optString("bonus_description");
            data.bonusImageDay = activityContent.optString("bonus_img_day");
            data.bonusImageNight = activityContent.optString("bonus_img_night");
            data.nextTaskDescription = activityContent.optString("next_task_description");
            data.leftButtonDescription = activityContent.optString("left_btn_description");
            data.rightButtonDescription = activityContent.optString("right_btn_description");
            data.leftButtonCmd = activityContent.optString("left_btn_cmd");
            data.rawJson = json;
            // optJSONObject yields null when share_info is missing or is not an object, and that
            // null is passed on as is.
            JSONObject shareJson = json.optJSONObject("share_info");
            data.shareInfo = NovelShareInfo.fromJson(shareJson);
        } catch (Exception e) {
            Log.e("parse newusertask error", e.getMessage());
        }
        return data;
    }
}
