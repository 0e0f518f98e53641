/*
 * Dismisses the held ChapterListAdapter2 when Back or Menu is released and consumes that key;
 * every other key or action passes through.
 */
package com.lanmelor;

import android.view.KeyEvent;
import android.view.View;

import app.novel.batchbuy.ChapterListAdapter2;

public class DialogBackKeyListener implements View.OnKeyListener {

    public final ChapterListAdapter2 dialog;

    public DialogBackKeyListener(ChapterListAdapter2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP is handled, so the down event returns false and dismiss runs once per
        // press.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                dialog.dismiss();
                return true;
            }
        }
        return false;
    }
}
