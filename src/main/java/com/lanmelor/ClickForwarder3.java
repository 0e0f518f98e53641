/*
 * Passes each click to the static ClickTarget.bannerHandler, or does nothing when that handler is
 * null.
 */
package com.lanmelor;

import android.view.View;

public class ClickForwarder3 implements View.OnClickListener {

    public ClickForwarder3(ClickTarget outer) {
    }

    @Override
    public void onClick(View view) {
        BannerHandler handler = ClickTarget.bannerHandler;
        if (handler != null) {
            handler.handleClick();
        }
    }
}
