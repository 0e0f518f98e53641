package com.lanmelor;

import android.view.inputmethod.EditorInfo;

import androidx.annotation.RequiresApi;

/** EditorInfo fields that exist from API 25 on. */
@RequiresApi(25)
public final class EditorInfoApi25 {
    private EditorInfoApi25() {
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
