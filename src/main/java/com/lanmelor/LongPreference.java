package com.lanmelor;

/** A long option, e.g. a time of day in milliseconds. */
public class LongPreference extends AbstractSetting {
    public final long defaultValue;
    public long value;

    public LongPreference(String group, String name, long defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public long getValue() {
        if (!synced) {
            String stored = getValue((String) null);
            if (stored != null) {
                try {
                    value = Long.parseLong(stored);
                } catch (NumberFormatException e) {
                    value = defaultValue;
                }
            }
            synced = true;
        }
        return value;
    }

    public void setValue(long value) {
        if (synced && this.value == value) {
            return;
        }
        this.value = value;
        synced = true;
        if (value == defaultValue) {
            remove();
        } else {
            setValue(String.valueOf(value));
        }
    }
}
