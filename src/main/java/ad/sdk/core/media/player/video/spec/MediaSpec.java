package ad.sdk.core.media.player.video.spec;

/**
 * How an ad's video is to be played: quality, container format, codec, scale, bitrate, level,
 * and optionally a size pair and a bitrate range.
 */
public class MediaSpec {
    public static class MediaSpecPair {
        public String first;
        public String second;
    }

    public static class MediaSpecRange {
        public int min;
        public int max;
    }

    public String quality;
    public String format;
    public String codec;
    public String scale;
    public int bitrate;
    public int level;
    public MediaSpecPair pair;
    public MediaSpecRange range;
}
