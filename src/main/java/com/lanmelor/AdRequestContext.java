package com.lanmelor;

/**
 * The ads of one reader placement: the main ad, an optional second ad shown beside it (layout names the pair),
 * the video follow-up entry, the kind of ad (1 ad view, 2 reward) and the reward setting (type "time" or "chapter"
 * with its value).
 */
public class AdRequestContext {
    public String layout;
    public AdContent content;
    public AdContent secondaryContent;
    public AdEntry adEntry;
    public int adType;
    public String type;
    public String value;

    public AdRequestContext(String layout, AdContent content, AdContent secondaryContent, AdEntry adEntry) {
        this.layout = layout;
        this.content = content;
        this.secondaryContent = secondaryContent;
        this.adEntry = adEntry;
    }
}
