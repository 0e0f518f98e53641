package com.lanmelor;

import android.os.Parcel;
import android.os.Parcelable;

import app.novel.share.NovelShareInfo;

/**
 * Reads a NovelShareInfo back from a parcel, in the order NovelShareInfo.writeToParcel writes it.
 */
public class NovelShareInfoCreator implements Parcelable.Creator<NovelShareInfo> {
    @Override
    public NovelShareInfo createFromParcel(Parcel in) {
        NovelShareInfo info = new NovelShareInfo();
        NovelShareInfo.setWindowPic(info, in.readString());
        NovelShareInfo.setTitle(info, in.readString());
        NovelShareInfo.setContent(info, in.readString());
        NovelShareInfo.setImageUrl(info, in.readString());
        NovelShareInfo.setLinkUrl(info, in.readString());
        return info;
    }

    @Override
    public NovelShareInfo[] newArray(int size) {
        return new NovelShareInfo[size];
    }
}
