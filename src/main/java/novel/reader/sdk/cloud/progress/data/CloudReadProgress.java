package novel.reader.sdk.cloud.progress.data;

/**
 * Where the user last read a book on any device, as the progress cloud keeps it.
 */
public class CloudReadProgress {
    public String gid;
    public float chapterProgress;
    public String lastReadChapterName;
    public long lastReadTime;
    public String lastReadChapterId;
    public int lastReadChapterIndex;
}
