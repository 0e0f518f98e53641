package com.lanmelor;

import android.text.TextUtils;

/** Whether the pay guide was shown for a chapter (key); the pay page clears it on a new login. */
public class PayGuideRecorder {
    private static final PayGuideRecorder INSTANCE = new PayGuideRecorder();

    public boolean shown;
    public String key;

    public static PayGuideRecorder getInstance() {
        return INSTANCE;
    }

    public boolean hasShown(String chapterKey) {
        return shown && TextUtils.equals(key, chapterKey);
    }
}
