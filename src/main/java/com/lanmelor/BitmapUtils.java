/*
 * Bitmap helpers: copying the current OpenGL surface into a Bitmap, cropping zero-valued pixels
 * from the edges, and recycling only when needed.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BitmapUtils {
    /**
     * Reads the whole surface into one int array, then copies it into a second array with rows
     * reversed and two bytes swapped per pixel. An ARGB_8888 bitmap is built from the second
     * array. Returns null if the read raises GLException. Two w*h int arrays are allocated, hence
     * the declared OutOfMemoryError.
     */
    public static Bitmap captureSurface(final GLSurfaceView surface, final GL10 gl) throws OutOfMemoryError {
        final int w = surface.getWidth();
        final int h = surface.getHeight();
        final int bitSize = w * h;
        final int[] bitmapBuffer = new int[bitSize];
        final int[] bitmapSource = new int[bitSize];
        final IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        ((Buffer) intBuffer).position(0);
        try {
            gl.glReadPixels(0, 0, w, h, 6408, 5121, intBuffer);
            int offset1, offset2;
            for (int i = 0; i < h; ++i) {
                offset1 = i * w;
                // Row i of the read lands in row h - i - 1, so with h = 4 the first row read
                // becomes the last bitmap row.
                offset2 = (h - i - 1) * w;
                for (int j = 0; j < w; ++j) {
                    final int texturePixel = bitmapBuffer[offset1 + j];
                    final int blue = (texturePixel >> 16) & 0xFF;
                    final int red = (texturePixel << 16) & 0xFF0000;
                    // Bytes 3 and 1 stay in place while bytes 0 and 2 trade places: 0xFF112233
                    // becomes 0xFF332211.
                    final int pixel = (texturePixel & 0xFF00FF00) | red | blue;
                    bitmapSource[offset2 + j] = pixel;
                }
            }
        }
        catch (GLException e) {
            return null;
        }
        return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Crops to the smallest rectangle holding every pixel whose int value is not 0. The left edge
     * is found first, and each later scan starts from the edges already found. A 10x10 bitmap
     * whose only non-zero pixel is at (3, 5) yields a 1x1 bitmap. An all-zero bitmap keeps its
     * full size.
     */
    public static Bitmap trimTransparent(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth  = bmp.getWidth();
        int smallX = 0;
        int smallY = 0;
        int bigX = imgWidth;
        int bigY = imgHeight;

        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());

        loop:
        for (int i = 0; i < bmp.getWidth(); i++) {
            for (int j = 0; j < bmp.getHeight(); j++) {
                if (pixels[i + (bmp.getWidth() * j)] != 0) {
                    smallX = i;
                    break loop;
                }
            }
        }

        loop:
        for (int i = 0; i < bmp.getHeight(); i++) {
            for (int j = smallX; j < bmp.getWidth(); j++) {
                if (pixels[j + (bmp.getWidth() * i)] != 0) {
                    smallY = i;
                    break loop;
                }
            }
        }

        loop:
        for (int i = bmp.getWidth() - 1; i >= smallX; i--) {
            for (int j = bmp.getHeight() - 1; j >= smallY; j--) {
                if (pixels[i + bmp.getWidth() * j] != 0) {
                    bigX = i + 1;
                    break loop;
                }
            }
        }
        loop:
        for (int i = bmp.getHeight() - 1; i >= smallY; i--) {
            for (int j = bmp.getWidth() - 1; j >= smallX; j--) {
                if (pixels[j + bmp.getWidth() * i] != 0) {
                    bigY = i + 1;
                    break loop;
                }
            }
        }

        return Bitmap.createBitmap(bmp, smallX, smallY, bigX - smallX, bigY - smallY);
    }


    /** Frees a bitmap that is no longer drawn (null and recycled ones are skipped). */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
