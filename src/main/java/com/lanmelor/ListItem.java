package com.lanmelor;

/**
 * One chapter (or block) of a local text book: its name (bookId_index), its position in the list,
 * and where its text lies in the decoded file (offset, size and end, in chars).
 */
public class ListItem {
    public String name;
    public int index;
    public String content;
    public long offset;
    public int size;
    public int end;

    public void setEnd(int end) {
        this.end = end;
    }
}
