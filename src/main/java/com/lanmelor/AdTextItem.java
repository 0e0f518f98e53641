package com.lanmelor;

public final class AdTextItem extends AbstractSetting {
    public final String originalValue;
    public String value;

    /**
     * A null default becomes "", so originalValue is never null.
     */
    public AdTextItem(String str, String str2, String str3) {
        super(str, str2);
        this.originalValue = str3 != null ? str3.intern() : "";
        this.value = this.originalValue;
    }

    /**
     * Null is ignored. Setting the default value removes the stored entry instead of writing it.
     */
    public void setValue2(String str) {
        if (str == null) {
            return;
        }
        str = str.intern();
        // Interned strings allow identity comparison
        if (!this.synced || this.value != str) {
            this.value = str;
            if (str == this.originalValue) {
                remove();
            } else {
                setValue(str);
            }
            this.synced = true;
        }
    }

    /**
     * Reads the stored value on the first call only; after that the cached value is returned.
     */
    public String getValue() {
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
