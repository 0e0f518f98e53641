package com.lanmelor;

import java.util.List;

/** One ad of a placement: its material, its id (the answer's version), its show/click tracking urls and config. */
public class AdContent {
    public final AdItem item;
    public final String adId;
    public final List<String> showUrls;
    public final List<String> clickUrls;
    public final AdConfig2 config;

    public AdContent(AdItem item, String adId, List<String> showUrls, List<String> clickUrls, AdConfig2 config) {
        this.item = item;
        this.adId = adId;
        this.showUrls = showUrls;
        this.clickUrls = clickUrls;
        this.config = config;
    }
}
