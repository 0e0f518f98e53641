package com.lanmelor;

import java.util.List;

import app.reader.chapter.CommentInfo;

/**
 * A page of book comments: the comments, their total and the cursor of the next page.
 */
public class CommentResponse {
    public List<CommentInfo> comments;
    public int totalNum;
    public String nextCursor;

    public void setComments(List<CommentInfo> comments) {
        this.comments = comments;
    }
}
