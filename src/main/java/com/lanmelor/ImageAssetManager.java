/*
 * Keeps the Lottie image assets of one drawable, keyed by id, and the folder their files live in.
 * The constructor makes the folder end in a separator and takes its Context from the callback when
 * that is a View; otherwise it keeps an empty map and a null context. updateBitmap and
 * recycleBitmaps both hold the class-wide LOCK, so bitmap changes are serialized across every
 * instance.
 */
package com.lanmelor;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ImageAssetManager {
    public static final Object LOCK = new Object();
    public final Context context;
    public String imageAssetsFolder;
    public final Map<String, LottieImageAsset> imageAssets;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, Map<String, LottieImageAsset> imageAssets) {
        this.imageAssetsFolder = imagesFolder;
        if(!TextUtils.isEmpty(this.imageAssetsFolder)) {
            // Appends '/' unless the last char code is 47; e.g. "images" becomes "images/". Null
            // or empty folders are left as they are.
            if(this.imageAssetsFolder.charAt(this.imageAssetsFolder.length() - 1) != 47) {
                this.imageAssetsFolder += '/';
            }
        }

        if(!(callback instanceof View)) {
            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap();
            this.context = null;
        } else {
            this.context = ((View)callback).getContext();
            this.imageAssets = imageAssets;
            this.setComposition((LottieComposition)null);
        }

    }

    public void setComposition(LottieComposition composition) {
    }

    public final Bitmap updateBitmap(String id, Bitmap bitmap) {
        synchronized(LOCK) {
            // The id must be a key of the map, or get returns null and this throws
            // NullPointerException.
            this.imageAssets.get(id).setBitmap(bitmap);
            return bitmap;
        }
    }

    public void recycleBitmaps() {
        synchronized(LOCK) {
            Iterator<Map.Entry<String, LottieImageAsset>> iterator = this.imageAssets.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, LottieImageAsset> entry = iterator.next();
                LottieImageAsset asset = entry.getValue();
                Bitmap bitmap = asset.getBitmap();
                // Assets without a bitmap are skipped, so a second call leaves them untouched.
                if(bitmap != null) {
                    bitmap.recycle();
                    asset.setBitmap(null);
                }
            }

        }
    }
}
