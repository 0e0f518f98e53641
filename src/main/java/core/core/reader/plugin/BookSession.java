package core.core.reader.plugin;

public class BookSession {
    public String cacheKey;
    public boolean pirated;
}
