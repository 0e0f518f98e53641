package com.lanmelor;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one value of an animation file at the reader's position; scale converts its units to
 * pixels where the value has any.
 */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
