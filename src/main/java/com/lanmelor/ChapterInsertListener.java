package com.lanmelor;

public class ChapterInsertListener {
    public Object owner;
    public Object targetItem;
}
