package com.lanmelor;

import android.os.Parcel;
import android.os.Parcelable;

import app.novel.bonus.BonusInfo;

/**
 * Reads a BonusInfo back from a parcel.
 */
public class BonusInfoCreator implements Parcelable.Creator<BonusInfo> {
    @Override
    public BonusInfo createFromParcel(Parcel in) {
        return new BonusInfo(in);
    }

    @Override
    public BonusInfo[] newArray(int size) {
        return new BonusInfo[size];
    }
}
