/*
 * Gson-mapped text-to-speech restriction flag, its explanatory text and a gid.
 */
package com.lanmelor;

import com.google.gson.annotations.SerializedName;

public class TtsPermission {

    @SerializedName("is_forbid_tts")
    public String isForbidTts;
    @SerializedName("forbid_tts_text")
    public String forbidTtsText;
    @SerializedName("gid")
    public String gid;

    public boolean isTtsForbidden() {
        // Only the exact string "1" counts as forbidden; null or any other value returns false.
        return "1".equals(isForbidTts);
    }
}
