/*
 * Reads and writes EditorInfo data across Android versions. From N_MR1 on, content MIME types use
 * the platform field; below it they live in the extras Bundle under two keys, so readers try the
 * newer key first and writers set both. On R and later, surrounding text goes to EditorInfoApi30.
 * Below R, text longer than 2048 chars is cut to an excerpt around the selection that keeps
 * surrogate pairs whole, and putSurroundingText writes it to extras with offsets relative to the
 * excerpt.
 */
package com.lanmelor;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import compat.compat.core.compat.EditorInfoApi30;

public abstract class InputMethodCompat
{
    /**
     * Returned in place of null, so callers of getContentMimeTypes can iterate the result without
     * a null check.
     */
    public static final String[] EMPTY_STRINGS = new String[0];

    public static String[] getContentMimeTypes(EditorInfo editorInfo)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
        {
            String[] contentMimeTypes = editorInfo.contentMimeTypes;
            if (contentMimeTypes == null)
            {
                return EMPTY_STRINGS;
            }
            else
            {
                return contentMimeTypes;
            }
        }
        else if (editorInfo.extras == null)
        {
            return EMPTY_STRINGS;
        }
        else
        {
            // The newer key wins, and the older key is read only when the newer one is absent; if
            // both are absent the shared empty array is returned.
            String[] stringArray = editorInfo.extras.getStringArray("androidx.novel.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
            if (stringArray == null)
            {
                stringArray = editorInfo.extras.getStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
            }
            if (stringArray == null)
            {
                return EMPTY_STRINGS;
            }
            else
            {
                return stringArray;
            }
        }
    }

    // Mode 0 checks for a low surrogate, mode 1 for a high surrogate.
    public static boolean isSurrogateAt(CharSequence text, int index, int mode)
    {
        if (mode != 0)
        {
            if (mode != 1)
            {
                return false;
            }
            return Character.isHighSurrogate(text.charAt(index));
        }
        return Character.isLowSurrogate(text.charAt(index));
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
        {
            EditorInfoApi25.setContentMimeTypes(editorInfo, mimeTypes);
        }
        else
        {
            // Below N_MR1 a missing extras Bundle is created first, then the same array is stored
            // under both keys so a reader using either key finds it.
            if (editorInfo.extras == null)
            {
                editorInfo.extras = new Bundle();
            }
            editorInfo.extras.putStringArray("androidx.novel.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", mimeTypes);
            editorInfo.extras.putStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", mimeTypes);
        }
    }


    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence)
    {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.R)
        {
            EditorInfoApi30.setInitialSurroundingSubText(editorInfo, charSequence, 0);
        }
        else
        {
            // Throws on null text.
            charSequence.getClass();
            if (sdkInt >= Build.VERSION_CODES.R)
            {
                EditorInfoApi30.setInitialSurroundingSubText(editorInfo, charSequence, 0);
            }
            else
            {
                // selectionStart becomes the lower and selectionEnd the higher selection bound, so a
                // reversed selection is handled the same way.
                int selectionEnd = editorInfo.initialSelStart;
                int initialSelEnd = editorInfo.initialSelEnd;
                int selectionStart = selectionEnd > initialSelEnd ? initialSelEnd : selectionEnd;
                if (selectionEnd <= initialSelEnd)
                {
                    selectionEnd = initialSelEnd;
                }
                int length = charSequence.length();
                // A selection outside the text, such as a negative start or an end past the text
                // length, skips ahead to the null write at the end.
                if (selectionStart >= 0 && selectionEnd <= length)
                {
                    int variation = editorInfo.inputType & 4095;
                    // Password variations never expose their text.
                    if (variation != 129 && variation != 225 && variation != 18)
                    {
                        // Text of up to 2048 chars is stored whole, with the selection bounds
                        // unchanged.
                        if (length <= 2048)
                        {
                            putSurroundingText(editorInfo, charSequence, selectionStart, selectionEnd);
                            return;
                        }
                        int selectionLength = selectionEnd - selectionStart;
                        int keptSelectionLength;
                        // A selection longer than 1024 chars is left out of the excerpt entirely,
                        // which gives the text around it the whole 2048 budget.
                        if (selectionLength > 1024)
                        {
                            keptSelectionLength = 0;
                        }
                        else
                        {
                            keptSelectionLength = selectionLength;
                        }
                        int afterLength = charSequence.length() - selectionEnd;
                        int budget = 2048 - keptSelectionLength;
                        // The text before the selection may take at most 80% of the budget, the
                        // text after takes the rest, and any part left unused goes back to the
                        // before side. For example, with length 5000 and selection 3000 to 3100:
                        // budget is 1948, after = min(1900, 1948 - 1558) = 390, before = min(3000,
                        // 1558) = 1558, so 2048 chars are kept in all.
                        afterLength = Math.min(afterLength, budget - Math.min(selectionStart, (int) (budget * 0.8)));
                        int beforeLength = Math.min(selectionStart, budget - afterLength);
                        int beginIndex = selectionStart - beforeLength;
                        // A low surrogate at the start would split a pair, so the start moves one
                        // char right and one char less is kept before the selection.
                        if (isSurrogateAt(charSequence, beginIndex, 0))
                        {
                            beginIndex++;
                            beforeLength--;
                        }
                        // Likewise, a high surrogate as the last kept char is dropped so the
                        // excerpt does not end inside a pair.
                        if (isSurrogateAt(charSequence, (selectionEnd + afterLength) - 1, 1))
                        {
                            afterLength--;
                        }
                        int excerptLength = beforeLength + keptSelectionLength + afterLength;
                        // When the selection was dropped, the before and after pieces are joined
                        // directly, and both offsets below collapse to beforeLength.
                        if (keptSelectionLength != selectionLength)
                        {
                            charSequence = TextUtils.concat(charSequence.subSequence(beginIndex, beginIndex + beforeLength), charSequence.subSequence(selectionEnd, afterLength + selectionEnd));
                        }
                        else
                        {
                            charSequence = charSequence.subSequence(beginIndex, excerptLength + beginIndex);
                        }
                        // Offsets are relative to the excerpt, so the selection starts right after
                        // the kept before text.
                        putSurroundingText(editorInfo, charSequence, beforeLength, keptSelectionLength + beforeLength);
                        return;
                    }
                }
                // Password fields and invalid selections still write the keys, with null text and
                // both offsets 0.
                putSurroundingText(editorInfo, null, 0, 0);
            }
        }
    }

    /**
     * Copies the text into a SpannableStringBuilder and writes it with the two offsets into
     * extras, creating the Bundle when it is absent; null text is stored as null.
     */
    public static void putSurroundingText(EditorInfo outAttrs, CharSequence surroundingText,
                                          int cursorPos, int anchorPos) {
        if (outAttrs.extras == null) {
            outAttrs.extras = new Bundle();
        }
        CharSequence tr = null;
        if (surroundingText != null) {
            tr = new SpannableStringBuilder(surroundingText);
        }
        outAttrs.extras.putCharSequence("androidx.novel.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", tr);
        outAttrs.extras.putInt("androidx.novel.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", cursorPos);
        outAttrs.extras.putInt("androidx.novel.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", anchorPos);
    }
}
