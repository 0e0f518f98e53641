package com.lanmelor;

import java.util.concurrent.atomic.AtomicInteger;

import shaded.json.internal.bind.error.JsonSyntaxException;

public class AtomicIntegerAdapter extends JsonTypeAdapter {

    @Override
    public void writeValue(JsonOut jsonOut, Object obj) {
        // The current count is written as a plain JSON int.
        jsonOut.writeInt(((AtomicInteger) obj).get());
    }

    @Override
    public Object readValue(JsonIn jsonIn) {
        // A malformed number is rethrown as JsonSyntaxException, so bad input surfaces as one
        // error type.
        try {
            return new AtomicInteger(jsonIn.nextInt());
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
