package ad.sdk.core.feed.response.model;

import com.lanmelor.AdTag;

import java.util.List;

/**
 * Parts of a feed ad reply: the common texts and images, the video, the show/click monitor urls,
 * the extra data, and the detail that groups them for one ad item.
 */
public class FeedAd {
    public static class MonitorUrl {
        public String showUrl;
        public String clickUrl;
    }

    public static class AdVideo {
        /** 2 = vertical; anything else is horizontal. */
        public int orientation;
        public String durationText;
    }

    public static class AdCommon {
        public String title;
        public String subtitle;
        public String desc;
        public String url;
        public String icon;
        public String duration;
        public List<AdTag> tags;
    }

    public static class AdExtra {
        public int code;
    }

    public static class AdDetail {
        public AdCommon common;
        public List<? extends MonitorUrl> monitorUrls;
        public AdExtra extra;
        public AdVideo video;
    }
}
