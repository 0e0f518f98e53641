/*
 * Stateless helper that wraps the Android Font.Builder constructor reading a font from a file
 * descriptor.
 */
package com.lanmelor;

import android.graphics.fonts.Font;
import android.os.ParcelFileDescriptor;

public final class FontBuilderFactory {

    public static Font.Builder createBuilder(ParcelFileDescriptor fd) {
        return new Font.Builder(fd);
    }
}
