/*
 * Adapts a ResultCallback to the holder's callback. A result cast to AdRequestParams has its code
 * parsed to an int and passed on, while a null result or an empty signal becomes onEmpty. Every
 * call checks holder.callback for null first, so a missing callback simply drops the outcome.
 */
package com.lanmelor;

import android.text.TextUtils;

public class ResponseCallback2 implements ResultCallback {
    public final ResponseHolder holder;

    public final ResponseSettings settings;

    public ResponseCallback2(ResponseHolder holder, ResponseSettings settings) {
        this.holder = holder;
        this.settings = settings;
    }

    @Override
    public void onEmpty() {
        if (holder.callback != null) {
            holder.callback.onEmpty();
        }
    }

    @Override
    public void onSuccess(Object data) {
        AdRequestParams resp = (AdRequestParams) data;
        if (resp == null) {
            if (holder.callback != null) {
                holder.callback.onEmpty();
            }
            return;
        } else {
            // If parsing resp.code throws NumberFormatException, the callback is told empty
            // instead, and the cache cleanup below still runs.
            try {
                if (holder.callback != null) {
                    holder.callback.onSuccess(Integer.valueOf(resp.code).intValue());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (holder.callback != null) {
                    holder.callback.onEmpty();
                }
            }
        }
        // This cache cleanup runs only after a non-null result, because the null-result path
        // returns before it. A non-empty bookId whose book is cached is removed from
        // NovelDownloadDataManager's cache.
        if (!TextUtils.isEmpty(this.settings.bookId)) {
            if (NovelDownloadDataManager.getCachedBook(this.settings.bookId) != null) {
                NovelDownloadDataManager.removeBookFromCache(this.settings.bookId);
            }
        }
    }
}
