package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * One comment of a novel comment section (ShelfSection "list" item): author, text, counts and the reply thread.
 */
public class CommentData {
    public String type;
    public String userName;
    public String avatarUrl;
    public String content;
    public String location;
    public String likeCount;
    public String replyCount;
    public String showReplies;
    public String replyUrl;

    /** Reads one comment; false for a null object or a comment without text. */
    public boolean parse(JSONObject object) {
        if (object == null) {
            return false;
        }
        userName = object.optString("username");
        avatarUrl = object.optString("avatar");
        content = object.optString("content");
        location = object.optString("location");
        likeCount = object.optString("likenum", "0");
        replyCount = object.optString("replynum", "0");
        showReplies = object.optString("showreply");
        replyUrl = object.optString("replycommand");
        return !TextUtils.isEmpty(content);
    }
}
