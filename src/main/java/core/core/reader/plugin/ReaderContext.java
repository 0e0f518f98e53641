package core.core.reader.plugin;

public class ReaderContext {
}
