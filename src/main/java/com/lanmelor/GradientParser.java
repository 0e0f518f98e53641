/*
 * Reads a flat JSON array of gradient numbers into ColorStops. Each group of four values is a
 * color stop (position, then red, green and blue in 0 to 1), and any value pairs after them are
 * opacity stops (position, opacity). parseGradient collects the numbers, builds opaque colors and
 * hands them to appendExtraStops. appendExtraStops merges the color and opacity positions with
 * mergeSortedFloats and computes a color for each merged position. For that it uses colorAtStop
 * when a position has a color stop and interpolateColor when it has only an opacity stop.
 * pointCount is shared state: parseGradient may overwrite it, and appendExtraStops uses it to find
 * where the opacity values start.
 */
package com.lanmelor;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import com.airbnb.lottie.utils.MiscUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parses gradient color stops from JSON.
 */
public class GradientParser implements JsonValueParser {

    // Number of color stops; -1 means it is derived from the data.
    public int pointCount;

    /**
     * parseGradient may overwrite this value, so an instance keeps the count from its latest
     * parse.
     */
    public GradientParser(int pointCount) {
        this.pointCount = pointCount;
    }

    /**
     * Delegates to parseGradient and returns the resulting ColorStops.
     */
    @Override public Object read(JsonReader reader, float scale) throws IOException {
        return parseGradient(reader, scale);
    }

    /**
     * Merges 2 sorted arrays; values present in both appear only once.
     */
    public static float[] mergeSortedFloats(float[] left, float[] right) {
        // When one side is empty, the other array itself is returned, not a copy.
        if (left.length == 0) {
            return right;
        }
        if (right.length == 0) {
            return left;
        }

        int totalLength = left.length + right.length;
        float[] merged = new float[totalLength];
        int leftIndex = 0;
        int rightIndex = 0;
        int mergedLength = 0;
        // Runs once per input element, and each equal pair consumes a value from both sides, so
        // the last iterations run with both sides exhausted and write NaN into slots that are
        // trimmed below. Example: [0, 0.5, 1] and [0, 1] fill 0, 0.5, 1, NaN, NaN with
        // mergedLength 2, and the result is trimmed to [0, 0.5, 1].
        for (int i = 0; i < totalLength; i++) {
            float leftValue = leftIndex >= left.length ? Float.NaN : left[leftIndex];
            float rightValue = rightIndex >= right.length ? Float.NaN : right[rightIndex];
            // A side past its end reads as NaN, and any comparison with NaN is false, so the NaN
            // checks make the other side win.
            if (Float.isNaN(rightValue) || (leftValue < rightValue)) {
                merged[i] = leftValue;
                leftIndex++;
            } else if (Float.isNaN(leftValue) || (rightValue < leftValue)) {
                merged[i] = rightValue;
                rightIndex++;
            } else {
                merged[i] = leftValue;
                leftIndex++;
                rightIndex++;
                mergedLength++;
            }
        }

        // mergedLength counts the duplicates, which equals the number of unused trailing slots.
        if (mergedLength != 0) {
            merged = Arrays.copyOf(merged, totalLength - mergedLength);
        }

        return merged;
    }

