package com.lanmelor;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import compat.compat.core.compat.EditorInfoApi30;

/**
 * Keeps content MIME types and surrounding text in EditorInfo fields on newer API levels, and in
 * its extras bundle on older ones.
 */
public abstract class InputMethodCompat
{
    /**
     * A shared empty array lets the getters return no types without ever returning null.
     */
    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * Never returns null. API 25 and above read the field, and older levels read the extras
     * bundle.
     */
    public static String[] getContentMimeTypes(EditorInfo editorInfo)
    {
        if (Build.VERSION.SDK_INT >= 25)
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
            // The second key is read only when the first is absent.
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
    public static boolean isSurrogateAt(CharSequence charSequence, int i, int i2)
    {
        if (i2 != 0)
        {
            if (i2 != 1)
            {
                return false;
            }
            return Character.isHighSurrogate(charSequence.charAt(i));
        }
        return Character.isLowSurrogate(charSequence.charAt(i));
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] strArr)
    {
        if (Build.VERSION.SDK_INT >= 25)
        {
            EditorInfoApi25.setContentMimeTypes(editorInfo, strArr);
        }
        else
        {
            if (editorInfo.extras == null)
            {
                editorInfo.extras = new Bundle();
            }
            // Both keys are written so a reader checking either one finds the list.
            editorInfo.extras.putStringArray("androidx.novel.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", strArr);
            editorInfo.extras.putStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", strArr);
        }
    }


    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence)
    {
        int i = Build.VERSION.SDK_INT;
        if (i >= 30)
        {
            EditorInfoApi30.setInitialSurroundingSubText(editorInfo, charSequence, 0);
        }
        else
        {
            // Throws on null text.
            charSequence.getClass();
            if (i >= 30)
            {
                EditorInfoApi30.setInitialSurroundingSubText(editorInfo, charSequence, 0);
            }
            else
            {
                // i4 becomes the lower and i2 the higher selection bound, so a reversed selection
                // is handled the same way.
                int i2 = editorInfo.initialSelStart;
                int i3 = editorInfo.initialSelEnd;
                int i4 = i2 > i3 ? i3 : i2;
                if (i2 <= i3)
                {
                    i2 = i3;
                }
                int length = charSequence.length();
                // A negative start or an end past the text stores null text with both positions at
                // 0.
                if (i4 >= 0 && i2 <= length)
                {
                    int variation = editorInfo.inputType & 4095;
                    // Password variations never expose their text.
                    if (variation != 129 && variation != 225 && variation != 18)
                    {
                        // Text of up to 2048 chars is stored whole with the selection unchanged.
                        if (length <= 2048)
                        {
                            putSurroundingText(editorInfo, charSequence, i4, i2);
                            return;
                        }
                        int selectionLength = i2 - i4;
                        int i5;
                        // A selection over 1024 chars is dropped from the excerpt, and only text
                        // around it is kept.
                        if (selectionLength > 1024)
                        {
                            i5 = 0;
                        }
                        else
                        {
                            i5 = selectionLength;
                        }
                        int length2 = charSequence.length() - i2;
                        int budget = 2048 - i5;
                        // At most 80% of the budget goes to text before the selection. Example:
                        // length 5000, selection 100..110, budget 2038: after = min(4890,
                        // 2038-100) = 1938, before = 100, total 2048.
                        length2 = Math.min(length2, budget - Math.min(i4, (int) (budget * 0.8)));
                        int beforeLength = Math.min(i4, budget - length2);
                        int beginIndex = i4 - beforeLength;
                        // Starting on a low surrogate would split a pair, so the excerpt skips
                        // that one char.
                        if (isSurrogateAt(charSequence, beginIndex, 0))
                        {
                            beginIndex++;
                            beforeLength--;
                        }
                        // Ending on a high surrogate would split a pair, so the last char is
                        // dropped.
                        if (isSurrogateAt(charSequence, (i2 + length2) - 1, 1))
                        {
                            length2--;
                        }
                        int i6 = beforeLength + i5 + length2;
                        // When the selection was dropped, before and after text are joined and
                        // both positions fall at the join.
                        if (i5 != selectionLength)
                        {
                            charSequence = TextUtils.concat(charSequence.subSequence(beginIndex, beginIndex + beforeLength), charSequence.subSequence(i2, length2 + i2));
                        }
                        else
                        {
                            charSequence = charSequence.subSequence(beginIndex, i6 + beginIndex);
                        }
                        // Positions are relative to the excerpt, not the full text.
                        putSurroundingText(editorInfo, charSequence, beforeLength, i5 + beforeLength);
                        return;
                    }
                }
                putSurroundingText(editorInfo, null, 0, 0);
            }
        }
    }

    /**
     * The text is stored as a SpannableStringBuilder copy, and null clears the stored text.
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
