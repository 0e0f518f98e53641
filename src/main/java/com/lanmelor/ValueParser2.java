/*
 * Reads one value of type V from a JsonReader using a scale factor.
 */
package com.lanmelor;

import android.util.JsonReader;

import java.io.IOException;

public interface ValueParser2<V> {
    V parse(JsonReader jsonReader, float scale) throws IOException;
}
