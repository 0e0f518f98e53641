package app.novel.batchbuy;

/** Marker type of PayPreviewPanel (no member of it is called). */
public interface ChapterDataListener {
}
