/*
 * Gson adapter that writes a URL as its external-form string and reads it back. It maps both JSON
 * null and the literal string "null" to a null URL.
 */
package com.lanmelor;

import java.net.URL;

import com.google.gson.stream.JsonToken;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * URL类型适配器
 *
 */
public class UrlTypeAdapter extends TypeAdapter {

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        URL url = (URL) value;
        // A null value is written as JSON null, not as a string.
        out.value(url == null ? null : url.toExternalForm());
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        try {
            JsonToken peek = in.peek();

            if (JsonToken.NULL == peek) {
                in.nextNull();
                return null;
            }

            String value = in.nextString();
            // A string that is not a valid URL makes the URL constructor throw, and the catch
            // rethrows that exception unchanged.
            return "null".equals(value) ? null : new URL(value);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so nothing is checked at runtime. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

}
