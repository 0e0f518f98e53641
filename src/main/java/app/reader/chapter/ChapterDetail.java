package app.reader.chapter;

public class ChapterDetail {
    public String title;

    /**
     * Rows of nine strings; null when absent, empty or unparsable.
     */
    public String[][] details;

    public ChapterInfo.SumUpInfo sumUp;

    public ChapterInfo.SaveAllInfo saveAll;
}
