package com.lanmelor;

/**
 * The ad place of a reader page or chapter end, from the reader's "type:x:y:position" id: the book
 * (account id), the ad type, whether it is on, the ad key stored for the position (adId) and the
 * book's ad settings.
 */
public class AdRecord2 {
    public final String gid;
    public final String type;
    public final boolean enabled;
    public final String adId;
    public final AdSetting setting;

    public AdRecord2(String gid, String type, boolean enabled, String adId, AdSetting setting) {
        this.gid = gid;
        this.type = type;
        this.enabled = enabled;
        this.adId = adId;
        this.setting = setting;
    }
}
