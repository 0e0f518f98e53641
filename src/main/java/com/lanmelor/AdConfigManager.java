/*
 * Keeps the reader's danmu guide tips and the content ad settings behind one lazily created shared
 * instance. For each guide tip, a show method inflates a layout, picks day or night drawables,
 * renders the unattached view into a bitmap and passes that bitmap to a BubbleTip. The tip is
 * stored in a field so the dismiss methods can close it later, and the seen flags live in the
 * default SharedPreferences. The ad part stores the limit lists, the last ContentAdParams, the
 * download app list and two callbacks. Price, ratio, interval and availability lookups read those
 * fields on every call, and several differently named getters return one value.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.drabevia.sdk.mddatasdk.common.AppData;
import com.example.novelaarmerge.R;
import com.hz.wzsdk.ad.content.ContentNetwork;
import com.hz.wzsdk.ad.content.entity.ContentAdParams;

import org.geometerplus.android.fbreader.FBReader;

/*
 * Shows and dismisses the danmu guide bubbles of the reader.
 */
public class AdConfigManager {


    /*
     * 单例
     */
    public static AdConfigManager instance;
    /**
     * Creates the instance on the first call. The second null check inside the lock stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns early, without showing anything or setting the flag, when the reader is not open, no
     * FBReader is available or the setting guide flag is already true.
     */
    public void showSettingGuide(View anchorView) {
        if (!AdUtils.isReaderOpen()) {
            return;
        }
        final FBReader fbReader = AdUtils.getFbReader();
        if (fbReader == null) {
            return;
        }

        boolean nightMode = fbReader.isNightMode();
        Context context = fbReader.getApplicationContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag is written only after the tip has been shown, so any early return above leaves
        // it false and a later call can still show the guide once.
        if (sp.getBoolean("key_danmu_setting_guide", false)) {
            return;
        }
        // The view is inflated with a null parent and is never attached, so it is measured and
        // laid out by hand below before it can be drawn into a bitmap.
        View tipView = LayoutInflater.from(context).inflate(R.layout.bdreader_danmu_setting_guide, null);

        ImageView guideIcon = (ImageView) tipView.findViewById(R.id.reader_danmu_guide_icon);
        ImageView guideBg = (ImageView) tipView.findViewById(R.id.reader_danmu_guide_background);
        ImageView guideArrow = (ImageView) tipView.findViewById(R.id.reader_danmu_guide_arrow);
        int drawableId;
        // Each image view is looked up by id and may be absent from the layout. A missing one is
        // skipped and keeps the look the layout gives it.
        if (guideBg != null) {
            drawableId = nightMode ? R.drawable.bdreader_danmu_guide_background_night : R.drawable.bdreader_danmu_guide_background_day;
            guideBg.setBackground(context.getResources().getDrawable(drawableId));
        }
        if (guideIcon != null) {
            drawableId = nightMode ? R.drawable.bdreader_danmu_setting_guide_night : R.drawable.bdreader_danmu_setting_guide_day;
            guideIcon.setBackground(context.getResources().getDrawable(drawableId));
        }
        if (guideArrow != null) {
            drawableId = nightMode ? R.drawable.bdreader_danmu_guide_arrow_up_night : R.drawable.bdreader_danmu_guide_arrow_up_day;
            guideArrow.setBackground(context.getResources().getDrawable(drawableId));
        }
        // A size of 0 with UNSPECIFIED lets the view take its natural size. Without this measure
        // and layout pass the detached view has zero size, and the drawing cache has nothing to
        // capture.
        tipView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tipView.layout(0, 0, tipView.getMeasuredWidth(), tipView.getMeasuredHeight());
        tipView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(tipView.getDrawingCache(false));
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);

