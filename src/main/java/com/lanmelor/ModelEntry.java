package com.lanmelor;

import novel.reader.model.book.type.BookFormat;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

public class ModelEntry {
    public Object length;
    public ZLTextModel model;
    public String modelSite;
    public String novelId;
    public int readType;
    public int sourceSite;
    public int start;
    public Object textModel;

    public ModelEntry(int arg0, int arg1, Object arg2, BookFormat arg3, String arg4, String arg5) {
    }

    public ModelEntry(int arg0, int arg1, ZLTextModel arg2, BookFormat arg3, String arg4, String arg5) {
    }
}
