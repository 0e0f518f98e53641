package app.reader.chapter;

public class CommentInfo {
}
