/*
 * Reads a pair of numbers, either bare or wrapped in a JSON array, and returns them as a
 * FloatSize, treating each number as a percentage and multiplying it by a scale.
 */
package com.lanmelor;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class ScalePairParser implements JsonValueParser {
    public static final ScalePairParser INSTANCE = new ScalePairParser();

    @Override
    public Object parse(JsonReader jsonReader, float scale) throws IOException {
        return parseScalePair(jsonReader, scale);
    }

    public FloatSize parseScalePair(JsonReader jsonReader, float scale) throws IOException {
        boolean isArray = jsonReader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        float width = (float) jsonReader.nextDouble();
        float height = (float) jsonReader.nextDouble();
        // Extra values after the first two are skipped, so a longer array still closes cleanly
        // with endArray.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        if (isArray) {
            jsonReader.endArray();
        }
        // Example: width 50 with scale 2 gives (50 / 100) * 2 = 1.0.
        return new FloatSize((width / 100.0f) * scale, (height / 100.0f) * scale);
    }
}
