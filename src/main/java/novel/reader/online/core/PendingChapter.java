package novel.reader.online.core;

public class PendingChapter {
    public static int pendingChapterIndex;
}
