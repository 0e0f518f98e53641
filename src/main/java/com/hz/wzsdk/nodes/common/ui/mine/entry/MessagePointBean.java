package com.hz.wzsdk.nodes.common.ui.mine.entry;

import com.google.gson.annotations.SerializedName;

/**
 * The user's unread message count (the red point on the messages entry).
 */
public class MessagePointBean {
    @SerializedName("count")
    private int noReadCount;

    public int getNoReadCount() {
        return noReadCount;
    }
}
