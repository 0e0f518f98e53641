package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.reader.list.holder.AdDataViewHolder;

/**
 * AdDataViewHolder's ad page in the pirated-book scroll reader: once the book's chapter extra is
 * there, its banner (picture, link) fills the holder, unless the same ad is already shown there.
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
        ImageView banner = new ImageView(container.getContext());
        banner.setAdjustViewBounds(true);
        banner.setTag(key);
        banner.setOnClickListener(v -> AdNavigator.openUrlInReader(info.goUrl));
        container.removeAllViews();
        container.addView(banner, new FrameLayout.LayoutParams(-1, -2));
        Glide.with(banner).load(info.bannerPic).into(banner);
    }

    @Override
    public void onError(int code, String message) {
        AppLog2.logInfo("AdViewHolder", "bind adData onError:" + code + "-" + message);
    }
}
