/*
 * Holds the fields of a bonus popup and moves them across Android Parcels. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them. CREATOR, a BonusInfoCreator, is
 * what the platform calls to rebuild instances.
 */
package app.novel.bonus;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanmelor.BonusInfoCreator;

public class BonusInfo implements Parcelable {
    public static final Parcelable.Creator<BonusInfo> CREATOR = new BonusInfoCreator();
    public String defaultImageUrl;
    public String description;
    public String extraText;
    public String footer;
    public String imageUrl;
    public String link;
    public boolean oneDayAdopted;
    public boolean selected;
    public String selectedImageUrl;
    public String subtitle;
    public String title;
    public String ruleUrl;

    public void setDefaultImageUrl(String defaultImageUrl) {
        this.defaultImageUrl = defaultImageUrl;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same sequence writeToParcel writes. The two booleans travel as single bytes,
     * and any non-zero byte reads back as true. Reordering or adding a field in one method without
     * the other shifts every later read.
     */
    public BonusInfo(Parcel in) {
        this.defaultImageUrl = in.readString();
        this.selected = in.readByte() != 0;
        this.selectedImageUrl = in.readString();
        this.oneDayAdopted = in.readByte() != 0;
        this.title = in.readString();
        this.description = in.readString();
        this.subtitle = in.readString();
        this.link = in.readString();
        this.imageUrl = in.readString();
        this.ruleUrl = in.readString();
        this.extraText = in.readString();
        this.footer = in.readString();
    }

    public BonusInfo() {
    }

    /**
     * Writes true as byte 1 and false as byte 0, and null strings come back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.defaultImageUrl);
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeString(this.selectedImageUrl);
        dest.writeByte((byte) (this.oneDayAdopted ? 1 : 0));
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.subtitle);
        dest.writeString(this.link);
        dest.writeString(this.imageUrl);
        dest.writeString(this.ruleUrl);
        dest.writeString(this.extraText);
        dest.writeString(this.footer);
    }
}
