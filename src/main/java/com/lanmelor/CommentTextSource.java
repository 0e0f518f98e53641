package com.lanmelor;

/** Where a comment shown on the pay preview page comes from (the statistics source). */
public class CommentTextSource {
    public final String source;

    public CommentTextSource(String source) {
        this.source = source;
    }
}
