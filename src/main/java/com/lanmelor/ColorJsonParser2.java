/*
 * Reads a color as four numbers in red, green, blue, alpha order, bare or wrapped in a JSON array,
 * and packs them with Color.argb.
 */
package com.lanmelor;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class ColorJsonParser2 implements JsonAdapter {
    public static final ColorJsonParser2 INSTANCE = new ColorJsonParser2();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a =  reader.nextDouble();
        if (isArray) {
            reader.endArray();
        }

        // Scales only when all four are at most 1: [1, 0.5, 0, 1] becomes 255, 127, 0, 255 as the
        // int casts truncate.
        if (r <= 1 && g <= 1 && b <= 1 && a <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            a *= 255;
        }

        return Color.argb((int)a, (int)r, (int)g, (int)b);
    }
}
