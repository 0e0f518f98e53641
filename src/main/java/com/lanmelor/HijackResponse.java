package com.lanmelor;

import com.google.gson.annotations.SerializedName;

/**
 * The "hijackgid" reply: novel.hijackgid.gid is the id the server gives a transcoded book.
 */
public class HijackResponse {
    @SerializedName("novel")
    public NovelHolder novel;

    public String getGid() {
        return novel == null || novel.hijack == null ? null : novel.hijack.gid;
    }

    public static class NovelHolder {
        @SerializedName("hijackgid")
        public GidHolder hijack;
    }

    public static class GidHolder {
        @SerializedName("gid")
        public String gid;
    }
}
