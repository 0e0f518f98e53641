package app.common.data.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanmelor.ParcelItemCreator;

/**
 * One text value that travels in a Parcel.
 */
public class ParcelItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelItemCreator();

    public final String value;

    public ParcelItem(String value) {
        this.value = value;
    }

    public ParcelItem(Parcel in) {
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
