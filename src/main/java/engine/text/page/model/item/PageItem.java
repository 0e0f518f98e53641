package engine.text.page.model.item;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

/** One paragraph shown on a page: its model, paragraph index and lengths in characters. */
public class PageItem {
    public final ZLTextModel content;
    public final int offset;
    public int contentLength;
    public int extraLength;

    public PageItem(ZLTextModel content, int offset) {
        this.content = content;
        this.offset = offset;
        this.contentLength = content.getTextLength(offset + 1) - content.getTextLength(offset);
    }
}
