/*
 * Supplies a Parcelable creator that rebuilds ParcelableBean objects from a Parcel and allocates
 * ParcelableBean arrays of the requested size.
 */
package com.lanmelor;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.model.parcel.ParcelableBean;

public class ParcelBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new ParcelableBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableBean[size];
    }

}
