/*
 * Reads points, point lists, colors and floats from an Android JsonReader, and scales each point
 * by the factor given. parsePoint peeks at the next token and chooses one of three readers:
 * numbers inside an array that is already open, a whole array, or an object with x and y keys.
 * parsePointList opens the outer array and each inner array itself before delegating. Extra values
 * are skipped, so the reader always ends where the caller expects.
 */
package com.lanmelor;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.ColorInt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PointParser {

    /**
     * Assumes the reader is already inside an array, as parsePointList arranges. It skips any
     * values after y but leaves the closing bracket for the caller.
     */
    public static PointF parsePointFromNumbers(JsonReader reader, float scale) throws IOException {
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        return new PointF(x * scale, y * scale);
    }

    /**
     * Consumes the whole array, including its end. For example, [3, 4, 0] with scale 2 gives (6,
     * 8), and the third value is skipped.
     */
    public static PointF parsePointFromArray(JsonReader reader, float scale) throws IOException {
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.peek() != JsonToken.END_ARRAY) {
            reader.skipValue();
        }
        reader.endArray();
        return new PointF(x * scale, y * scale);
    }

    public static List<PointF> parsePointList(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();

        reader.beginArray();
        // Loops while the next element is itself an array, so each inner array reaches parsePoint
        // at a NUMBER token. The outer endArray then expects no elements to remain.
        while (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(parsePoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();

        return points;
    }

    public static PointF parsePoint(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            case NUMBER:
                return parsePointFromNumbers(reader, scale);
            case BEGIN_ARRAY:
                return parsePointFromArray(reader, scale);
            case BEGIN_OBJECT:
                return parsePointFromObject(reader, scale);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    @ColorInt
    public static int parseColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Components are fractions, scaled by 255 and truncated, so 0.5 gives 127. Alpha is always
        // 255, and a fourth element, if present, is skipped.
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    public static PointF parsePointFromObject(JsonReader reader, float scale) throws IOException {
        // A missing x or y key leaves that coordinate at 0. Unknown keys are skipped.
        float x = 0;
        float y = 0;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "x":
                    x = parseFloatValue(reader);
                    break;
                case "y":
                    y = parseFloatValue(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return new PointF(x * scale, y * scale);
    }

    /**
     * Accepts a number, or an array whose first number is used, so [7, 9] gives 7. Any other token
     * throws.
     */
    public static float parseFloatValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                float value;
                reader.beginArray();
                value = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }

}
