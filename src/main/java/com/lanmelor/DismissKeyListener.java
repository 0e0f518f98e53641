/*
 * Closes the host's owner popup when Back or Menu is released and consumes that event. Key-down
 * actions and all other keys return false, so other handlers still receive them.
 */
package com.lanmelor;

import android.view.KeyEvent;
import android.view.View;

public class DismissKeyListener implements android.view.View.OnKeyListener {
    public final PayMenuPopup host;

    public DismissKeyListener(PayMenuPopup host, PayPopup owner) {
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                host.owner.dismiss();
                return true;
            }
        }
        return false;
    }
}
