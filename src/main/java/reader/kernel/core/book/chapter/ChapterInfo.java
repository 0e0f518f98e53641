package reader.kernel.core.book.chapter;

import app.reader.model.CommentType;

public class ChapterInfo {
    public CommentType state;
}
