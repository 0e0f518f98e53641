package reader.core.text.model.page;

import com.lanmelor.PageKey;

/** A note over a text range: its start and end positions. */
public class CommentItem {
    public PageKey end;
    public PageKey start;
}
