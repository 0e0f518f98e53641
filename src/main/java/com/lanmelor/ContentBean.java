/*
 * Plain data holder: a title, tag strings, a descriptor and two book-entry lists.
 */
package com.lanmelor;

import novel.novel.shelf.pay.popup.model.model.ContentDescriptor;

import java.util.List;

public class ContentBean {
    public String title;
    public List<String> tags;
    public ContentDescriptor info;
    public List<BookEntry> items;
    public List<BookEntry> children;
}
