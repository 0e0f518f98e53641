/*
 * Click listener that closes the banner through the static AdSwitch.bannerHandler, if one is set;
 * the constructor's AdSwitch argument is not kept.
 */
package com.lanmelor;

import android.view.View;

public class BannerCloseListener implements View.OnClickListener
{
    public BannerCloseListener(AdSwitch adSwitch1)
    {
    }

    @Override
    public void onClick(View view)
    {
        BannerHandler bannerHandler = AdSwitch.bannerHandler;
        if (bannerHandler != null)
        {
            bannerHandler.close();
        }
    }
}
