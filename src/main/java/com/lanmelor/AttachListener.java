package com.lanmelor;

import android.content.Context;

/**
 * Follows the reader while a banner is shown: the countdown pauses with the reader and resumes
 * with it.
 */
public class AttachListener extends ReaderEventAdapter {
    public final AdBannerManager manager;

    public AttachListener(AdBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityPause(Context context) {
        BannerHolder holder = BannerHolder.getInstance();
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        holder.paused = true;
    }

    @Override
    public void onActivityResume(Context context) {
        if (BannerHolder.getInstance().paused) {
            BannerHolder.getInstance().refreshNow();
        }
    }
}