        // The tip closes after 6000 ms or on a touch. Direction 2 goes with the arrow_up drawables
        // chosen above, while showReaderGuide pairs direction 1 with arrow_down.
        BubbleTipBuilder builder = BubbleTip.createDefault();
        BubbleTip.setAnchorView(builder.tip,anchorView);
        BubbleTip.setTimeout(builder.tip,6000);
        BubbleTip.setDrawable(builder.tip,drawable);
        BubbleTip.setCancelable(builder.tip,true);
        BubbleTip.setDismissOnTouch(builder.tip,true);
        BubbleTip.setDirection(builder.tip,2);
        // The tip is kept in settingGuide so that dismissSettingGuide can reach it later.
        settingGuide = builder.tip;
        settingGuide.show();

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("key_danmu_setting_guide", true);
        // commit writes to disk before it returns. Its boolean result is ignored, so a failed
        // write leaves the flag unset on disk and the guide could be shown again.
        editor.commit();
    }

    /**
     * Dismisses only when a setting tip has been created and its canShow() returns false. Before
     * any tip is shown, this does nothing.
     */
    public void dismissSettingGuide() {
        if (settingGuide != null && !settingGuide.canShow()) {
            settingGuide.dismiss();
        }
    }

    /**
     * Reads false until markCloseGuideShown has run. showReaderGuide neither checks nor sets this
     * flag, so callers must do both themselves.
     */
    public boolean isCloseGuideShown(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("key_danmu_close_guide", false);
    }

    public void markCloseGuideShown(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("key_danmu_close_guide", true);
        editor.commit();
    }

    /**
     * Does no work in this call. It posts a DanmuSwitchRunnable holding this manager and the new
     * switch state, and the reaction happens when MainHandler2 runs it.
     */
    public void onDanmuSwitchChanged(final boolean open) {
        MainHandler2.post(new DanmuSwitchRunnable(this,open));
    }

    /**
     * Defers in the same way, posting a NightModeRunnable that carries the new night mode value.
     */
    public void onNightModeChanged(final boolean nightMode) {
        MainHandler2.post(new NightModeRunnable(this,nightMode));
    }

    /**
     * Unlike showSettingGuide, this checks neither the reader state nor any preference flag, and
     * fbReader must not be null. The user's danmu switch picks the layout and icon: open uses the
     * open guide layout and the opened icon, and closed uses the close guide ones.
     */
    public void showReaderGuide(FBReader fbReader) {
        boolean open = AdUtils.isDanmuUserOpen();
        boolean nightMode = fbReader.isNightMode();
        Context context = fbReader.getApplicationContext();
        final View tipView = LayoutInflater.from(context).inflate(open ? R.layout.bdreader_danmu_open_guide : R.layout.bdreader_danmu_close_guide, null);

        ImageView guideIcon = (ImageView) tipView.findViewById(R.id.reader_danmu_guide_icon);
        ImageView guideBg = (ImageView) tipView.findViewById(R.id.reader_danmu_guide_background);
        ImageView guideArrow = (ImageView) tipView.findViewById(R.id.reader_danmu_guide_arrow);
        int drawableId;
        if (guideBg != null) {
            drawableId = nightMode ? R.drawable.bdreader_danmu_guide_background_night : R.drawable.bdreader_danmu_guide_background_day;
            guideBg.setBackground(context.getResources().getDrawable(drawableId));
        }
        if (guideArrow != null) {
            drawableId = nightMode ? R.drawable.bdreader_danmu_guide_arrow_down_night : R.drawable.bdreader_danmu_guide_arrow_down_day;
            guideArrow.setBackground(context.getResources().getDrawable(drawableId));
        }
        if (guideIcon != null) {
            if (open) {
                drawableId = nightMode ? R.drawable.bdreader_danmu_opened_guide_icon_night : R.drawable.bdreader_danmu_opened_guide_icon_day;
            } else {
                drawableId = nightMode ? R.drawable.bdreader_danmu_closed_guide_icon_night : R.drawable.bdreader_danmu_closed_guide_icon_day;
            }
            guideIcon.setBackground(context.getResources().getDrawable(drawableId));
        }


        tipView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tipView.layout(0, 0, tipView.getMeasuredWidth(), tipView.getMeasuredHeight());
        tipView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(tipView.getDrawingCache(false));
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);


        // Both branches build the same tip: anchored to the reader layout, 6000 ms timeout,
        // cancelable, dismissed on touch, direction 1 and a -5 dp offset. Only the field that
        // keeps the tip differs, so dismissGuides can close whichever one was shown.
        if (open) {
            BubbleTipBuilder builder = BubbleTip.createDefault();
            RelativeLayout layout = fbReader.getReaderLayout();
            BubbleTip.setAnchorView(builder.tip,layout);
            BubbleTip.setTimeout(builder.tip,6000);
            BubbleTip.setDrawable(builder.tip,drawable);
            BubbleTip.setCancelable(builder.tip,true);
            BubbleTip.setDismissOnTouch(builder.tip,true);
            BubbleTip.setOffsetDp(builder.tip,-5.0F);
            BubbleTip.setDirection(builder.tip,1);
            openGuide = builder.tip;
            openGuide.show();
        }  else {
            BubbleTipBuilder builder = BubbleTip.createDefault();
            RelativeLayout layout = fbReader.getReaderLayout();
            BubbleTip.setAnchorView(builder.tip,layout);
            BubbleTip.setTimeout(builder.tip,6000);
            BubbleTip.setDrawable(builder.tip,drawable);
            BubbleTip.setCancelable(builder.tip,true);
            BubbleTip.setDismissOnTouch(builder.tip,true);
            BubbleTip.setDirection(builder.tip,1);
            BubbleTip.setOffsetDp(builder.tip,-5.0F);
            closeGuide = builder.tip;
            closeGuide.show();
        }
    }

    /**
     * openGuide and closeGuide each hold the last tip of their kind, and each stays null until its
     * branch of showReaderGuide runs.
     */
    public BubbleTip openGuide;

    public BubbleTip closeGuide;

    public BubbleTip settingGuide;

    /**
     * Reads false until markOpenGuideShown has run. As with the close guide flag, no show method
     * reads or writes it.
     */
    public boolean isOpenGuideShown(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("key_danmu_open_guide", false);
    }

    public void markOpenGuideShown(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("key_danmu_open_guide", true);
        editor.commit();
    }

    /**
     * Posts a ReaderCheckTask for this manager to MainHandler2, to run after a 500 ms delay.
     */
    public void scheduleGuideCheck() {
        MainHandler2.postDelayed(new ReaderCheckTask(this), 500L);
    }

    /**
     * Checks the two tips separately, so a null tip, or one whose canShow() is true, does not stop
     * the other from being dismissed.
     */
    public void dismissGuides() {
        if (openGuide != null && !openGuide.canShow()) {
            openGuide.dismiss();
        }
        if (closeGuide != null && !closeGuide.canShow()) {
            closeGuide.dismiss();
        }
    }

    /**
     * Content ad classes kept out of bidding (the provider config's limit keys) and the content
     * ad networks the risk limits shut off (names), as the content ad loader reads them.
     */
    public List<String> excludedContentClasses;

    public List<String> limitedNetworkNames;

    /**
     * Stores the caller's list reference as is, null included, so later changes the caller makes
     * to that list show through getExcludedContentClasses.
     */
    public void setLimitKeys(List<String> limitKeys) {
        this.excludedContentClasses = limitKeys;
    }

    public List<String> getExcludedContentClasses() {
        return excludedContentClasses;
    }

    /**
     * Stores the reference as given. A null list turns the availability check below off, so every
     * network counts as available.
     */
    public void setLimitedNetworks(List<String> networkNames) {
        this.limitedNetworkNames = networkNames;
    }

    public List<String> getLimitedNetworkNames() {
        return limitedNetworkNames;
    }

    // The content ad networks' bidding config (ContentAdLoader and its networks): the params of the
    // last request round, the download task list, the reward page's and download page's callbacks.
    // The networks name the same value differently: each group of getters below is one value.

    public ContentAdParams adParams;
    /**
     * Stays null until the listener in requestLoad first fires, and is replaced each time it fires
     * again.
     */
    public List<AppData> cachedAppList;
    public RewardCallback rewardCallback;
    public ContentAdListener2 contentAdListener;

    /**
     * Replaces the params in one step. Every price, ratio and interval getter below reads this
     * field on each call, so they all see the new values at once.
     */
    public void saveAdParams(ContentAdParams params) {
        this.adParams = params;
    }

    /** The network's base price (ContentNetwork index); 0 before any params. */
    public double getPrice(String networkIndex) {
        // Gives 0 when there are no params, no price map or no entry for this index. For example,
        // prices {"3": 1.5} give 1.5 for "3" and 0 for "4".
        Double price = adParams != null && adParams.getPrices() != null ? adParams.getPrices().get(networkIndex) : null;
        return price != null ? price : 0d;
    }

    /**
     * Another name for getPrice that returns the same value.
     */
    public double getBasePrice(String networkIndex) {
        return getPrice(networkIndex);
    }

    /** The share of the base price a network bids; 1 (full price) before any params. */
    public double getPriceRatio(String networkIndex) {
        // A missing params object, ratio map or entry all give 1. For example, ratios {"3": 0.8}
        // give 0.8 for "3" and 1 for any other index.
        Double ratio = adParams != null && adParams.getRatios() != null ? adParams.getRatios().get(networkIndex) : null;
        return ratio != null ? ratio : 1d;
    }

    /**
     * getRatio, getConvertRate and getConversionRate each return exactly what getPriceRatio
     * returns for the same index.
     */
    public double getRatio(String networkIndex) {
        return getPriceRatio(networkIndex);
    }

    public double getConvertRate(String networkIndex) {
        return getPriceRatio(networkIndex);
    }

    public double getConversionRate(String networkIndex) {
        return getPriceRatio(networkIndex);
    }

    /** Milliseconds after a lost bid before a network bids its full price again. */
    public long getBidFailInterval() {
        // Gives 0 until saveAdParams has stored params.
        return adParams != null ? adParams.getBidRetryInterval() : 0L;
    }

    /**
     * getBidResetInterval, getBidIntervalMillis, getRetryInterval and getBiddingWindow all return
     * getBidFailInterval.
     */
    public long getBidResetInterval() {
        return getBidFailInterval();
    }

    public long getBidIntervalMillis() {
        return getBidFailInterval();
    }

    public long getRetryInterval() {
        return getBidFailInterval();
    }

    public long getBiddingWindow() {
        return getBidFailInterval();
    }

    /** False for a network that the risk limits shut off (setLimitedNetworks). */
    public boolean isNetworkAvailable(String networkIndex) {
        // With no limit list set, every network counts as available.
        if (limitedNetworkNames == null) {
            return true;
        }
        for (String name : limitedNetworkNames) {
            // A network is shut off when its index equals a limited name, or when the value
            // ContentNetwork.getNetworkId returns for that name contains the index. The first
            // match ends the scan, and networkIndex must not be null once a list is set.
            if (networkIndex.equals(name) || ContentNetwork.getNetworkId(name).contains(networkIndex)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Another name for isNetworkAvailable that gives the same answer.
     */
    public boolean isNetworkEnabled(String networkIndex) {
        return isNetworkAvailable(networkIndex);
    }

    /**
     * Only the callback set last is used. openWebPage reads it on each call, so a callback set
     * after a page opens does not reach that page.
     */
    public void setRewardCallback(RewardCallback callback) {
        this.rewardCallback = callback;
    }

    public void setContentAdListener(ContentAdListener2 listener) {
        this.contentAdListener = listener;
    }

    public ContentAdListener2 getContentAdListener() {
        return contentAdListener;
    }

    /** The download tasks of the last load (YytDownloadAdLoader), or null. */
    public List<AppData> getCachedAppList() {
        return cachedAppList;
    }

    /** Loads the download task list again (BuildConfig's ad list); getCachedAppList has it afterwards. */
    public void requestLoad(Context context) {
        // The listener copies the loaded apps into a new ArrayList. Until it fires,
        // getCachedAppList keeps returning the previous list, or null.
        BuildConfig.getInstance(context.getApplicationContext()).loadAd(new AdListener2() {
            @Override
            public void onAppDataLoaded(List<AppData> apps) {
                cachedAppList = new ArrayList<>(apps);
            }
        });
    }

    /** Opens a content reward page (an outside page); it reports its reward and its close to the reward callback set last. */
    public void openWebPage(android.app.Activity activity, String url) {
        // The url is passed through unchanged. rewardCallback is still null if setRewardCallback
        // was never called.
        ContentRewardPage.open(activity, url, rewardCallback);
    }

    /**
     * openUrl and openQuickApp both go through openWebPage, so all three open the same content
     * reward page with the same callback.
     */
    public void openUrl(android.app.Activity activity, String url) {
        openWebPage(activity, url);
    }

    public void openQuickApp(android.app.Activity activity, String url) {
        openWebPage(activity, url);
    }
}
