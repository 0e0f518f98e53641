/*
 * Carries the texts and URLs of a gift or share card, filled through its setters and flattened
 * into a Parcel by writeToParcel. CREATOR, a GiftInfoCreator, is what the platform calls to build
 * instances back from a Parcel.
 */
package app.novel.bonus;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanmelor.GiftInfoCreator;

public class GiftInfo implements Parcelable {
    public static final Parcelable.Creator<GiftInfo> CREATOR = new GiftInfoCreator();
    public String bannerUrl;
    public String buttonText;
    public String description;
    public String shareText;
    public String shareUrl;
    public String iconUrl;
    public String imageUrl;
    public String subtitle;
    public String title;

    public int describeContents() {
        return 0;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Writes the nine string fields in a fixed order, from imageUrl to bannerUrl. Whatever reads
     * this Parcel through CREATOR must consume them in that same order, so changing the sequence
     * here changes what every field reads back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.buttonText);
        dest.writeString(this.iconUrl);
        dest.writeString(this.description);
        dest.writeString(this.subtitle);
        dest.writeString(this.title);
        dest.writeString(this.shareText);
        dest.writeString(this.shareUrl);
        dest.writeString(this.bannerUrl);
    }
}
