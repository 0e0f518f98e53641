package core.core.reader.config;

public class ReaderConfig {
    private static final ReaderConfig INSTANCE = new ReaderConfig();

    public static ReaderConfig getInstance() {
        return INSTANCE;
    }
}
