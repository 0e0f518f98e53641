package app.reader.chapter;

/**
 * One book comment.
 */
public class CommentInfo implements java.io.Serializable {
    public String userName;
    public String content;
    public int upCount;
    public String commentId;
    public String createTime;

    public CommentInfo() {
    }

    public CommentInfo(String userName, String content, int upCount, String commentId, String createTime) {
        this.userName = userName;
        this.content = content;
        this.upCount = upCount;
        this.commentId = commentId;
        this.createTime = createTime;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
