package com.lanmelor;

/** What a search page's JS bridge asks of its activity: close the page, run a script in it, reload it. */
public interface JsApiCallback {
    void onJsClose();

    void onJsEvaluate(String script);

    void onJsReload();
}
