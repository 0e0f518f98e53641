/*
 * Rebuilds ParcelItem objects from a Parcel and creates ParcelItem arrays of the requested size
 * for Android's Parcelable unmarshalling.
 */
package com.lanmelor;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.model.parcel.ParcelItem;

/**
 * {@link Parcelable.Creator} for {@link ParcelItem}.
 */
public class ParcelItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(final Parcel in) {
        return new ParcelItem(in);
    }

    @Override
    public Object[] newArray(final int size) {
        return new ParcelItem[size];
    }
}
