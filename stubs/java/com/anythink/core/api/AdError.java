// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.core.api;

/** A TopOn failure: its code and text, and the ad network's own code and message. */
public class AdError {
    /** The only failure the stand-in reports: no ad network is part of this app. */
    public static final String NO_FILL_CODE = "4001";

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    static AdError noFill() {
        return new AdError(NO_FILL_CODE, "no fill");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return "";
    }

    public String getPlatformMSG() {
        return "";
    }
}
