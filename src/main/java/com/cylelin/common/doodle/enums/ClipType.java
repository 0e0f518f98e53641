package com.cylelin.common.doodle.enums;

import android.widget.ImageView;

/** How a decoded image is fitted to the target size; nativeChar stands for it in the cache key. */
public enum ClipType {
    NOT_SET('0'),
    NO_CLIP('1'),
    MATRIX('2'),
    FIT_XY('3'),
    FIT_START('4'),
    FIT_CENTER('5'),
    FIT_END('6'),
    CENTER('7'),
    CENTER_CROP('8'),
    CENTER_INSIDE('9');

    public final char nativeChar;

    ClipType(char nativeChar) {
        this.nativeChar = nativeChar;
    }

    /** The clip type of an ImageView scale type; a null scale type is NOT_SET. */
    public static ClipType mapScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return NOT_SET;
        }
        switch (scaleType) {
            case MATRIX:
                return MATRIX;
            case FIT_XY:
                return FIT_XY;
            case FIT_START:
                return FIT_START;
            case FIT_END:
                return FIT_END;
            case CENTER:
                return CENTER;
            case CENTER_CROP:
                return CENTER_CROP;
            case CENTER_INSIDE:
                return CENTER_INSIDE;
            default:
                return FIT_CENTER;
        }
    }
}
