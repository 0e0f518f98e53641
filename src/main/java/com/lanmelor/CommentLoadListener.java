/*
 * Handles the result of a comment page request for the comment activity, reading and updating its
 * state through the activity's static accessors. A successful page is filtered against the ids
 * already loaded, appended to the activity's list, sorted and announced to the activity handler
 * with message 0, and the load-more footer is hidden when the page is short. A failed load
 * re-shows the footer and sends message 2 only when no comments have been loaded yet.
 */
package com.lanmelor;

import android.os.Message;

import app.reader.chapter.CommentInfo;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

import java.util.Collections;
import java.util.List;

public class CommentLoadListener implements ResultCallback {
    public final DiscoveryNovelCommentActivity activity;

    public CommentLoadListener(DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override // com.lanmelor.ResultCallback
    public void onLoadError() {
        DiscoveryNovelCommentActivity.setLoadMoreVisible(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), true);
        DiscoveryNovelCommentActivity.updateLoadMoreState(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity));
        // With comments already loaded the error only leaves the footer visible; message 2 goes
        // out just for an empty list.
        if (DiscoveryNovelCommentActivity.getCommentList(this.activity).size() > 0) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2;
        DiscoveryNovelCommentActivity.getHandler(this.activity).sendMessage(msg);
    }

    @Override // com.lanmelor.ResultCallback
    public void onLoadSuccess(Object result) {
        CommentResponse response = (CommentResponse) result;
        if (response == null || response.comments == null) {
            return;
        }
        List<CommentInfo> comments = response.comments;
        // Page size is taken before duplicates are removed, so the scroll and footer checks below
        // use the returned count: 20 returned with 3 already loaded keeps size 20 and the footer,
        // while 17 new comments are appended.
        int size = comments.size();
        for (int i = 0; i < comments.size(); i++) {
            String id = comments.get(i).commentId;
            if (DiscoveryNovelCommentActivity.getLoadedIds(this.activity).contains(id)) {
                comments.remove(i);
                // check the element that moved into this slot as well
                i--;
            } else {
                try {
                    // Ids that do not parse as integers are logged and still recorded as loaded;
                    // numeric ones raise the stored maximum id.
                    int cId = Integer.parseInt(id);
                    if (cId > DiscoveryNovelCommentActivity.getMaxCommentId(this.activity)) {
                        DiscoveryNovelCommentActivity.setMaxCommentId(this.activity, cId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DiscoveryNovelCommentActivity.getLoadedIds(this.activity).add(id);
            }
        }
        DiscoveryNovelCommentActivity.getCommentList(this.activity).addAll(comments);
        DiscoveryNovelCommentActivity.setNextCursor(this.activity, response.nextCursor);
        DiscoveryNovelCommentActivity.refreshCommentCount(this.activity);
        if (size > 0) {
            DiscoveryNovelCommentActivity.scrollToTop(this.activity);
        }
        if (size < 20) {
            DiscoveryNovelCommentActivity.setLoadMoreVisible(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), false);
            DiscoveryNovelCommentActivity.setLoadMoreEnabled(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), false);
        } else {
            DiscoveryNovelCommentActivity.setLoadMoreVisible(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), true);
        }
        DiscoveryNovelCommentActivity.updateLoadMoreState(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity));
        // If the page brought nothing new and comments already exist, the list is unchanged, so
        // the sort and message are skipped; an empty list still gets message 0.
        if (DiscoveryNovelCommentActivity.getCommentList(this.activity).size() > 0 && comments.size() == 0) {
            return;
        }
        Collections.sort(DiscoveryNovelCommentActivity.getCommentList(this.activity), DiscoveryNovelCommentActivity.getCommentComparator(this.activity));
        Message msg = Message.obtain();
        msg.what = 0;
        DiscoveryNovelCommentActivity.getHandler(this.activity).sendMessage(msg);
    }
}
