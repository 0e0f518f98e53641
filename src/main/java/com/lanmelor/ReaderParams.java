package com.lanmelor;

import java.util.Map;

public class ReaderParams {
    public Map extras;
    public String bookId;
    public String chapterId;
    public int bookType;
    public int readType;

    public void setExtras(Map extras) {
        this.extras = extras;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }
}
