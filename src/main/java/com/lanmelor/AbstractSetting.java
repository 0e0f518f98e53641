package com.lanmelor;

import org.geometerplus.zlibrary.core.sqliteconfig.ZLSQLiteConfig;

/**
 * A reader option stored as text under a group and a name. Subclasses keep the typed value and
 * read the stored text once; a value equal to the default is removed instead of stored.
 */
public abstract class AbstractSetting {
    public final String group;
    public final String name;
    public boolean synced;

    protected AbstractSetting(String group, String name) {
        this.group = group.intern();
        this.name = name.intern();
    }

    /** The stored text, or defaultValue when nothing is stored. */
    public String getValue(String defaultValue) {
        return ZLSQLiteConfig.getValue(group, name, defaultValue);
    }

    public void setValue(String value) {
        ZLSQLiteConfig.setValue(group, name, value);
    }

    public void remove() {
        ZLSQLiteConfig.unsetValue(group, name);
    }
}
