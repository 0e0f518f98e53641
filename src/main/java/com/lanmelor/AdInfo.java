package com.lanmelor;

import java.util.List;

/**
 * An ad as the statistics and the ad views see it: its ids, links, template and creative.
 */
public class AdInfo {
    /** The creative the ad shows. */
    public static class AdCreative {
        public String id;
    }

    public String id;
    public String source;
    public String url;
    public String adUrl;
    public String extra;
    /** The ad type; templateType names the template ("largeVideoDownload", ...). */
    public int type;
    public String templateType;
    /** The template id of a vertical video ad (copied from its AdItem). */
    public String templateId;
    public String style;
    public AdCreative creative;
    public List<Object> materials;
}
