package com.lanmelor;

import java.util.HashMap;

/**
 * Keeps, from the risk start on, the Android release names each SDK level may carry (a comma
 * list; a trailing '*' marks a prefix). DeviceRiskChecker.isVersionMismatch reports a device whose release does not
 * fit its SDK level, as a forged build does.
 */
public class StartupHelper2 {
    private static final StartupHelper2 INSTANCE = new StartupHelper2();

    private volatile HashMap<String, String> versionMap;

    public static StartupHelper2 getInstance() {
        return INSTANCE;
    }

    public void start() {
        HashMap<String, String> map = new HashMap<>();
        map.put("21", "5.0,5.0.*");
        map.put("22", "5.1,5.1.*");
        map.put("23", "6.0,6.0.*");
        map.put("24", "7.0,7.0.*");
        map.put("25", "7.1,7.1.*");
        map.put("26", "8.0.0,8.0.*");
        map.put("27", "8.1.0,8.1.*");
        map.put("28", "9,9.*");
        map.put("29", "10,10.*");
        map.put("30", "11,11.*");
        map.put("31", "12,12.*");
        map.put("32", "12,12.*,12L");
        map.put("33", "13,13.*");
        map.put("34", "14,14.*");
        map.put("35", "15,15.*");
        versionMap = map;
    }

    /**
     * The map filled by start(); null before the risk start.
     */
    public HashMap<String, String> getVersionMap() {
        return versionMap;
    }
}
