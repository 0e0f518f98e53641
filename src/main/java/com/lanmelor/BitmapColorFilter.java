/*
 * Adjusts a bitmap's saturation, brightness or contrast by drawing it through a color matrix onto
 * a new ARGB_8888 bitmap of the same size. The setters turn a degree value, centered on 128, into
 * a matrix parameter and return this so calls can chain. applyFilter rebuilds only the matrix for
 * the chosen mode, then multiplies all three together. Adjustments made in earlier calls therefore
 * stay in effect later. The source bitmap is only drawn from, never changed.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.hz.lib.xutil.display.DrawableUtils;

public class BitmapColorFilter {

    public static final int MODE_SATURATION = 0;
    public static final int MODE_BRIGHTNESS = 1;
    public static final int MODE_CONTRAST = 2;

    public ColorMatrix combinedMatrix = null;
    public ColorMatrix saturationMatrix = null;
    public ColorMatrix contrastMatrix = null;
    public ColorMatrix brightnessMatrix = null;
    public float saturation = 1.0f;
    public float brightness = 0f;
    public float contrast = 1.0f;
    public Bitmap sourceBitmap;

    public BitmapColorFilter setSaturation(int degree) {
        // 128 gives saturation 1, no change; 0 gives 0, grayscale; 256 gives 2, doubled
        // saturation.
        saturation = degree * 1.0f / 128;
        return this;
    }

    public boolean hasBitmap() {
        return sourceBitmap != null;
    }

    public BitmapColorFilter setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        return this;
    }

    public Bitmap applyFilter(int mode) {
        if (sourceBitmap == null) {
            return null;
        }
        // Returns null when there is no source bitmap or when createBitmapSafely yields no bitmap.
        Bitmap resultBitmap = DrawableUtils.createBitmapSafely(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888, 1);
        if (resultBitmap == null) {
            return null;
        } else {
            Canvas canvas = new Canvas(resultBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Each matrix starts as identity on first use and is kept between calls, so a mode
            // replaces only its own matrix while the other two keep their last values.
            if (combinedMatrix == null) {
                combinedMatrix = new ColorMatrix();
            }

            if (saturationMatrix == null) {
                saturationMatrix = new ColorMatrix();
            }

            if (contrastMatrix == null) {
                contrastMatrix = new ColorMatrix();
            }

            if (brightnessMatrix == null) {
                brightnessMatrix = new ColorMatrix();
            }

            // Case values match MODE_SATURATION, MODE_BRIGHTNESS and MODE_CONTRAST; any other mode
            // changes no matrix and just reapplies the combined one.
            switch (mode) {
                case 0:
                    saturationMatrix.reset();
                    saturationMatrix.setSaturation(saturation);
                    break;
                case 1:
                    brightnessMatrix.reset();
                    // Row-major 4x5 matrix that keeps each channel as it is, adds brightness as an
                    // offset to red, green and blue, and leaves alpha unchanged.
                    brightnessMatrix.set(new float[]{1, 0, 0, 0,
                            brightness, 0, 1, 0, 0, brightness,
                            0, 0, 1, 0, brightness,
                            0, 0, 0, 1, 0});
                    break;
                case 2:
                    // Scales each color channel about the midpoint 128: contrast 1.5 gives
                    // translate -64, so 128 stays 1.5*128-64 = 128 while 200 becomes 1.5*200-64 =
                    // 236.
                    float translate = (1 - contrast) * 128;
                    contrastMatrix.reset();
                    contrastMatrix.set(
                            new float[]{contrast, 0, 0, 0, translate,
                                    0, contrast, 0, 0, translate,
                                    0, 0, contrast, 0, translate,
                                    0, 0, 0, 1, 0});
                    break;
            }

            // postConcat applies each matrix after the ones before it, so saturation takes effect
            // first, then brightness, then contrast.
            combinedMatrix.reset();
            combinedMatrix.postConcat(saturationMatrix);
            combinedMatrix.postConcat(brightnessMatrix);
            combinedMatrix.postConcat(contrastMatrix);
            paint.setColorFilter(new ColorMatrixColorFilter(combinedMatrix));
            canvas.drawBitmap(sourceBitmap, 0, 0, paint);
            return resultBitmap;
        }
    }

    public float getSaturation() {
        return saturation;
    }

    public BitmapColorFilter setContrast(int degree) {
        // Integer division happens first: degree 128 gives (64+64)/128 = 1.0, degree 0 gives 0.5
        // and degree 255 gives (127+64)/128 ≈ 1.49, so odd degrees act like the even value below
        // them.
        contrast = (float) ((degree / 2 + 64) / 128.0);
        return this;
    }

    public BitmapColorFilter setBrightness(int degree) {
        // Centered at 128: degree 128 means no change, 0 subtracts 128 from each color channel and
        // 255 adds 127.
        brightness = degree - 128;
        return this;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public BitmapColorFilter(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
    }

    public BitmapColorFilter() {
        this.saturation = 1.0f;
        this.brightness = 0;
        this.contrast = 1.0f;
        this.sourceBitmap = null;
    }
}
