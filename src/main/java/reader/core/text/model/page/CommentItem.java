package reader.core.text.model.page;

public class CommentItem {
    public Object end;
    public Object start;
}
