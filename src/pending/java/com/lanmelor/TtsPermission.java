package com.lanmelor;

public class TtsPermission {

    @JsonField("is_forbid_tts")
    public String isForbidTts;
    @JsonField("forbid_tts_text")
    public String forbidTtsText;
    @JsonField("gid")
    public String gid;

    /**
     * Only the exact string "1" forbids; null or anything else allows.
     */
    public boolean isTtsForbidden() {
        return "1".equals(isForbidTts);
    }
}
