package com.lanmelor;

/**
 * What a script page driven by native code may ask of its host: the parameters it was opened
 * with, running script in it, going back, reloading and closing.
 */
public interface JsCallback {
    String getParamsJson();

    void evaluateJs(String script);

    void close();

    void onBack();

    void reload();
}
