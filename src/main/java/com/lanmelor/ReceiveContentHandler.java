/*
 * Writes received clip content into an editable TextView at its selection. onReceiveContent picks
 * a strategy from the content source. It turns each ClipData item into text with coerceItemText
 * according to the flags. It then writes the text through replaceSelection and appends any later
 * items at the selection end.
 */
package com.lanmelor;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;

/**
 * Helper for accepting content using {@link View#setOnReceiveContentListener}.
 */
public final class ReceiveContentHandler {

   /**
    * Replaces the selection whichever way it runs, with both ends clamped at 0. With no selection
    * (ends -1) the text goes at the start, and ends 5 and 2 replace range 2..5.
    */
   public static void replaceSelection(Editable editable, CharSequence replacement) {
      int selStart = Selection.getSelectionStart(editable);
      int selEnd = Selection.getSelectionEnd(editable);
      int sel1 = Math.max(0, Math.min(selStart, selEnd));
      int sel2 = Math.max(0, Math.max(selStart, selEnd));
      Selection.setSelection(editable, sel2);
      editable.replace(sel1, sel2, replacement);
   }

   public static CharSequence coerceItemText(Context context, ClipData.Item item, int flags) {
      // Bit 1 requests plain text without styling spans
      if ((flags & 1) != 0) {
         final CharSequence text = item.coerceToText(context);
         return (text instanceof Spanned) ? text.toString() : text;
      }
      return item.coerceToStyledText(context);

   }

   public ContentInfoCompat onReceiveContent(View view, ContentInfoCompat contentInfo) {
      if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
         Log.d("ReceiveContent", "onReceive: " + contentInfo);
      }
      int source = contentInfo.getSource();
      // Source 2 is returned unchanged, so none of its content counts as consumed.
      if (source == 2) {
         return contentInfo;
      }
      // Source 3 joins every item with no separator and replaces the selection once. The view must
      // be a TextView with Editable text, or the casts throw.
      if (source == 3) {
         final TextView target = (TextView) view;
         ClipData clip = contentInfo.getClip();
         Context context = target.getContext();
         int flags = contentInfo.getFlags();
         SpannableStringBuilder builder = new SpannableStringBuilder();
         for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence replacement = coerceItemText(context, clip.getItemAt(i), flags);
            if (replacement != null) {
               builder.append(replacement);
            }
         }
         replaceSelection((Editable) target.getText(), builder);
         return null;
      }
      ClipData clip = contentInfo.getClip();
      int flags = contentInfo.getFlags();
      final TextView target = (TextView) view;
      Editable text = (Editable) target.getText();
      Context context = target.getContext();
      boolean didFirst = false;
      // For other sources, the first non-null item replaces the selection and each later one goes
      // after a newline at the selection end; items A and B give A, newline, B.
      for (int i = 0; i < clip.getItemCount(); i++) {
         CharSequence replacement = coerceItemText(context, clip.getItemAt(i), flags);
         if (replacement != null) {
            if (!didFirst) {
               replaceSelection(text, replacement);
               didFirst = true;
            } else {
               text.insert(Selection.getSelectionEnd(text), "\n");
               text.insert(Selection.getSelectionEnd(text), replacement);
            }
         }
      }
      // Null tells the caller that all content was consumed.
      return null;
   }
}
