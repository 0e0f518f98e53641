/*
 * Forwards Gson reads and writes to a delegate TypeAdapter that is assigned later through the
 * public field. Until the field is set, both read and write throw IllegalStateException.
 */
package com.lanmelor;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
public class DelegatingTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Must be set before the first read or write.
     */
    public TypeAdapter<T> delegate;

    @Override
    public void write(JsonWriter jsonOut, T t) throws IOException {
        TypeAdapter<T> jsonTypeAdapter = this.delegate;
        if (jsonTypeAdapter != null) {
            jsonTypeAdapter.write(jsonOut, t);
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public T read(JsonReader jsonIn) throws IOException {
        TypeAdapter<T> jsonTypeAdapter = this.delegate;
        if (jsonTypeAdapter != null) {
            return jsonTypeAdapter.read(jsonIn);
        }
        throw new IllegalStateException();
    }
}
