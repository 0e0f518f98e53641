/*
 * Builds a comment request whose parameters are a single "data" field holding a JSON object, and
 * parses the server reply into a CommentResponse. The public fields are optional inputs set before
 * buildParams runs. The task returns itself as its cache parser, so parseResponse sees the same
 * subType that shaped the request. Parsing depends on subType: 4 yields an empty response, 1 reads
 * one comment id, and any other value reads a comment list and a total.
 */
package com.lanmelor;

import android.text.TextUtils;

import app.reader.chapter.CommentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentTask extends NovelBaseTask<CommentResponse> implements ResponseParser2 {

    /**
     * groupId and subType are fixed at construction, and every request sends both.
     */
    public final long groupId;
    public final int subType;
    public Integer count;
    public Integer pageNum;
    public String content;
    public String userName;
    public String commentId;
    public String sort;
    public String fromAction;

    public CommentTask(long groupId, int subType) {
        super("comment", RequestType.COMMENT);
        this.groupId = groupId;
        this.subType = subType;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        JSONObject object = new JSONObject();
        try {
            object.put("gid", groupId);
            object.put("subType", subType);
            // userName, commentId and sort are left out when null or empty, while content is sent
            // whenever it is non-null, even as an empty string.
            if (!TextUtils.isEmpty(userName)) {
                object.put("uname", userName);
            }
            // count and pageNum are boxed so that null means the key is not sent; zero is still
            // sent.
            if (count != null) {
                object.put("count", count);
            }
            if (pageNum != null) {
                object.put("pagenum", pageNum);
            }
            if (content != null) {
                object.put("content", content);
            }
            if (!TextUtils.isEmpty(commentId)) {
                object.put("commentid", commentId);
            }
            if (!TextUtils.isEmpty(sort)) {
                object.put("sort", sort);
            }

            if (subType == 0 && fromAction != null) {
                object.put("fromaction", fromAction);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the object is still serialized with whatever
            // keys were put before it.
            e.printStackTrace();
        }
        if (NovelBaseTask.DEBUG) {
            StringUtils3.appendAndLog(object, StringUtils3.newBuilder("post data: "), "NovelCommentTask");
        }
        String data = object.toString();
        NameValuePair2<String> param = new NameValuePair2<>("data", data);
        params.add(param);
        return params;
    }

    @Override
    public ResponseParser2<CommentResponse> createCacheParser() {
        return this;
    }

    @Override
    public Object parseResponse(AdRequestParams cacheKey, ServerResponse response) {
        CommentResponse commentResponse = null;
        // Returns null without a cache key or response. Null is also returned when the dataset is
        // empty or its first entry is null.
        if (cacheKey == null || response == null) {
            return commentResponse;
        }
        if (subType == 4) {
            commentResponse = new CommentResponse();
        } else {
            List<JSONObject> dataSet = response.dataset;
            if (dataSet != null && dataSet.size() > 0) {
                if (subType == 1) {
                    JSONObject object = dataSet.get(0);
                    if (object != null) {
                        try {
                            // getString throws when commentid is absent, which leaves the result
                            // null.
                            String id = object.getString("commentid");
                            commentResponse = new CommentResponse();
                            CommentInfo info = new CommentInfo();
                            info.setCommentId(id);
                            List<CommentInfo> comments = new ArrayList<>();
                            comments.add(info);
                            commentResponse.setComments(comments);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    JSONObject object = dataSet.get(0);
                    if (object != null) {
                        commentResponse = new CommentResponse();
                        JSONArray comments = object.optJSONArray("rec");
                        // totalnum defaults to 0 and rec may be missing; in either case a response
                        // with an empty list is still returned.
                        int totalNum = object.optInt("totalnum", 0);
                        List<CommentInfo> commentInfos = new ArrayList<>();
                        if (comments != null && comments.length() > 0) {
                            int length = comments.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject comment = comments.optJSONObject(i);
                                CommentInfo info = null;
                                if (comment != null) {
                                    try {
                                        // A missing field, or a value getInt cannot convert, makes
                                        // this throw, so that entry is skipped. Example: three
                                        // entries where one lacks up_count yield two comments.
                                        info = new CommentInfo(comment.getString("uname"), comment.getString("content"), comment.getInt("up_count"), comment.getString("commentid"), comment.getString("create_time"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (info != null) {
                                    commentInfos.add(info);
                                }
                            }
                        }
                        commentResponse.setComments(commentInfos);
                        commentResponse.totalNum = totalNum;
                    }
                }
            }
        }
        return commentResponse;
    }
}
