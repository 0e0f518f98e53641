/*
 * Supplies a TextView's text classifier: a classifier already in the field wins, otherwise the
 * view context's TextClassificationManager is asked, and TextClassifier.NO_OP is returned when
 * that service is unavailable.
 */
package com.lanmelor;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {
    public TextClassifier classifier;
    public TextView textView;

    public TextClassifierHolder(TextView textView) {
        if (textView != null) {
            this.textView = textView;
        } else {
            // A null view raises NullPointerException.
            throw null;
        }
    }

    public TextClassifier getClassifier() {
        TextClassifier textClassifier = this.classifier;
        if (textClassifier != null) {
            return textClassifier;
        }
        TextClassificationManager textClassificationManager = this.textView.getContext().getSystemService(TextClassificationManager.class);
        if (textClassificationManager != null) {
            return textClassificationManager.getTextClassifier();
        }
        return TextClassifier.NO_OP;
    }
}
