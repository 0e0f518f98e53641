package app.reader.chapter;

/**
 * An ad page queued for a transcoded book: content is the url the reader opens next.
 */
public class AdInfo {
    public String id;
    public String content;
    public String title;
}
