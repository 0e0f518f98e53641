package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import novel.sdk.core.config.ConfigReader;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.list.holder.AdDataViewHolder;

/**
 * AdDataViewHolder's ad page in the pirated-book scroll reader: once the book's chapter extra is
 * there, the host's view of its banner (picture, link) fills the holder, unless the same ad is
 * already shown there.
 */
public class PiratedLoadCallback implements ChapterExtraCallback<ConfigData2> {
    public final AdDataViewHolder holder;

    public PiratedLoadCallback(AdDataViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(ConfigData2 result) {
        if (result == null || result.secondary == null) {
            return;
        }
        BannerInfo info = result.secondary;
        String key = AdDataViewHolder.getAdKey(holder, info);
        if (AdDataViewHolder.isBoundTo(holder, key)) {
            return;
        }
        ViewGroup container = (ViewGroup) holder.itemView;
        // the host makes the lite reader's banner view (its picture and link) from the banner
        AdProvider adProvider = ConfigReader.get(container.getContext()).adProvider;
        View banner = null;
        try {
            banner = adProvider == null ? null : adProvider.getCachedView("get_lite_reader_ad_banner_view",
                    new JSONObject().put("image", info.bannerPic).put("scheme", info.goUrl).toString());
        } catch (JSONException e) {
            AppLog2.logInfo("AdViewHolder", "bind adData:" + e.getMessage());
        }
        if (banner == null) {
            return;
        }
        banner.setTag(key);
        container.removeAllViews();
        container.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onError(int code, String message) {
        AppLog2.logInfo("AdViewHolder", "bind adData onError:" + code + "-" + message);
    }
}
