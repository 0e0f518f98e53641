/*
 * Keeps one shared banner-ad manager for the lite reader. getInstance creates it lazily. Each
 * construction resets the static bannerShown flag and runs init with no view and an empty style,
 * so only the banner task is posted. showBanner asks the ad provider to show the "banner" ad in
 * the held view, and showAdView posts show or hide tasks to the reader activity's UI thread.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReaderBannerManager extends AdViewState
{

    public static ReaderBannerManager instance;

    public static AtomicBoolean bannerShown;

    public ReaderBannerManager()
    {
        bannerShown = new AtomicBoolean(false);
        // An empty style skips showBanner, so constructing never shows the ad directly.
        init(null, "");
    }

    public static ReaderBannerManager getInstance()
    {
        if (instance == null)
        {
            synchronized (ReaderBannerManager.class)
            {
                if (instance == null)
                {
                    instance = new ReaderBannerManager();
                }
            }
        }

        return instance;
    }

    public void init(View view, String style)
    {
        adView = view;

        LiteReaderActivity activity = AdUtils.getLiteReaderActivity();
        if (activity != null)
        {
            // BannerRunnable is posted to the UI thread; nothing runs when no lite reader activity
            // is available.
            activity.runOnUiThread(new BannerRunnable(this, activity));
        }

        if (!TextUtils.isEmpty(style))
        {
            showBanner();
        }
    }

    public final synchronized void showBanner()
    {
        AdProvider adController = AdUtils.getAdProvider();

        if (adController == null)
            return;

        // The flag is set before showAd is called, and only when an ad provider exists.
        bannerShown.set(true);
        adController.showAd("banner", adView);
    }

    public void onStart()
    {

    }

    public void release()
    {
        // After release, the next getInstance builds a new manager, which also replaces
        // bannerShown with a false flag.
        if (instance != null)
            instance = null;
    }

    public void onStop()
    {

    }

    /**
     * State 0 posts the banner task and leaves state unchanged. State 3 posts the hide task only
     * when not showing and records 3. Any other state returns state as is.
     */
    @Override
    public int showAdView(int state)
    {
        switch (state)
        {
            case 0: {
                LiteReaderActivity activity = AdUtils.getLiteReaderActivity();
                if (activity != null)
                {
                    activity.runOnUiThread(new BannerRunnable(this, activity));
                }
                return state;
            }

            case 3: {
                if (!isShowing())
                {
                    LiteReaderActivity activity = AdUtils.getLiteReaderActivity();
                    if (activity != null)
                    {
                        activity.runOnUiThread(new BannerHideTask(this, activity));
                    }
                }
                state = 3;
                return 3;
            }
        }
        return state;
    }
}
