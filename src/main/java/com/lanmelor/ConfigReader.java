/*
 * Creates one shared reader on first use, using double-checked locking, and reads values from
 * ConfigStore for the context returned by AppContext.setProgress(), passing along the given
 * default.
 */
package com.lanmelor;

import lib.core.app.config.ConfigStore;

public class ConfigReader {

    public static ConfigReader instance;

    public static ConfigReader getInstance() {
        if (instance == null) {
            synchronized (ConfigReader.class) {
                if (instance == null) {
                    instance = new ConfigReader();
                }
            }
        }
        return instance;
    }

    public final Object getValue(String key, String defaultValue) {
        return ConfigStore.with(AppContext.setProgress()).get(key, defaultValue);
    }
}
