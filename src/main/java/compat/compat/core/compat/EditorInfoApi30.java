package compat.compat.core.compat;

import android.view.inputmethod.EditorInfo;

import androidx.annotation.RequiresApi;

/** EditorInfo calls that exist from API 30 on. */
@RequiresApi(30)
public final class EditorInfoApi30 {
    private EditorInfoApi30() {
    }

    public static void setInitialSurroundingSubText(EditorInfo editorInfo, CharSequence subText, int subTextStart) {
        editorInfo.setInitialSurroundingSubText(subText, subTextStart);
    }
}
