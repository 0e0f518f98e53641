package novel.novel.sdk.business.common.ad;

import java.io.Serializable;

/**
 * The parts of an ad material the reward video player needs.
 */
public class AdModel implements Serializable {

    /** The template the ad is drawn with; value is its name. */
    public static class Spec implements Serializable {
        public final String value;

        public Spec(String value) {
            this.value = value;
        }
    }

    public static class Attrs implements Serializable {
        public String type;
        public String title;
        public String key;
    }

    public static class ExtraInfo implements Serializable {
        public String ownerId;
        public String adUrl;
        public String dataSource;
        public String extraData;
        public String templateId;
    }

    public static class Detail implements Serializable {
        public Spec spec;
        public Attrs attrs = new Attrs();
        public AdExtras extras;
        public ExtraInfo extraInfo;
    }
}
