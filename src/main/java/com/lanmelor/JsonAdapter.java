package com.lanmelor;

import android.util.JsonReader;

import java.io.IOException;

/** Reads one value at the reader's position; scale converts its units where the value has any. */
public interface JsonAdapter {
    Object parse(JsonReader reader, float scale) throws IOException;
}
