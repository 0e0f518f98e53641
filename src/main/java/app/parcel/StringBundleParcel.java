/*
 * Parcelable holder of three strings and two string lists; writeToParcel writes them in a fixed
 * order that CREATOR must read back identically.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanmelor.StringBundleParcelCreator;

import java.util.ArrayList;
import java.util.List;

public class StringBundleParcel implements Parcelable {

    public List<String> firstList = new ArrayList<>();
    public String firstText;
    public List<String> secondList = new ArrayList<>();
    public String secondText;
    public String thirdText;

    public static final Creator<StringBundleParcel> CREATOR = new StringBundleParcelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null lists become empty ones, so the parcel carries an empty list instead of a null one.
        if (this.firstList == null) {
            this.firstList = new ArrayList<>();
        }
        if (this.secondList == null) {
            this.secondList = new ArrayList<>();
        }
        // The write order is secondText, firstText, thirdText, then the two lists, which is not
        // the declaration order.
        dest.writeString(this.secondText);
        dest.writeString(this.firstText);
        dest.writeString(this.thirdText);
        dest.writeStringList(this.firstList);
        dest.writeStringList(this.secondList);
    }
}
