/*
 * Holds reader options as public mutable fields, with a nested engine settings object built around
 * this instance, and serializes them into a single JSONObject.
 */
package com.lanmelor;

import org.json.JSONObject;

public class ReaderConfig3 {
    public boolean checkModel;
    public boolean isNewEntity;
    public boolean useTtsUi;
    public String streamVersion;
    /**
     * Built with a back-reference to this config; its own JSON is nested under the "engine" key in
     * toJson.
     */
    public EngineSettings engine = new EngineSettings(this);
    /**
     * The only field with a non-default starting value, so it serializes as true unless a caller
     * clears it.
     */
    public boolean shouldRemoveHover = true;
    public int letterCount;
    public String iconImageUrl;
    public int paragraphCount;
    public boolean useTtsBgmusic;
    public boolean useNotifications;
    public boolean requestFocus;
    public String contentSplitStrategy;

    /**
     * The argument is ignored, so each field keeps its initializer or the Java default.
     */
    public ReaderConfig3(ConfigSource stream) {

    }

    /**
     * Serializes this configuration; returns null if serialization fails.
     */
    public JSONObject toJson() {
        JSONObject config = new JSONObject();
        // Key spellings mix camelCase, snake_case and one constant-style name, so readers of this
        // JSON must use exactly these keys.
        try {
            config.put("letterCount", letterCount);
            // org.json drops a key when put is given null, so a null iconImageUrl, streamVersion
            // or contentSplitStrategy leaves that key out entirely.
            config.put("iconImageUrl", iconImageUrl);
            config.put("paragraphCount", paragraphCount);
            config.put("engine", engine.toJson());
            config.put("check_model", checkModel);
            config.put("is_new_entity", isNewEntity);
            config.put("use_tts_ui", useTtsUi);
            config.put("stream_version", streamVersion);
            config.put("should_remove_hover", shouldRemoveHover);
            config.put("use_tts_bgmusic", useTtsBgmusic);
            config.put("use_notifications", useNotifications);
            config.put("request_focus", requestFocus);
            config.put("KEY_CONTENT_SPLIT_STRATEGY", contentSplitStrategy);
        } catch (Exception e) {
            // Any failure, including one thrown by engine.toJson, discards the partly filled
            // object.
            e.printStackTrace();
            return null;
        }
        return config;
    }
}
