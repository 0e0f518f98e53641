/*
 * Caches a boolean setting that the base class stores as a string. The value is read once on first
 * access; later writes store only values that differ from the default.
 */
package com.lanmelor;

public final class BooleanPreference extends AbstractSetting {
    public final boolean defaultEnabled;

    public boolean enabled;

    public BooleanPreference(String prefName, String key, boolean defaultEnabled) {
        super(prefName, key);
        this.defaultEnabled = defaultEnabled;
        this.enabled = defaultEnabled;
    }

    /**
     * Until synced is set, reads the stored text once; only exactly "true" or "false" change the
     * cache, so missing or other text keeps the current value, which starts as the default.
     */
    public boolean isEnabled() {
        if (!synced) {
            String value = getValue(null);
            if (value != null) {
                if ("true".equals(value)) {
                    enabled = true;
                } else if ("false".equals(value)) {
                    enabled = false;
                }
            }
            synced = true;
        }
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // An equal value is skipped only once synced; before the first read it is still written,
        // because storage may hold something different.
        if (synced && this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        synced = true;
        // the default value is not stored
        if (enabled == defaultEnabled) {
            remove();
        } else {
            setValue(enabled ? "true" : "false");
        }
    }
}
