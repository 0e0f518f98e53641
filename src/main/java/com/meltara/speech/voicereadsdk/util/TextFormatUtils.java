package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.text.Html;

/** Hint texts from the server may carry HTML markup (colours, bold): they are shown styled. */
public class TextFormatUtils {

    public static CharSequence format(Context context, CharSequence text) {
        return text == null ? "" : Html.fromHtml(text.toString());
    }
}
