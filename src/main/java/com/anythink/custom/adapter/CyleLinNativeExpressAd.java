/*
 * Wraps an MPNativeAd as a CustomNativeAd whose views the app lays out itself. The MPNativeData is
 * read once in the constructor. prepare() copies the title, description, images, icon, logo and
 * source into the base fields, binds the main image view and registers the container with the ad's
 * click and close views. The getters read MPNativeData while it is held and fall back to the base
 * values once destroy() has cleared it.
 */
package com.anythink.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.cylelin.ads.MPNativeAd;
import com.cylelin.ads.MPNativeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the CustomNativeAd fields from the CyleLin ad's data and registers the app's view with
 * the CyleLin ad for click and close handling.
 */
public class CyleLinNativeExpressAd extends CustomNativeAd {
    private static final String TAG = "CyleLinNativeExpressAd";
    Context mContext;
    String mUnitId ;
    MPNativeData nativeData;
    MPNativeAd nativeAd;

    int adPrice = 0;

    public CyleLinNativeExpressAd(Context context, String mUnitId, MPNativeAd nativeAd) {
        // Only the application context is kept, so the ad does not hold on to the Activity it is
        // shown in.
        this.mContext = context.getApplicationContext();
        this.mUnitId = mUnitId;
        this.nativeAd = nativeAd;
        // nativeAd must not be null, because its data is read here right away.
        this.nativeData = nativeAd.getAdNativeData();
    }

    @Override
    public boolean isNativeExpress() {
        // Returning false marks this ad as one whose views the app builds and then hands to
        // prepare().
        return false;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        if (view == null) {
            return;
        }

        // Registration runs only when the view's context is an Activity; with any other context
        // prepare() leaves the ad unregistered.
        if (view.getContext() instanceof Activity) {
            registerNativeView((ViewGroup) view, nativePrepareInfo);
        }
    }

    /**
     * cylelin 渲染视图方式一：native 模式
     */
    private void registerNativeView(final ViewGroup container, final ATNativePrepareInfo nativePrepareInfo){
        if (nativeAd == null) {
            return;
        }
        // The close list stays empty when no close view is given, so the ad is registered with
        // click views only.
        List<View> closes = new ArrayList<>();
        if (nativePrepareInfo != null  && nativePrepareInfo.getCloseView() != null){
            closes.add(nativePrepareInfo.getCloseView());
        }

        if (nativeData != null) {
            adPrice = getAdPrice();
            setTitle(nativeData.getAdTitle());
            setDescriptionText(nativeData.getAdDescription());


            if (nativeData.getAdImages() != null){
                // A list with exactly one URL sets the main image. Lists of any other size,
                // including an empty one, go to the URL list. Icon, logo and source are copied
                // only when the image list is non-null.
                if (nativeData.getAdImages().size() == 1){
                    setMainImageUrl((String) nativeData.getAdImages().get(0));
                }else {
                    setImageUrlList(nativeData.getAdImages());
                }

                String iconUrl = nativeData.getIconUrl();
                String logoUrl = nativeData.getAdLogoUrl();
                String adSource = nativeData.getAdSource();

                setIconImageUrl(iconUrl);
                setAdChoiceIconUrl(logoUrl);
                setAdFrom(adSource);
            }

            // The main image view is bound through the data's binder at index 0, and only when it
            // really is an ImageView.
            if (nativePrepareInfo != null && nativeData.getDataBind() != null && nativePrepareInfo.getMainImageView() != null && nativePrepareInfo.getMainImageView() instanceof ImageView){
                List<ImageView> views = new ArrayList<>();
                views.add((ImageView) nativePrepareInfo.getMainImageView());
                nativeData.getDataBind().bindImageViews(views,0);
            }
        }

        // This runs even when nativeData is null, so click and close handling is registered
        // without any copied text or images.
        nativeAd.registerNativeView(container, ((ArrayList<View>)nativePrepareInfo.getClickViewList()),closes);

    }

    @Override
    public void destroy() {
        if (nativeAd != null){
            nativeAd.destroy();
        }
        // The fields are cleared after destroying, so the getters return the base values and a
        // second destroy() makes no call on the ad.
        nativeAd = null;
        nativeData = null;
    }

    @Override
    public String getAdFrom() {
        if (nativeData != null) {
            return nativeData.getAdSource();
        }
        return super.getAdFrom();
    }

    public int getAdPrice() {
        return adPrice;
    }

    @Override
    public String getDescriptionText() {
        if (nativeData != null) {
            return nativeData.getAdDescription();
        }
        return super.getDescriptionText();
    }
    @Override
    public String getIconImageUrl() {
        if (nativeData != null) {
            return nativeData.getIconUrl();
        }
        return super.getIconImageUrl();
    }

    @Override
    public String getMainImageUrl() {
        // Only the first URL is reported, even when the ad carries several images.
        if (nativeData != null && nativeData.getAdImages() != null && nativeData.getAdImages().size() > 0) {
            return (String) nativeData.getAdImages().get(0);
        }
        return super.getMainImageUrl();
    }

    @Override
    public String getTitle() {
        if (nativeData == null) {
            return super.getTitle();
        }
        return nativeData.getAdTitle();
    }
}
