package com.hz.wzsdk.core.entity.config;

/** Whether the user has joined the core group already (isExist 1). */
public class CoreUserRecordBean {
    private int isExist;

    public int getIsExist() {
        return isExist;
    }
}
