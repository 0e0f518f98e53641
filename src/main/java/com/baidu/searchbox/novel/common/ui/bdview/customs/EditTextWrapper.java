package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A frame holding one text field; ClearTextClickListener empties it.
 */
public class EditTextWrapper extends FrameLayout {
    public final EditText editText;

    public EditTextWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static EditText getEditText(EditTextWrapper wrapper) {
        return wrapper.editText;
    }
}
