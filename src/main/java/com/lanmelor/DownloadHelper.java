package com.lanmelor;

import android.content.Context;

/**
 * What a template's download button shows of the advertised app (see DownloadPolicy).
 */
public class DownloadHelper {
    public final DownloadPolicy policy;
    public final Context context;

    public DownloadHelper(DownloadPolicy policy) {
        this.policy = policy;
        this.context = AppContext.getContext();
    }

    public DownloadHelper(Context context) {
        this.policy = null;
        this.context = context;
    }
}
