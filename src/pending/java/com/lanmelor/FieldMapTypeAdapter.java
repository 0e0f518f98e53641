package com.lanmelor;

import java.util.Iterator;
import java.util.Map;

public final class FieldMapTypeAdapter<T> extends JsonTypeAdapter<T> {
    public final ObjectConstructor<T> objectConstructor;
    public final Map<String, BoundField> boundFields;

    public FieldMapTypeAdapter(ObjectConstructor<T> objectConstructor, Map<String, BoundField> map) {
        this.objectConstructor = objectConstructor;
        this.boundFields = map;
    }

    @Override
    public void write(JsonOut out, T value) {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        try {
            Iterator<BoundField> it = this.boundFields.values().iterator();
            while (it.hasNext()) {
                BoundField next = it.next();
                if (next.serialized && next.field.get(value) != value) {
                    out.name(next.name);
                    Object fieldValue = next.field.get(value);
                    JsonTypeAdapter<Object> typeAdapter;
                    typeAdapter = next.isTypeAdapter ?
                            next.typeAdapter :
                            new RuntimeTypeAdapter(next.gson,next.typeAdapter,next.fieldType.type);

                    typeAdapter.write(out, fieldValue);
                }
            }
            out.endObject();
        } catch (IllegalAccessException illegalAccessException) {
            throw new AssertionError(illegalAccessException);
        }
    }

    @Override
    public T read(JsonIn in) {
        if (in.peek() == u141d.u141d.u37a.u2d1.u2c8.u2bc.c.NULL) {
            in.nextNull();
            return null;
        }
        T construct = objectConstructor.construct();
        try {
            in.beginObject();
            while (in.hasNext()) {
                BoundField boundField = boundFields.get(in.nextName());
                if (boundField == null || !boundField.deserialized) {
                    in.skipValue();
                } else {
                    Object read = boundField.typeAdapter.read(in);
                    if (read != null || !boundField.optional) {
                        boundField.field.set(construct, read);
                    }
                }
            }
            in.endObject();
            return construct;
        } catch (IllegalStateException e) {
            throw new u141d.u141d.u37a.u2d1.u2c8.z(e);
        } catch (IllegalAccessException e2) {
            throw new AssertionError(e2);
        }
    }
}
