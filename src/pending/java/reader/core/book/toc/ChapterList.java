package reader.core.book.toc;

public class ChapterList {
}
