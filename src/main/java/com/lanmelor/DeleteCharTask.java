/*
 * Runnable that acts like a backspace: it removes the one character just before the edit text's
 * cursor, then tells the edit text that its text changed.
 */
package com.lanmelor;

import android.text.Editable;

import com.baidu.searchbox.novel.hudong.common.widget.NovelCommentEditText;

public class DeleteCharTask implements Runnable {

    public final NovelCommentEditText editText;
    public final Editable editable;

    public DeleteCharTask(NovelCommentEditText novelCommentEditText, Editable editable) {
        this.editText = novelCommentEditText;
        this.editable = editable;
    }

    @Override
    public void run() {
        int cursor = this.editText.getSelectionStart();
        // At cursor 0, or -1 when there is no selection, nothing is deleted, but the change notice
        // below still fires.
        if (cursor > 0) {
            this.editable.delete(cursor - 1, cursor);
        }
        this.editText.notifyTextChanged();
    }
}
