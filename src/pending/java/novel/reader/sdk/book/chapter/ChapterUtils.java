package novel.reader.sdk.book.chapter;

public class ChapterUtils {
}
