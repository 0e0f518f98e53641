package com.lanmelor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stores the downloaded hijack-site filter list with its Last-Modified date, which the next
 * download sends as If-Modified-Since; a 304 reply keeps the stored list.
 */
public class HuangfanCallback implements Callback {
    public static final String KEY_FILTER = "key_huangfan_fiter";
    public static final String KEY_LAST_MODIFIED = "key_huangfan_fiter_last_modified";

    @Override
    public void onFailure(Call call, IOException e) {
        Logger3.logWarn("HuangfanCallback", "filter download failed: " + e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() != 200 || response.body() == null) {
            return;
        }
        String list = response.body().string();
        SpManager sp = SpManager.getInstance("NOVEL_SP_READER");
        sp.putString(KEY_FILTER, list);
        String lastModified = response.header("Last-Modified");
        if (lastModified != null) {
            sp.putString(KEY_LAST_MODIFIED, lastModified);
        }
    }
}
