package com.lanmelor;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

/** Once the change-source menu hides, a load of its sources still running is cancelled. */
public class ChangeSrcStateListener implements ChangeSrcMenuView.MenuStateChangeListener {
    public final MenuController presenter;

    public ChangeSrcStateListener(MenuController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMenuStateChanged(BMenuView.MenuState state) {
        BookStateHolder holder = BookLookup.getBookStateHolder(presenter.fbReader);
        if (state == BMenuView.MenuState.Hide && holder != null && holder.config != null) {
            holder.config.cancel();
        }
    }
}
