package com.lanmelor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hz.wzsdk.common.hzfinal.ContentConfig;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The earn SDK's own settings, read once from the "sdkconfig" section of the config asset
 * (ContentConfig.ASSET): whether the red-packet float shows and the least time between two
 * videos of a task (ms).
 */
public class SdkConfigManager {
    private static final SdkConfigManager INSTANCE = new SdkConfigManager();
    private SdkConfig config;

    public static SdkConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized SdkConfig getConfig() {
        if (config == null) {
            try (InputStreamReader in = new InputStreamReader(AppContextHolder3.getContext().getAssets().open(ContentConfig.ASSET), StandardCharsets.UTF_8)) {
                JsonObject root = new Gson().fromJson(in, JsonObject.class);
                config = root.has("sdkconfig") ? new Gson().fromJson(root.get("sdkconfig"), SdkConfig.class) : null;
            } catch (Exception ignored) {
            }
            if (config == null) {
                config = new SdkConfig();
            }
        }
        return config;
    }

    public static class SdkConfig {
        private boolean showRedFloat = true;
        private long videoIntervalTime;

        public boolean isShowRedFloat() {
            return showRedFloat;
        }

        public long getVideoIntervalTime() {
            return videoIntervalTime;
        }
    }
}
