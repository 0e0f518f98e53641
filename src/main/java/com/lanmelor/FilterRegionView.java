/*
 * Holds a filter region's x, y, width and height plus a result name. Each setter stores its value
 * and then calls invalidate so the view redraws. The static resolveBitmap picks a named bitmap
 * from a map and falls back to the background, while findBitmap here always returns null and
 * saveDefinition does nothing.
 */
package com.lanmelor;

import android.annotation.SuppressLint;

import android.graphics.Bitmap;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReactContext;
import com.horcrux.svg.FilterRegion;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class FilterRegionView extends SvgDefinitionView {

    /**
     * The region object is final, so setters change its fields in place rather than replacing it.
     */
    public final FilterRegion filterRegion = new FilterRegion();
    public String result;

    public FilterRegionView(ReactContext context) {
        super(context);
    }

    public String getResult() {
        return result;
    }

    public Bitmap findBitmap(HashMap<String, Bitmap> bitmaps, Bitmap background) {
        return null;
    }

    // Looks up the named bitmap, falling back to the given one when absent.
    public static Bitmap resolveBitmap(
            HashMap<String, Bitmap> bitmaps,
            Bitmap background,
            String name) {
        // A null name skips the lookup; for example, a name missing from the map also yields null,
        // so the background is returned.
        Bitmap bitmap = name != null ? bitmaps.get(name) : null;
        return bitmap != null ? bitmap : background;
    }

    public void setFilterHeight(Dynamic height) {
        filterRegion.setHeight(height);
        invalidate();
    }

    public void setFilterWidth(Dynamic width) {
        filterRegion.setWidth(width);
        invalidate();
    }

    public void setFilterX(Dynamic x) {
        filterRegion.setX(x);
        invalidate();
    }

    public void setFilterY(Dynamic y) {
        filterRegion.setY(y);
        invalidate();
    }

    public void setResult(String result) {
        this.result = result;
        invalidate();
    }

    @Override
    public void saveDefinition() {
    }
}
