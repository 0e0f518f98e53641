package com.lanmelor;

/** What a news page's JS bridge asks of its activity: go back, close, reload, run a script, the page title. */
public interface JsApiListener {
    void onBackRequested();

    void finishPage();

    void reloadPage();

    void evaluateJs(String script);

    String getPageTitle();
}
