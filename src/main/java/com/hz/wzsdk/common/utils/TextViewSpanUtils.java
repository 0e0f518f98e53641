package com.hz.wzsdk.common.utils;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Long text folded to a few lines with a coloured "expand" label, or shown in full.
 */
public final class TextViewSpanUtils {

    private TextViewSpanUtils() {
    }

    public static void toggleEllipsize(Context context, TextView textView, int minLines, String text,
                                       String expandText, int colorRes, boolean expanded) {
        if (text == null) {
            text = "";
        }
        textView.setText(text);
        if (expanded) {
            return;
        }
        final String full = text;
        textView.post(() -> {
            Layout layout = textView.getLayout();
            if (layout == null || layout.getLineCount() <= minLines) {
                return;
            }
            int end = Math.max(0, layout.getLineEnd(minLines - 1) - expandText.length() - 2);
            SpannableStringBuilder sb = new SpannableStringBuilder(full.substring(0, end)).append("\u2026");
            int start = sb.length();
            sb.append(expandText);
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(sb);
        });
    }
}