    public final ColorStops appendExtraStops(ColorStops gradientColors,
            List<Float> array) {
        // Color stops take four values each, so opacity pairs begin at pointCount * 4; if nothing
        // lies beyond that index, the input is returned unchanged.
        int startIndex = pointCount * 4;
        if (array.size() <= startIndex) {
            return gradientColors;
        }
        float[] positions = gradientColors.getStops();
        int[] currentColors = gradientColors.getColors();

        // Integer division counts only complete position and opacity pairs.
        int opacityStops = (array.size() - startIndex) / 2;
        float[] opacityPositions = new float[opacityStops];
        float[] opacities = new float[opacityStops];

        int index = 0;
        for (int i = startIndex; i < array.size(); i++) {
            // startIndex is a multiple of four and therefore even, so even absolute indices are
            // positions and odd ones are their opacities; index advances after each opacity.
            if (i % 2 == 0) {
                opacityPositions[index] = array.get(i);
            } else {
                opacities[index] = array.get(i);
                index++;
            }
        }

        // Both inputs must be sorted ascending, and a position shared by a color stop and an
        // opacity stop appears once in the result.
        float[] newPositions = mergeSortedFloats(gradientColors.getStops(), opacityPositions);
        int[] newColors = new int[newPositions.length];

        for (int i = 0; i < newPositions.length; i++) {
            float position = newPositions[i];
            // Arrays.binarySearch needs sorted arrays and returns -(insertionPoint + 1) when the
            // value is absent.
            int colorIndex = Arrays.binarySearch(positions, position);
            int opacityIndex = Arrays.binarySearch(opacityPositions, position);
            if (colorIndex >= 0 && opacityIndex <= 0) {
                // The position is a color stop: apply the opacity at that position to its color.
                newColors[i] = colorAtStop(position, currentColors[colorIndex], opacityPositions, opacities);
            } else {
                if (opacityIndex < 0) {
                    // Turns a miss into its insertion point, the first opacity stop after
                    // position. For opacity positions [0, 0.5, 1] and position 0.25, the search
                    // gives -2, so index 1 is used and the opacity at 0.5 is applied.
                    opacityIndex = -(opacityIndex + 1);
                }
                // The red, green and blue come from the color stops around position, and the alpha
                // comes from the chosen opacity value.
                newColors[i] = interpolateColor(position, opacities[opacityIndex], positions, currentColors);
            }
        }

        return new ColorStops(newPositions, newColors);
    }

