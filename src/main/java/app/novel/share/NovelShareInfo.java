/*
 * Holds the text and image links of a shareable item, filled from a JSON object or through the
 * static setters, and written to an Android Parcel, with reading back left to CREATOR.
 */
package app.novel.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanmelor.NovelShareInfoCreator;

import org.json.JSONObject;

public class NovelShareInfo implements Parcelable {
    public static final Creator<NovelShareInfo> CREATOR = new NovelShareInfoCreator();
    public String imageUrl;
    public String title;
    public String linkUrl;
    public String windowPic;
    public String content;

    /**
     * Each static setter assigns one field on the given instance and returns the stored value, so
     * it can be used inside an expression.
     */
    public static String setImageUrl(NovelShareInfo info, String imageUrl) {
        info.imageUrl = imageUrl;
        return imageUrl;
    }

    public static String setLinkUrl(NovelShareInfo info, String linkUrl) {
        info.linkUrl = linkUrl;
        return linkUrl;
    }

    public static String setContent(NovelShareInfo info, String content) {
        info.content = content;
        return content;
    }

    public static String setTitle(NovelShareInfo info, String title) {
        info.title = title;
        return title;
    }

    public static String setWindowPic(NovelShareInfo info, String windowPic) {
        info.windowPic = windowPic;
        return windowPic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.windowPic);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.linkUrl);
    }

    public static NovelShareInfo fromJson(JSONObject jo) {
        NovelShareInfo info = new NovelShareInfo();
        // optString yields an empty string, not null, for an absent key; this key is snake_case
        // while the others are camelCase.
        info.windowPic = jo.optString("window_pic");
        info.title = jo.optString("title");
        info.content = jo.optString("content");
        info.imageUrl = jo.optString("imageUrl");
        info.linkUrl = jo.optString("linkUrl");
        return info;
    }
}
