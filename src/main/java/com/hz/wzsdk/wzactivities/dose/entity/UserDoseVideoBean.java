package com.hz.wzsdk.wzactivities.dose.entity;

/** The number of ads one round of an ad type takes (/ad/api/wz/videoActivity/videoCount). */
public class UserDoseVideoBean {
    private int videoNum;

    public int getVideoNum() {
        return videoNum;
    }
}
