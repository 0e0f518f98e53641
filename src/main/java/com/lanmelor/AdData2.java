package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/**
 * A novel ad as the reader shows it (chapter tail, in-page, pirated-book ads): its slots, switches and
 * kind (adType 1 image/banner, 2 video). The banner "afd" item of the same reply is the ConfigBean part.
 */
public class AdData2 extends ConfigBean {
    public AdContainer container;
    public AdConfig2 config;
    public int adType;
    public boolean valid;

    /** The logo of the ad ("style.iconUrl"). */
    public static class Meta {
        public static class Style {
            public String iconUrl;
        }

        public Style style = new Style();
    }

    /** An ad holds at least one slot with an item group. */
    public boolean isValid() {
        return ReaderFlags.findFirstAdSlot(this) != null;
    }

    /** The first item of the first slot, or null. */
    private AdItem firstItem() {
        AdItemGroup group = ReaderFlags.findFirstAdSlot(this);
        return group == null || group.items == null || group.items.isEmpty() ? null : group.items.get(0);
    }

    /** The ad info of the first item; templateType names its template ("largeVideo", ...). */
    public AdInfo getAdInfo() {
        AdItem item = firstItem();
        AdInfo info = item == null ? null : item.getAdInfo();
        if (info != null && info.templateType == null) {
            info.templateType = item.sizeType;
        }
        return info;
    }

    /** Every image of every item of every slot (to evict them from the image cache). */
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        if (container == null || container.slots == null) {
            return urls;
        }
        for (AdSlot2 slot : container.slots) {
            if (slot == null || slot.itemGroups == null) {
                continue;
            }
            for (AdItemGroup group : slot.itemGroups) {
                if (group == null || group.items == null) {
                    continue;
                }
                for (AdItem item : group.items) {
                    if (item != null && item.imageUrls != null) {
                        urls.addAll(item.imageUrls);
                    }
                }
            }
        }
        return urls;
    }

    public Meta getMeta() {
        Meta meta = new Meta();
        AdItem item = firstItem();
        meta.style.iconUrl = item == null ? null : item.iconUrl;
        return meta;
    }
}
