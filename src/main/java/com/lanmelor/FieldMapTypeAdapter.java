/*
 * Gson type adapter that converts between a JSON object and a Java object through a name-keyed
 * table of reflective BoundField entries. Writing emits each serialized field under its name,
 * using either the field's own adapter or a RuntimeTypeAdapter wrapper. Reading builds an instance
 * with the ObjectConstructor, fills each named, deserializable field from the stream and skips the
 * rest. A null object maps to JSON null in both directions.
 */
package com.lanmelor;

import java.util.Iterator;
import java.util.Map;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

public final class FieldMapTypeAdapter<T> extends TypeAdapter<T> {
    public final ObjectConstructor<T> objectConstructor;
    public final Map<String, BoundField> boundFields;

    public FieldMapTypeAdapter(ObjectConstructor<T> objectConstructor, Map<String, BoundField> map) {
        this.objectConstructor = objectConstructor;
        this.boundFields = map;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        try {
            Iterator<BoundField> it = this.boundFields.values().iterator();
            while (it.hasNext()) {
                BoundField next = it.next();
                // Fields not marked serialized are left out, as are fields whose value is the very
                // object being written, so a direct self-reference is never emitted.
                if (next.serialized && next.field.get(value) != value) {
                    out.name(next.name);
                    Object fieldValue = next.field.get(value);
                    TypeAdapter<Object> typeAdapter;
                    // When isTypeAdapter is false, the field's adapter is wrapped together with
                    // the Gson instance and the field's declared type before writing.
                    typeAdapter = next.isTypeAdapter ?
                            next.typeAdapter :
                            new RuntimeTypeAdapter(next.gson,next.typeAdapter,next.fieldType.getType());

                    typeAdapter.write(out, fieldValue);
                }
            }
            out.endObject();
        } catch (IllegalAccessException illegalAccessException) {
            throw new AssertionError(illegalAccessException);
        }
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        T construct = objectConstructor.construct();
        try {
            in.beginObject();
            while (in.hasNext()) {
                BoundField boundField = boundFields.get(in.nextName());
                // Names missing from the table, and fields not marked deserialized, are consumed
                // with skipValue so the reader stays in step for the next name.
                if (boundField == null || !boundField.deserialized) {
                    in.skipValue();
                } else {
                    Object read = boundField.typeAdapter.read(in);
                    // A null result is not assigned to optional fields, so they keep whatever the
                    // constructor set; every other field receives the null.
                    if (read != null || !boundField.optional) {
                        boundField.field.set(construct, read);
                    }
                }
            }
            in.endObject();
            return construct;
        } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
        } catch (IllegalAccessException e2) {
            throw new AssertionError(e2);
        }
    }
}
