package novel.sdk.base.ui.widget.recommend.model;

import java.util.List;

/**
 * One recommended book of the reader's "novel.recommend" answer (RecommendRequest), with the
 * answer's show rules copied onto every item: every frequencyChapter chapters, eachShowNum books.
 */
public class AdItem {
    public int frequencyChapter;
    public int eachShowNum;
    public String bookId;
    public String title;
    public String author;
    public String coverImage;
    public String recommendWords;
    public List<String> categories;
}
