package org.geometerplus.zlibrary.core.library;

import android.content.Context;
import android.util.DisplayMetrics;

import com.lanmelor.AdTextItem;
import com.lanmelor.LibraryHolder;

/**
 * The reader's platform: screen size and density, app resources and the screen orientation
 * option. The one instance is kept in LibraryHolder.
 */
public abstract class ZLibrary {
    public final Context context;
    private final AdTextItem orientationOption = new AdTextItem("LookNFeel", "Orientation", "portrait");

    protected ZLibrary(Context context) {
        this.context = context.getApplicationContext();
        LibraryHolder.mInstance = this;
    }

    public static ZLibrary Instance() {
        return (ZLibrary) LibraryHolder.mInstance;
    }

    /** "portrait" or "landscape". */
    public AdTextItem getOrientationOption() {
        return orientationOption;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getDisplayDPI() {
        return metrics().densityDpi;
    }

    public int getPixelWidth() {
        return metrics().widthPixels;
    }

    public int getPixelHeight() {
        return metrics().heightPixels;
    }

    public int getDimensionPixelSize(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public String getResourceString(int resId) {
        return context.getString(resId);
    }
}
