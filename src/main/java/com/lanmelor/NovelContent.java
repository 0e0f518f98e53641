package com.lanmelor;

/**
 * The text of a novel's book model (a text model per loaded chapter, BookModel.getModelAt): the
 * content the scroll reader lays out into pages.
 */
public class NovelContent {
    public final BookModel model;

    public NovelContent(BookModel model) {
        this.model = model;
    }
}
