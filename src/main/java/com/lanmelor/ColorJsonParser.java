/*
 * Reads a color from Lottie JSON as three or four numbers, optionally wrapped in an array, and
 * returns it as a packed ARGB int; the scale argument is not used.
 */
package com.lanmelor;

import android.graphics.Color;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorJsonParser implements ValueParser<Integer> {
    public static final ColorJsonParser instance = new ColorJsonParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return parseColor(reader, scale);
    }

    public Integer parseColor(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        // A missing fourth number gives alpha 1.0, which the scaling below turns into 255.
        double a = reader.peek() == JsonReader.Token.NUMBER ? reader.nextDouble() : 1.0d;
        if (isArray) {
            reader.endArray();
        }
        // Components all at most 1 are read as 0 to 1 and scaled: [1, 0.5, 0] gives argb(255, 255,
        // 127, 0), since the cast truncates 127.5.
        if (r <= 1.0d && g <= 1.0d && b <= 1.0d) {
            r *= 255.0d;
            g *= 255.0d;
            b *= 255.0d;
            if (a <= 1.0d) {
                a *= 255.0d;
            }
        }
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
