/*
 * Popup abstraction offering dismiss, hide, a visibility check and access to its list view.
 */
package com.lanmelor;

import android.widget.ListView;

public interface PopupWindowHost {
    void dismiss();

    void hide();

    boolean isShowing();

    ListView getListView();
}
