package novel.sdk.core.reader;

/**
 * What the detail page knows about a book when it opens the book's catalogue.
 */
public class CatalogParams {
    public final String gid;
    public final String name;
    public final int shelfState;
    public final String free;
    public final String readProgress;
    public final String chapterId;
    public final String cpsrc;
    public final String chapterName;
    public final String extra;
    public final String author;
    public final String image;
    public final String newChapter;
    public final long readTime;
    public String slog;

    public CatalogParams(String gid, String name, int shelfState, String free, String readProgress, String chapterId,
                         String cpsrc, String chapterName, String extra, String author, String image,
                         String newChapter, long readTime) {
        this.gid = gid;
        this.name = name;
        this.shelfState = shelfState;
        this.free = free;
        this.readProgress = readProgress;
        this.chapterId = chapterId;
        this.cpsrc = cpsrc;
        this.chapterName = chapterName;
        this.extra = extra;
        this.author = author;
        this.image = image;
        this.newChapter = newChapter;
        this.readTime = readTime;
    }
}
