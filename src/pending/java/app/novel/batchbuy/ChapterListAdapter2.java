package app.novel.batchbuy;

public class ChapterListAdapter2 {
}
