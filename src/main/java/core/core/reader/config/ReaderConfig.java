package core.core.reader.config;

/** The reader's settings from the host: its config value and how request URLs are resolved. */
public class ReaderConfig {
    private static final ReaderConfig INSTANCE = new ReaderConfig();
    /** The host's reader config ("" until the host sets it). */
    public String configValue = "";

    public static ReaderConfig getInstance() {
        return INSTANCE;
    }

    /** The URL a reader request goes to; no rewrite rule is configured, so the URL itself. */
    public String resolve(String url) {
        return url;
    }
}
