/*
 * Forwards a view click to AdDisplayManager's static banner handler, doing nothing while that
 * handler is null.
 */
package com.lanmelor;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    public ButtonClickListener(AdDisplayManager manager) {
    }

    @Override
    public void onClick(View view) {
        BannerHandler handler = AdDisplayManager.bannerHandler;
        if (handler != null) {
            handler.handleClick();
        }

    }
}
