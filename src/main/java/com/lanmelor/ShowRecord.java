/*
 * Holds four mutable string fields, each null until a caller sets it.
 */
package com.lanmelor;

public class ShowRecord {
    public String bookId;
    public String chapterId;
    public String novelId;
    public String source;
}
