package com.lanmelor;

/** A colour option of a reader theme, stored as its packed ARGB int; unreadable stored text keeps the default. */
public class ThemeColor extends AbstractSetting {
    public final Argb defaultValue;
    public Argb value;

    public ThemeColor(String group, String name, Argb defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public Argb getValue() {
        if (!synced) {
            String stored = getValue((String) null);
            if (stored != null) {
                try {
                    int c = Integer.parseInt(stored);
                    value = new Argb(c >>> 24, c >> 16, c >> 8, c);
                } catch (NumberFormatException e) {
                    value = defaultValue;
                }
            }
            synced = true;
        }
        return value;
    }

    public void setValue(Argb value) {
        this.value = value;
        synced = true;
        if (value.alpha == defaultValue.alpha && value.red == defaultValue.red
                && value.green == defaultValue.green && value.blue == defaultValue.blue) {
            remove();
        } else {
            setValue(String.valueOf((value.alpha << 24) | (value.red << 16) | (value.green << 8) | value.blue));
        }
    }
}
