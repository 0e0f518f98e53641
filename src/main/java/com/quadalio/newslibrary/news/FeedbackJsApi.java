package com.quadalio.newslibrary.news;

import android.content.Context;
import android.webkit.JavascriptInterface;

import jsapi.TbsJsApi;

/** The news feedback page's JS interface: the news pages' calls plus submit, which closes the page as sent. */
public class FeedbackJsApi extends TbsJsApi {

    public FeedbackJsApi(Context context) {
        super(context);
    }

    @JavascriptInterface
    public void submit() {
        if (getListener() instanceof NewsFeedbackActivity.FeedbackJsListener) {
            ((NewsFeedbackActivity.FeedbackJsListener) getListener()).onClose();
        }
    }
}
