package com.lanmelor;

/**
 * Whether the shelf's economic (saving-mode) dialog may show: it is off after it was shown three
 * times (the shelf counts each showing).
 */
public class EconomicConfig {
    public static final EconomicConfig instance = new EconomicConfig();
    public static final int MAX_TIMES = 3;

    public boolean isDisabled() {
        SpManager sp = SpManager.getInstance("NOVEL_SP_BOOK_SHELF");
        return sp == null || sp.getInt(CursorUtils.getDialogTimesKey(), 0) >= MAX_TIMES;
    }
}
