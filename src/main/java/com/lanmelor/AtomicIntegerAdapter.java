/*
 * Gson type adapter that writes an AtomicInteger as its plain current int value and, on reading,
 * builds a new AtomicInteger from a JSON number.
 */
package com.lanmelor;

import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class AtomicIntegerAdapter extends TypeAdapter {

    @Override
    public void write(JsonWriter jsonOut, Object value) throws IOException {
        jsonOut.value(((AtomicInteger) value).get());
    }

    @Override
    public Object read(JsonReader jsonIn) throws IOException {
        try {
            return new AtomicInteger(jsonIn.nextInt());
        } catch (NumberFormatException e) {
            // A number or string that is not a valid int makes nextInt throw
            // NumberFormatException, which is rewrapped so Gson reports it as malformed JSON.
            throw new JsonSyntaxException(e);
        }
    }
}
