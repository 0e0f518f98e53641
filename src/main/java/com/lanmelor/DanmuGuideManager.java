package com.lanmelor;

public class DanmuGuideManager {
    private static final DanmuGuideManager INSTANCE = new DanmuGuideManager();

    public static DanmuGuideManager getInstance() {
        return INSTANCE;
    }
}
