package com.lanmelor;

public abstract class SwitchConfig {
    /**
     * Copies StringTable.useTranslations at class load, before ApplicationHolder.init runs in the
     * static block below.
     */
    public static boolean enabled = StringTable.useTranslations;

    static {
        ApplicationHolder.init();
    }

}
