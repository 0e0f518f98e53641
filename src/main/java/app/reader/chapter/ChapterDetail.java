/*
 * Parsed discount data: title, nine-string detail rows, optional sum-up and save-all.
 */
package app.reader.chapter;

import java.io.Serializable;

public class ChapterDetail implements Serializable {
    public String title;

    public String[][] details;

    public ChapterInfo.SumUpInfo sumUp;

    public ChapterInfo.SaveAllInfo saveAll;
}
