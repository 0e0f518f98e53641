package com.lanmelor;

/** An int option; unreadable stored text keeps the default. */
public class IntPreference extends AbstractSetting {
    public final int defaultValue;
    public int value;

    public IntPreference(String group, String name, int defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public int getValue() {
        if (!synced) {
            String stored = getValue((String) null);
            if (stored != null) {
                try {
                    value = Integer.parseInt(stored);
                } catch (NumberFormatException e) {
                    value = defaultValue;
                }
            }
            synced = true;
        }
        return value;
    }

    public void setValue(int value) {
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
