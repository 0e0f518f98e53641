package com.lanmelor;

/**
 * Forwards reads and writes to a delegate that is assigned after construction.
 */
public class DelegatingTypeAdapter<T> extends JsonTypeAdapter<T> {
    public JsonTypeAdapter<T> delegate;

    @Override
    public void write(JsonOut jsonOut, T t) {
        JsonTypeAdapter<T> jsonTypeAdapter = this.delegate;
        // Calling write or read before delegate is set throws IllegalStateException instead of
        // failing silently.
        if (jsonTypeAdapter != null) {
            jsonTypeAdapter.write(jsonOut, t);
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public T read(JsonIn jsonIn) {
        JsonTypeAdapter<T> jsonTypeAdapter = this.delegate;
        if (jsonTypeAdapter != null) {
            return jsonTypeAdapter.read(jsonIn);
        }
        throw new IllegalStateException();
    }
}
