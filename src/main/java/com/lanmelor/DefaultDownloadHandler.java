package com.lanmelor;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

/**
 * The host's story-text download handler: a book text to store goes into the downloads provider as
 * a row with its title (chars), description and mime type.
 */
public class DefaultDownloadHandler extends DownloadHandler {
    public void getPageBitmap(Context context, ContentValues values, String title, String uri, String hint,
            String description, String mimeType, long size) {
        if (context == null || values == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            values.put("title", title);
        }
        if (!TextUtils.isEmpty(description)) {
            values.put("description", description);
        }
        values.put("mimetype", mimeType);
        if (size > 0) {
            values.put("total_bytes", size);
        }
        context.getContentResolver().insert(DownloadsContract.CONTENT_URI, values);
    }
}
