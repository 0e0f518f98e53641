package novel.core.reader.load.page;

public class PageCache {
}
