package book.reader.core.control;

public class ChapterLoaderImpl {
}
