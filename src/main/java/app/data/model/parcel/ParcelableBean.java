package app.data.model.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanmelor.ParcelBeanCreator;

/**
 * Named values that travel in a Parcel.
 */
public class ParcelableBean implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelBeanCreator();

    public final Bundle values;

    public ParcelableBean(Bundle values) {
        this.values = values;
    }

    public ParcelableBean(Parcel in) {
        this.values = in.readBundle(ParcelableBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
