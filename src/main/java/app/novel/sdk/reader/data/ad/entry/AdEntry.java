package app.novel.sdk.reader.data.ad.entry;

/**
 * The ad of a chapter: its id and the extra data reported with it.
 */
public class AdEntry {
    public String adId;
    public String extra;
}
