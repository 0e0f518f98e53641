/*
 * Mutable settings holder whose public fields are also reached through plain getters and setters.
 * The int array is stored and returned as the same reference, so a caller that edits it after
 * setValues or getValues changes the held values.
 */
package com.lanmelor;

public final class SettingsHolder {
    public String label;
    public boolean enabled;
    public int[] values;
    public int count;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    public String getLabel() {
        return label;
    }

    public int[] getValues() {
        return values;
    }
}
