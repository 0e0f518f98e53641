package com.hz.lib.xutil.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.hz.lib.xutil.XUtil;

/**
 * Plain text on the system clipboard.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    private static ClipboardManager manager() {
        return (ClipboardManager) XUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyText(CharSequence text) {
        manager().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The first item's text, or null when the clipboard is empty. */
    public static CharSequence getText() {
        ClipData clip = manager().getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            return clip.getItemAt(0).coerceToText(XUtil.getContext());
        }
        return null;
    }
}
