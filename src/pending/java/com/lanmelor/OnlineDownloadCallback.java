package com.lanmelor;

import org.geometerplus.fbreader.book.Book;
import reader.controller.ReaderController;

public class OnlineDownloadCallback {

    public OnlineDownloadCallback(ReaderController arg0, Book arg1, BookModel arg2, BookInfoResult arg3) {
    }
}
