package com.lanmelor;

public class ChapterLoader {

    public void release() {
    }
}
