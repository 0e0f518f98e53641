package sdk.novel.business.ad.data.bean;

import java.io.Serializable;

/**
 * Parts of the reward-video ad model.
 */
public class AdDataModel {
    /**
     * The ad's video: its address and orientation (1 horizontal, 2 vertical).
     */
    public static class AdVideoInfo implements Serializable {
        public String videoUrl;
        public String videoId;
        public int orientation;
        public int duration;
    }
}
