package com.lanmelor;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Opens the detail page of a book from the reader (run on the main thread).
 */
public class ViewEventTask implements Runnable {
    public final Context context;
    public final String bookId;

    public ViewEventTask(Context context, String bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        if (context == null || bookId == null || bookId.isEmpty()) {
            return;
        }
        // The same detail page the store opens: posted to the FE detail url with the book id.
        HashMap<String, String> params = new HashMap<>();
        params.put("url", NovelCommonUtils.getFeHostUrl() + "/boxnovel/detail?");
        params.put("method", "post");
        params.put("args", "data={\"gid\":\"" + bookId + "\",\"fromaction\":\"reader\"}");
        params.put("needParams", "");
        params.put("pagetype", "1");
        Intent intent = NovelUtility.buildIntentFromParams(context, params);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
