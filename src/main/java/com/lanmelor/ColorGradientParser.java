/*
 * Builds a Lottie GradientColor from a flat number array: leading groups of four (position, red,
 * green, blue, each 0 to 1) become opaque color stops, and any later values become (position,
 * opacity) pairs. With such pairs, addOpacityStops merges both ascending position lists via
 * mergeSortedFloats and colors each merged position through getAlphaColor or getInterpolatedColor.
 * colorStopCount persists on the instance, so a count set by one parse is reused by the next.
 */
package com.lanmelor;

import android.graphics.Color;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.GammaEvaluator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorGradientParser implements ValueParser<GradientColor> {
    /**
     * -1 makes parse derive the count as values.size() / 4; the count parse settles on stays for
     * later calls.
     */
    public int colorStopCount;

    public ColorGradientParser(int colorStopCount) {
        this.colorStopCount = colorStopCount;
    }

    // Merges two sorted arrays; a value present in both is kept once
    public static float[] mergeSortedFloats(float[] first, float[] second) {
        if (first.length == 0) {
            return second;
        } else if (second.length == 0) {
            return first;
        } else {
            float[] merged = new float[first.length + second.length];
            int firstIndex = 0;
            int secondIndex = 0;
            int duplicates = 0;

            // Slots left after both inputs run out get NaN and are trimmed: {0, 0.5, 1} and {0.5,
            // 0.7} give 0, 0.5, 0.7, 1, NaN, and the copy keeps four.
            for (int i = 0; i < merged.length; ++i) {
                float firstValue;
                if (firstIndex < first.length) {
                    firstValue = first[firstIndex];
                } else {
                    // NaN marks an exhausted input; comparisons with NaN are false, so the tests
                    // below take the other input.
                    firstValue = Float.NaN;
                }

                float secondValue;
                if (secondIndex < second.length) {
                    secondValue = second[secondIndex];
                } else {
                    secondValue = Float.NaN;
                }

                // Inputs must be ascending; equal values reach the inner branch and are written
                // once, advancing both.
                if (!Float.isNaN(secondValue) && !(firstValue < secondValue)) {
                    if (!Float.isNaN(firstValue) && !(secondValue < firstValue)) {
                        merged[i] = firstValue;
                        ++firstIndex;
                        ++secondIndex;
                        ++duplicates;
                    } else {
                        merged[i] = secondValue;
                        ++secondIndex;
                    }
                } else {
                    merged[i] = firstValue;
                    ++firstIndex;
                }
            }

            if (duplicates == 0) {
                return merged;
            } else {
                return Arrays.copyOf(merged, merged.length - duplicates);
            }
        }
    }

    // Each color stop is four values (position, red, green, blue); the remaining values are opacity stops
    @Override
    public GradientColor parse(JsonReader reader, float value) throws IOException {
        List<Float> values = new ArrayList();
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        while(reader.hasNext()) {
            values.add((float)reader.nextDouble());
        }

        // A lone stop at 1 becomes a solid gradient: [1, 0.2, 0.4, 0.6] turns into [0, 0.2, 0.4,
        // 0.6, 1, 0.2, 0.4, 0.6] with count 2.
        if (values.size() == 4 && (Float)values.get(0) == 1.0F) {
            values.set(0, 0.0F);
            values.add(1.0F);
            values.add(values.get(1));
            values.add(values.get(2));
            values.add(values.get(3));
            this.colorStopCount = 2;
        }

        if (isArray) {
            reader.endArray();
        }

        if (this.colorStopCount == -1) {
            this.colorStopCount = values.size() / 4;
        }

        float[] positions = new float[this.colorStopCount];
        int[] colors = new int[this.colorStopCount];
        // Red and green carry over until blue at offset 3 completes the color, always with alpha
        // 255.
        int red = 0;
        int green = 0;

        for(int i = 0; i < this.colorStopCount * 4; ++i) {
            int colorIndex = i / 4;
            double stopValue = (double)(Float)values.get(i);
            // Offsets 0 to 3 are position, red, green, blue; channels scale to 0 to 255 by
            // truncation, so 0.5 gives 127.
            int component = i % 4;
            if (component != 0) {
                if (component != 1) {
                    if (component != 2) {
                        if (component == 3) {
                            colors[colorIndex] = Color.argb(255, red, green, (int)(stopValue * 255.0));
                        }
                    } else {
                        green = (int)(stopValue * 255.0);
                    }
                } else {
                    red = (int)(stopValue * 255.0);
                }
            } else {
                if (colorIndex > 0) {
                    float previousPosition = positions[colorIndex - 1];
                    float position = (float)stopValue;
                    // A position not above the previous one is stored 0.01 above its own value, so
                    // 0.5 after 0.5 becomes 0.51.
                    if (previousPosition >= position) {
                        positions[colorIndex] = position + 0.01F;
                        continue;
                    }
                }

                positions[colorIndex] = (float)stopValue;
            }
        }

        return this.addOpacityStops(new GradientColor(positions, colors), values);
    }

    public final int getAlphaColor(float position, int color, float[] opacityPositions, float[] opacities) {
        // Fewer than two opacity stops, or a position at or before the first, uses the first
        // opacity.
        if (opacities.length >= 2 && !(position <= opacityPositions[0])) {
            int index = 1;

            float stopPosition;
            while(true) {
                if (index >= opacityPositions.length) {
                    throw new IllegalArgumentException("Unreachable code.");
                }

                stopPosition = opacityPositions[index];
                if (stopPosition >= position || index == opacityPositions.length - 1) {
                    break;
                }

                ++index;
            }

            float opacity;
            // Past the last stop its opacity applies; otherwise the fraction between neighbours,
            // 0.25 for position 0.25 between 0 and 1, goes to GeometryUtils.lerp.
            if (stopPosition <= position) {
                opacity = opacities[index];
            } else {
                int previousIndex = index - 1;
                float previousPosition = opacityPositions[previousIndex];
                opacity = GeometryUtils.lerp(opacities[previousIndex], opacities[index], (position - previousPosition) / (stopPosition - previousPosition));
            }

            return Color.argb((int)(opacity * 255.0F), Color.red(color), Color.green(color), Color.blue(color));
        } else {
            return Color.argb((int)(opacities[0] * 255.0F), Color.red(color), Color.green(color), Color.blue(color));
        }
    }

    public int getInterpolatedColor(float position, float opacity, float[] positions, int[] colors) {
        // One color, or exactly the first position, returns colors[0] as stored, ignoring the
        // opacity argument.
        if (colors.length >= 2 && position != positions[0]) {
            int index = 1;

            while(true) {
                if (index >= positions.length) {
                    throw new IllegalArgumentException("Unreachable code.");
                }

                float stopPosition = positions[index];
                if (stopPosition < position && index != positions.length - 1) {
                    ++index;
                } else {
                    if (index == positions.length - 1 && position >= stopPosition) {
                        return Color.argb((int)(opacity * 255.0F), Color.red(colors[index]), Color.green(colors[index]), Color.blue(colors[index]));
                    }

                    int previousIndex = index - 1;
                    float previousPosition = positions[previousIndex];
                    int color = colors[index];
                    // Position 0.3 between stops at 0.2 and 0.4 gives fraction 0.5 for the
                    // GammaEvaluator blend of their colors.
                    int blended = GammaEvaluator.evaluate((position - previousPosition) / (positions[index] - previousPosition), colors[previousIndex], color);
                    return Color.argb((int)(opacity * 255.0F), Color.red(blended), Color.green(blended), Color.blue(blended));
                }
            }
        } else {
            return colors[0];
        }
    }

    public final GradientColor addOpacityStops(GradientColor gradient, List<Float> values) {
        int start = this.colorStopCount * 4;
        if (values.size() <= start) {
            return gradient;
        } else {
            float[] positions = gradient.getPositions();
            int[] colors = gradient.getColors();
            // Trailing values are read as (position, opacity) pairs; start is a multiple of 4, so
            // even indices are positions.
            int opacityCount = (values.size() - start) / 2;
            float[] opacityPositions = new float[opacityCount];
            float[] opacities = new float[opacityCount];
            int opacityIndex = 0;

            int i;
            for(i = start; i < values.size(); ++i) {
                if (i % 2 == 0) {
                    opacityPositions[opacityIndex] = (Float)values.get(i);
                } else {
                    opacities[opacityIndex] = (Float)values.get(i);
                    ++opacityIndex;
                }
            }

            float[] mergedPositions = mergeSortedFloats(gradient.getPositions(), opacityPositions);
            int[] mergedColors = new int[mergedPositions.length];

            for(i = 0; i < mergedColors.length; ++i) {
                float position = mergedPositions[i];
                int colorIndex = Arrays.binarySearch(positions, position);
                int opacitySearch = Arrays.binarySearch(opacityPositions, position);
                // A color stop that is not an opacity stop, or is the first one, keeps its color
                // with alpha from getAlphaColor; other positions get an interpolated color.
                if (colorIndex >= 0 && opacitySearch <= 0) {
                    mergedColors[i] = this.getAlphaColor(position, colors[colorIndex], opacityPositions, opacities);
                } else {
                    if (opacitySearch < 0) {
                        // A miss becomes its insertion point, so the next opacity stop's value is
                        // used directly: stops at 0 and 1, position 0.5, gives -2 then index 1.
                        opacitySearch = -(opacitySearch + 1);
                    }

                    mergedColors[i] = this.getInterpolatedColor(position, opacities[opacitySearch], positions, colors);
                }
            }

            return new GradientColor(mergedPositions, mergedColors);
        }
    }
}
