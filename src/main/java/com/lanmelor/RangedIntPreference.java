package com.lanmelor;

/** An int option kept inside [minValue, maxValue]. */
public class RangedIntPreference extends AbstractSetting {
    public final int minValue;
    public final int maxValue;
    public final int defaultValue;
    public int value;

    public RangedIntPreference(String group, String name, int minValue, int maxValue, int defaultValue) {
        super(group, name);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = clamp(defaultValue);
        this.value = this.defaultValue;
    }

    public final int clamp(int v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    public int getValue() {
        if (!synced) {
            String stored = getValue((String) null);
            if (stored != null) {
                try {
                    value = clamp(Integer.parseInt(stored));
                } catch (NumberFormatException e) {
                    value = defaultValue;
                }
            }
            synced = true;
        }
        return value;
    }

    public void setValue(int value) {
        value = clamp(value);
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
