package novel.novel.operate.recommend.recommend.model.model;

import novel.sdk.base.ui.widget.recommend.model.AdItem;

/**
 * A recommended book shown between reader pages (the book of the "recommend" reply).
 */
public class RecommendBookItem {
    public final AdItem book;

    public RecommendBookItem(AdItem book) {
        this.book = book;
    }
}
