package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Entry to the news reading page: keeps the common report params (JSON) and opens the news page
 * for an operator pid and a user id, carrying those params.
 */
public class ReeManager {
    static final String NEWS_HOME = "https://portal.example/news-sdk/";
    static final String NEWS_ACTIVITY = "com.quadalio.newslibrary.news.NewsWebViewActivity";

    private static final ReeManager INSTANCE = new ReeManager();

    private String commonParams = "";

    public static ReeManager getInstance() {
        return INSTANCE;
    }

    public void setCommonParams(String commonParams) {
        this.commonParams = commonParams == null ? "" : commonParams;
    }

    public void openNews(Context context, String pid, String uid) {
        Uri url = Uri.parse(NEWS_HOME).buildUpon()
                .appendQueryParameter("pid", pid)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("extra", commonParams)
                .build();
        Intent intent = new Intent();
        intent.setClassName(context, NEWS_ACTIVITY);
        intent.putExtra("url", url.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
