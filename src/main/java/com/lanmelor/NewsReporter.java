package com.lanmelor;

import android.content.Context;
import android.content.Intent;

import com.quadalio.newslibrary.news.NewsFeedbackActivity;

/** Reporting a news page: opens the news feedback page for the url (with the keyword and trace id it came with). */
public class NewsReporter {

    public static void report(Context context, String url, String keyword, String traceId) {
        Intent intent = new Intent(context, NewsFeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("keyword", keyword);
        intent.putExtra("trace_id", traceId);
        context.startActivity(intent);
    }
}
