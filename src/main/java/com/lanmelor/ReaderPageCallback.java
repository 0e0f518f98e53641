package com.lanmelor;

import java.util.List;

import app.reader.model.CommentItem;

/** Told when the pages of a reader request have loaded, or why they could not. */
public interface ReaderPageCallback {
    void onDataLoaded(List<CommentItem> items);

    void onFailure(String message);
}
