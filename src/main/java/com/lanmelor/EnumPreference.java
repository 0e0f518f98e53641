package com.lanmelor;

/** An option holding one constant of an enum, stored by its name. */
public class EnumPreference<T extends Enum<T>> extends AbstractSetting {
    public final T defaultValue;
    public T value;

    public EnumPreference(String group, String name, T defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public T getValue() {
        if (!synced) {
            String stored = getValue((String) null);
            if (stored != null) {
                try {
                    value = Enum.valueOf(defaultValue.getDeclaringClass(), stored);
                } catch (IllegalArgumentException e) {
                    value = defaultValue;
                }
            }
            synced = true;
        }
        return value;
    }

    public void setValue(T value) {
        if (value == null || (synced && this.value == value)) {
            return;
        }
        this.value = value;
        synced = true;
        if (value == defaultValue) {
            remove();
        } else {
            setValue(value.name());
        }
    }
}
