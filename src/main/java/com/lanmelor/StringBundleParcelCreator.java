package com.lanmelor;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.StringBundleParcel;

/**
 * Reads a StringBundleParcel back from a parcel, in the order StringBundleParcel.writeToParcel
 * writes it.
 */
public class StringBundleParcelCreator implements Parcelable.Creator<StringBundleParcel> {
    @Override
    public StringBundleParcel createFromParcel(Parcel in) {
        StringBundleParcel parcel = new StringBundleParcel();
        parcel.secondText = in.readString();
        parcel.firstText = in.readString();
        parcel.thirdText = in.readString();
        in.readStringList(parcel.firstList);
        in.readStringList(parcel.secondList);
        return parcel;
    }

    @Override
    public StringBundleParcel[] newArray(int size) {
        return new StringBundleParcel[size];
    }
}
