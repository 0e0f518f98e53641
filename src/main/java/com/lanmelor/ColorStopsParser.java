/*
 * Turns a flat list of numbers into a Gradient. The list starts with a run of color stops of four
 * values each, followed by optional opacity stops that are folded into the colors' alpha. parse
 * reads all the numbers, works out the stop count, and builds the positions and opaque colors. It
 * then recomputes each color's alpha by interpolating the opacity stops at that color's position.
 */
package com.lanmelor;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public class ColorStopsParser implements ValueParser2 {
    /**
     * A value of -1 means the count is inferred from the data. parse stores the inferred count
     * here, so later calls on the same instance reuse it.
     */
    public int colorPoints;

    public ColorStopsParser(int colorPoints) {
        this.colorPoints = colorPoints;
    }

    @Override // com.lanmelor.ValueParser2
    public Object parse(JsonReader jsonReader, float f) throws IOException {
        int valueIndex = 0;
        ArrayList arrayList = new ArrayList();
        // Accepts either a JSON array of numbers or numbers read directly from the reader's
        // current container.
        boolean isArray = jsonReader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            arrayList.add(Float.valueOf((float) jsonReader.nextDouble()));
        }
        if (isArray) {
            jsonReader.endArray();
        }
        if (this.colorPoints == -1) {
            this.colorPoints = arrayList.size() / 4;
        }
        int pointCount = this.colorPoints;
        float[] positions = new float[pointCount];
        int[] colors = new int[pointCount];
        int red = 0;
        int green = 0;
        // Each color stop is stored as four values: position, red, green, blue
        while (valueIndex < this.colorPoints * 4) {
            int stopIndex = valueIndex / 4;
            double floatValue = (double) ((Float) arrayList.get(valueIndex)).floatValue();
            switch (valueIndex % 4) {
                case 0:
                    positions[stopIndex] = (float) floatValue;
                    break;
                case 1:
                    // Channels are fractions from 0 to 1, scaled to 0..255. Red and green are held
                    // until the blue value completes the stop. For example, 0, 1, 0.5, 0 gives
                    // position 0 and color argb(255, 255, 127, 0).
                    red = (int) (255.0d * floatValue);
                    break;
                case 2:
                    green = (int) (255.0d * floatValue);
                    break;
                case 3:
                    colors[stopIndex] = Color.argb(255, red, green, (int) (floatValue * 255.0d));
                    break;
            }
            valueIndex++;
        }
        Gradient gradient = new Gradient(positions, colors);
        int opacityStart = this.colorPoints * 4;
        // Remaining values are opacity stops as (position, opacity) pairs
        if (arrayList.size() > opacityStart) {
            int size = (arrayList.size() - opacityStart) / 2;
            double[] opacityPositions = new double[size];
            double[] opacities = new double[size];
            int pairIndex = 0;
            for (int index = opacityStart; index < arrayList.size(); index++) {
                // opacityStart is a multiple of four, so even absolute indices hold positions and
                // odd ones hold opacities.
                if (index % 2 == 0) {
                    opacityPositions[pairIndex] = (double) ((Float) arrayList.get(index)).floatValue();
                } else {
                    opacities[pairIndex] = (double) ((Float) arrayList.get(index)).floatValue();
                    pairIndex++;
                }
            }
            for (int i = 0; i < gradient.colors.length; i++) {
                int color = gradient.colors[i];
                double position = (double) gradient.positions[i];
                double alpha = 0.0d;
                int stop = 1;
                // Finds the first opacity stop at or beyond the color's position and interpolates
                // from the stop before it, with the fraction clamped to 0..1. Past the last stop,
                // the final opacity is used. For example, pairs (0, 1) and (1, 0) give a color
                // stop at 0.25 an alpha of (1 - 0.25) * 255 = 191.
                while (true) {
                    if (stop >= size) {
                        alpha = opacities[opacities.length - 1] * 255.0d;
                        break;
                    }
                    double prevPosition = opacityPositions[stop - 1];
                    double nextPosition = opacityPositions[stop];
                    if (nextPosition >= position) {
                        alpha = (opacities[stop - 1] + ((opacities[stop] - opacities[stop - 1]) * Math.max(0.0d, Math.min(1.0d, (position - prevPosition) / (nextPosition - prevPosition))))) * 255.0d;
                        break;
                    }
                    stop++;
                }
                gradient.colors[i] = Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color));
            }
        }
        return gradient;
    }
}
