/*
 * A lazily created singleton whose spannable builder returns null whatever it is given.
 */
package com.lanmelor;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import app.emotion.EmotionType;

public class SpannableBuilder implements ArgsSource {
    public static SpannableBuilder instance;

    /**
     * Checks once without a lock and again inside it, so concurrent first calls create only one
     * instance.
     */
    public static SpannableBuilder getInstance() {
        if (instance == null) {
            synchronized (SpannableBuilder.class) {
                if (instance == null) {
                    instance = new SpannableBuilder();
                }
            }
        }
        return instance;
    }

    public SpannableString buildSpannableString(EmotionType emotionType, Context context,
                                                CharSequence charSequence, TextView textView) {
        // Callers must handle a null result.
        return null;
    }
}
