package reader.sdk.open.api.cache;

public class ReaderCache {
}
