// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.List;

/** A network's native ad as TopOn renders it: material fields plus impression/click reports. */
public abstract class CustomNativeAd extends BaseAd {
    /** Where TopOn hears the ad's impression, click and close (set by the NativeAd that holds it). */
    public interface EventListener {
        void onImpressed();

        void onClicked();

        void onDislikeClicked();
    }

    private EventListener eventListener;
    private String title;
    private String descriptionText;
    private String iconImageUrl;
    private String mainImageUrl;
    private List<String> imageUrlList;
    private String adChoiceIconUrl;
    private String adFrom;

    public void prepare(View view, ATNativePrepareInfo prepareInfo) {
    }

    public void destroy() {
    }

    public View getAdMediaView(Object... object) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public final void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void notifyAdImpression() {
        if (eventListener != null) {
            eventListener.onImpressed();
        }
    }

    public void notifyAdClicked() {
        if (eventListener != null) {
            eventListener.onClicked();
        }
    }

    public void notifyAdDislikeClick() {
        if (eventListener != null) {
            eventListener.onDislikeClicked();
        }
    }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getDescriptionText() { return descriptionText; }

    public void setDescriptionText(String text) { this.descriptionText = text; }

    public String getIconImageUrl() { return iconImageUrl; }

    public void setIconImageUrl(String url) { this.iconImageUrl = url; }

    public String getMainImageUrl() { return mainImageUrl; }

    public void setMainImageUrl(String url) { this.mainImageUrl = url; }

    public List<String> getImageUrlList() { return imageUrlList; }

    public void setImageUrlList(List<String> list) { this.imageUrlList = list; }

    public String getAdChoiceIconUrl() { return adChoiceIconUrl; }

    public void setAdChoiceIconUrl(String url) { this.adChoiceIconUrl = url; }

    public String getAdFrom() { return adFrom; }

    public void setAdFrom(String adFrom) { this.adFrom = adFrom; }
}
