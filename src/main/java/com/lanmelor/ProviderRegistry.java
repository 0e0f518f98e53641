/*
 * Keeps one static name-to-Provider map for the whole process and looks providers up by name. A
 * null or empty name, or a name not in the map, yields null.
 */
package com.lanmelor;

import android.text.TextUtils;

import sdk.novel.business.reader.tts.reward.bean.Provider;

import java.util.HashMap;
import java.util.Map;

public abstract  class ProviderRegistry {
    public static final Map<String, Provider> providers = new HashMap<>();

    public static Provider getProvider(String name) {
        if (providers != null && !TextUtils.isEmpty(name)) {
            return providers.get(name);
        }
        return null;
    }
}