    /**
     * Keeps the red, green and blue of color and replaces its alpha with the opacity at position,
     * scaled from 0..1 to 0..255 and truncated.
     */
    public final int colorAtStop(float position, int color, float[] alphaPositions, float[] alphas) {
        if (alphas.length < 2) {
            // Empty and Single element
            return Color.argb((int) (alphas[0] * 255), Color.red(color), Color.green(color),
                    Color.blue(color));
        }
        if (position <= alphaPositions[0]) {
            return Color.argb((int) (alphas[0] * 255), Color.red(color), Color.green(color),
                    Color.blue(color));
        }
        // Finds the first opacity stop at or after position; if there is none, the last stop is
        // used.
        for (int i = 1; i < alphaPositions.length; i++) {
            float currentPosition = alphaPositions[i];
            if ((currentPosition < position) && (i != alphaPositions.length - 1)) {
                continue;
            }

            float alpha;
            // At or past the last opacity stop: use its opacity as is.
            if (currentPosition <= position) {
                alpha = alphas[i];
            } else {
                float previousPosition = alphaPositions[i - 1];
                // Fraction of the way between the two opacity stops. For stops (0.5, 0.33) and (1,
                // 1) at position 0.75 it is 0.5, the alpha is 0.665, and the argb alpha is (int)
                // 169.575 = 169.
                float alphaPosition =
                        (position - previousPosition) / (currentPosition - previousPosition);
                alpha = MiscUtils.lerp(alphas[i - 1], alphas[i], alphaPosition);
            }

            return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color),
                    Color.blue(color));
        }

        throw new IllegalArgumentException("Unreachable code.");
    }

    /**
     * Interpolates the color at {@code position} and applies the given opacity.
     */
    public int interpolateColor(float position, float opacity, float[] positions, int[] colors) {
        // A single color is returned as stored, its own alpha included, and opacity is not
        // applied.
        if (colors.length < 2) {
            // Only a single color gradient. We can't interpolate.
            return colors[0];
        }
        if (position == positions[0]) {
            return colors[0];
        }
        // From this point on, current[1] (c1 & p1) will represent the current offset on the gradient and
        // current[0] (c0 & p0) will represent the the previous offset on the gradient.
        for (int i = 1; i < positions.length; i++) {
            float p1 = positions[i];
            // Past the last stop the last segment is still used, and positionInGradient then
            // exceeds 1.
            if ((p1 < position) && (i != positions.length - 1)) {
                continue;
            }

            // c0 and p0 are the stop just before p1; only red, green and blue are blended here,
            // and the alpha is taken from opacity.
            int c0 = colors[i - 1];
            float p0 = positions[i - 1];
            int c1 = colors[i];

            // Stops at p0 = 0 and p1 = 0.5 with position 0.25 give 0.5.
            float positionInGradient = (position - p0) / (p1 - p0);

            // Each channel is blended separately with MiscUtils.lerp, so at positionInGradient 0.5
            // each channel lands halfway between c0 and c1.
            int r = MiscUtils.lerp(Color.red(c0), Color.red(c1), positionInGradient);
            int g = MiscUtils.lerp(Color.green(c0), Color.green(c1), positionInGradient);
            int b = MiscUtils.lerp(Color.blue(c0), Color.blue(c1), positionInGradient);
            return Color.argb((int) (opacity * 255), r, g, b);
        }

        throw new IllegalArgumentException("Unreachable code.");
    }

    // Expected layout, e.g. with 3 color stops:
    // [
    //  // position, r, g, b
    //  0,0.098,0.447,0.086,
    //  0.5,1,0.984,0.843,
    //  1,0.984,0.588,0,
    //  // optional opacity stops: position, opacity
    //  0, 1,
    //  0.5, 0.33,
    //  1, 1
    // ]
    public ColorStops parseGradient(JsonReader reader, float scale) throws IOException {
        List<Float> array = new ArrayList<>();

        boolean inArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (inArray) {
            reader.beginArray();
        }

        while (reader.hasNext()) {
            array.add((float) reader.nextDouble());
        }

        // A lone four-value stop at position 1 becomes two identical stops at 0 and 1, so [1, r,
        // g, b] turns into [0, r, g, b, 1, r, g, b] and pointCount is forced to 2.
        if (array.size() == 4 && array.get(0) == 1f) {
            array.set(0, 0f);
            array.add(1f);
            array.add(array.get(1));
            array.add(array.get(2));
            array.add(array.get(3));
            pointCount = 2;
        }

        if (inArray) {
            reader.endArray();
        }

        if (pointCount == -1) {
            // The derived count is integer division over all collected values.
            pointCount = array.size() / 4;
        }

        float[] positions = new float[pointCount];
        int[] colors = new int[pointCount];

        int r = 0;
        int g = 0;
        int b = 0;
        // Reads pointCount * 4 values, holding the channels in r, g and b until the fourth value
        // of a group completes the color.
        for (int i = 0; i < pointCount * 4; i++) {
            int colorIndex = i / 4;
            double value = array.get(i);
            switch (i % 4) {
                case 0:
                    if (colorIndex > 0) {
                        // Don't modify the first point.
                        float prevPos = positions[colorIndex - 1];
                        // A position not above the previously stored one is raised by 0.01, so 0.5
                        // after 0.5 becomes 0.51.
                        if (prevPos >= value) {
                            value = (float) value + 0.01f;
                        }
                    }
                    positions[colorIndex] = (float) value;
                    break;
                case 1:
                    // Channel values in 0..1 are scaled and truncated, so 0.447 gives 113.
                    r = (int) (value * 255);
                    break;
                case 2:
                    g = (int) (value * 255);
                    break;
                case 3:
                    b = (int) (value * 255);
                    // Every color stop is fully opaque at this point; opacity comes only from
                    // appendExtraStops.
                    colors[colorIndex] = Color.argb(255, r, g, b);
                    break;
                default:
                    // Should be 0 to 3.
                    break;
            }
        }

        return appendExtraStops(new ColorStops(positions, colors), array);
    }
}
