/*
 * Reads one JSON object from an Android JsonReader into a TextDocument by matching short keys to
 * text styling fields. Keys it does not know are skipped. The shared INSTANCE serves as the
 * ValueParser2. parse must be called with the reader at the start of an object and consumes it
 * through its closing brace.
 */
package com.lanmelor;

import android.util.JsonReader;

import java.io.IOException;

public class KeyframeJsonAdapter implements ValueParser2 {
    public static final KeyframeJsonAdapter INSTANCE = new KeyframeJsonAdapter();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        reader.beginObject();
        String text = null;
        String fontName = null;
        double size = 0.0;
        double lineHeight = 0.0;
        double baselineShift = 0.0;
        double strokeWidth = 0.0;
        int justification = 0;
        int tracking = 0;
        int fillColor = 0;
        int strokeColor = 0;
        boolean strokeOverFill = true;
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "f":
                    fontName = reader.nextString();
                    break;
                case "j":
                    justification = reader.nextInt();
                    break;
                case "s":
                    size = reader.nextDouble();
                    break;
                case "t":
                    text = reader.nextString();
                    break;
                case "fc":
                    // Colors are read through PointParser.parseColor rather than as plain numbers.
                    fillColor = PointParser.parseColor(reader);
                    break;
                case "lh":
                    lineHeight = reader.nextDouble();
                    break;
                case "ls":
                    baselineShift = reader.nextDouble();
                    break;
                case "of":
                    strokeOverFill = reader.nextBoolean();
                    break;
                case "sc":
                    strokeColor = PointParser.parseColor(reader);
                    break;
                case "sw":
                    strokeWidth = reader.nextDouble();
                    break;
                case "tr":
                    tracking = reader.nextInt();
                    break;
                // Skipping the value of an unknown key keeps the reader positioned on the next
                // name, because calling nextName while a value is pending would throw.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Arguments follow the TextDocument constructor's order, not the order of the cases above,
        // so justification and tracking come before lineHeight and baselineShift.
        return new TextDocument(text, fontName, size, justification, tracking, lineHeight, baselineShift,
                fillColor, strokeColor, strokeWidth, strokeOverFill);
    }
}
