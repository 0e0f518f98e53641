package com.lanmelor;

import novel.reader.model.book.type.BookFormat;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

/**
 * One text model of a book: where it starts in the book's text and how long it is, its model
 * (null until loaded), how it is read, and the chapter title (modelSite) and extra info
 * (sourceSite) it was added with.
 */
public class ModelEntry {
    public int start;
    public int length;
    public ZLTextModel model;
    public BookFormat readType;
    public String modelSite;
    public String sourceSite;

    public ModelEntry(int start, int length, ZLTextModel model, BookFormat readType, String modelSite, String sourceSite) {
        this.start = start;
        this.length = length;
        this.model = model;
        this.readType = readType;
        this.modelSite = modelSite;
        this.sourceSite = sourceSite;
    }
}
