/*
 * Reads one JSON object of Lottie text properties into a DocumentData, one short key at a time,
 * such as "t" for text and "s" for size. Any key that is absent keeps its default: null text and
 * font, CENTER justification, zero numbers and colors, and outline true. The shared INSTANCE holds
 * no state, since all parsing state lives in local variables.
 */
package com.lanmelor;

import android.util.JsonReader;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.model.DocumentData.Justification;

import java.io.IOException;

public class TextStyleJsonReader implements JsonAdapter {
    public static final TextStyleJsonReader INSTANCE = new TextStyleJsonReader();

    @Override
    public Object parse(JsonReader jsonReader, float weight) throws IOException {
        jsonReader.beginObject();
        Justification alignment = Justification.CENTER;
        double lineHeight = 0.0d;
        double letterSpacing = 0.0d;
        double strokeWidth = 0.0d;
        String fontName = null;
        String text = null;
        int tracking = 0;
        boolean outline = true;
        double fontSize = 0.0d;
        int fillColor = 0;
        int strokeColor = 0;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "f":
                    fontName = jsonReader.nextString();
                    break;
                case "j":
                    int ordinal = jsonReader.nextInt();
                    alignment = Justification.CENTER;
                    // Out-of-range values fall back to CENTER
                    if (ordinal <= Justification.CENTER.ordinal() && ordinal >= 0) {
                        alignment = Justification.values()[ordinal];
                    }
                    break;
                case "s":
                    fontSize = jsonReader.nextDouble();
                    break;
                case "t":
                    text = jsonReader.nextString();
                    break;
                case "fc":
                    // PointParser reads each color into a packed int, and fc and sc stay 0 when
                    // absent.
                    fillColor = PointParser.parseColor(jsonReader);
                    break;
                case "lh":
                    lineHeight = jsonReader.nextDouble();
                    break;
                case "ls":
                    letterSpacing = jsonReader.nextDouble();
                    break;
                case "of":
                    outline = jsonReader.nextBoolean();
                    break;
                case "sc":
                    strokeColor = PointParser.parseColor(jsonReader);
                    break;
                case "sw":
                    strokeWidth = jsonReader.nextDouble();
                    break;
                case "tr":
                    tracking = jsonReader.nextInt();
                    break;
                default:
                    // Skipping unknown values keeps the reader lined up on the next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Doubles are narrowed to float here, so very precise values lose digits.
        return new DocumentData(text, fontName, (float) fontSize, alignment, tracking, (float) lineHeight, (float) letterSpacing, fillColor, strokeColor, (float) strokeWidth, outline);
    }
}
