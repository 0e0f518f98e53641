/*
 * Runs once after layout to cap how many lines a pay preview text view shows. It then detaches
 * itself and lays out the comment view with the full text.
 */
package com.lanmelor;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;

public class PayPreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NovelPayPreviewTextView previewView;
    public final CharSequence fullText;

    public PayPreviewLayoutListener(NovelPayPreviewTextView previewView, CharSequence fullText) {
        this.previewView = previewView;
        this.fullText = fullText;
    }

    @Override
    public void onGlobalLayout() {
        int textViewHeight = previewView.textView.getMeasuredHeight();
        // A zero height means the view was not measured yet, so no cap is applied, but the
        // listener is still removed below.
        if (textViewHeight != 0) {
            int lineHeight = previewView.textView.getLineHeight();
            if (lineHeight > 0) {
                // Counts the lines that fit the measured height: 350 px over 25 px lines gives 14,
                // which exceeds 10 and resets to 7, while 200 px gives 8, which is kept.
                int maxLines = textViewHeight / lineHeight;
                if (maxLines > 0) {
                    // Only acts while the stored maximum is still 7, so a value set elsewhere is
                    // left alone.
                    if (previewView.maxLines == 7) {
                        if (maxLines > 10) {
                            maxLines = 7;
                        }
                        previewView.maxLines = maxLines;
                        previewView.textView.setMaxLines(maxLines);
                    }
                }
            }
        }

        // Removal happens on every path, so this work runs on the first global layout only.
        ViewTreeObserver observer = previewView.textView.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(this);

        NovelPayPreviewTextView.layoutCommentView(previewView, fullText);
    }
}
