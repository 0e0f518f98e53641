package com.lanmelor;

import ad.sdk.core.media.player.video.spec.MediaSpec;

/**
 * The creative of an ad item as the ad views and statistics see it (an AdInfo): media detail,
 * video length, common texts, placement extra and stats. AdItemGroup builds it.
 */
public class AdCreativeInfo extends AdInfo {
    public static class AdCreativeDetail {
        public static class Info {
            public String value;
        }

        public String mediaId;
        public String name;
        public MediaSpec spec;
        public Info info;
    }

    /** The placement ("videoInfo") of the creative. */
    public static class AdCreativeExtra {
        public String name;
        public String type;
        public String positions;
        public String pos;
        public String width;
        public String height;
        public String priority;
        public String flag;
        public String weight;
        public String scale;
        public String order;
        public String style;
        public String config;
        public String extra;
    }

    public static class AdCreativeStats {
    }

    public AdCreativeDetail detail;
    public long videoDuration;
    public String attrTitle;
    public String attrDesc;
    public String attrUrl;
    public String attrIcon;
    /** Hides AdInfo.extra (a plain string) with the placement extra; transient, as Gson allows one field per name. */
    public transient AdCreativeExtra extra;
    public String placement;
    public String detailValue;
    public String fallback;
    public AdCreativeStats stats;
    public MediaSpec mediaSpec;
    public String creativeId;
    public String novelId;
}
