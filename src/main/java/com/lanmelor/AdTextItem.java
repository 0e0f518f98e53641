/*
 * Holds one string setting that has a default, caches its current value in memory and writes to
 * the inherited store only when the value changes. Values are interned, so reference comparison
 * stands in for equals. Setting the value back to the default removes the stored entry instead of
 * writing it.
 */
package com.lanmelor;

public final class AdTextItem extends AbstractSetting {
    public final String originalValue;
    public String value;

    public AdTextItem(String group, String name, String defaultValue) {
        super(group, name);
        this.originalValue = defaultValue != null ? defaultValue.intern() : "";
        this.value = this.originalValue;
    }

    public void setValue2(String newValue) {
        if (newValue == null) {
            return;
        }
        newValue = newValue.intern();
        // Interned strings allow identity comparison
        if (!this.synced || this.value != newValue) {
            this.value = newValue;
            if (newValue == this.originalValue) {
                remove();
            } else {
                setValue(newValue);
            }
            this.synced = true;
        }
    }

    public String getValue() {
        // The first read passes the default to the inherited lookup and caches the result. A null
        // result keeps the current value, and later reads skip the lookup.
        if (!this.synced) {
            String value = getValue(this.originalValue);
            if (value != null) {
                this.value = value;
            }
            this.synced = true;
        }
        return this.value;
    }
}
