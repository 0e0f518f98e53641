package com.lanmelor;

import android.os.Parcel;
import android.os.Parcelable;

import app.novel.bonus.GiftInfo;

/**
 * Reads a GiftInfo back from a parcel, in the order GiftInfo.writeToParcel writes it.
 */
public class GiftInfoCreator implements Parcelable.Creator<GiftInfo> {
    @Override
    public GiftInfo createFromParcel(Parcel in) {
        GiftInfo info = new GiftInfo();
        info.imageUrl = in.readString();
        info.buttonText = in.readString();
        info.iconUrl = in.readString();
        info.description = in.readString();
        info.subtitle = in.readString();
        info.title = in.readString();
        info.shareText = in.readString();
        info.shareUrl = in.readString();
        info.bannerUrl = in.readString();
        return info;
    }

    @Override
    public GiftInfo[] newArray(int size) {
        return new GiftInfo[size];
    }
}
