package com.baidu.searchbox.novel.hudong.common.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/** The comment input of the novel pages (the emoji panel deletes through DeleteCharTask). */
public class NovelCommentEditText extends EditText {
    public NovelCommentEditText(Context context) {
        super(context);
    }

    public NovelCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tells the view (and its watchers' hook) that the text was changed from outside the keyboard. */
    public void notifyTextChanged() {
        Editable text = getText();
        onTextChanged(text, 0, 0, text == null ? 0 : text.length());
    }
}
