/*
 * Click listener that empties the text field inside the given EditTextWrapper, reached through its
 * static getEditText accessor.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.customs.EditTextWrapper;

public class ClearTextClickListener implements View.OnClickListener {
    public final EditTextWrapper editText;

    public ClearTextClickListener(EditTextWrapper edit) {
        editText = edit;
    }

    @Override
    public void onClick(View v) {
        EditTextWrapper.getEditText(editText).setText("");
    }
}
