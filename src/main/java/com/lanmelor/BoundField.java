package com.lanmelor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;

/**
 * One JSON name bound to a field: whether it is written and read, and the adapter that does it.
 * isTypeAdapter is set when a @JsonAdapter annotation gave the adapter; optional (a primitive
 * field) keeps the field's value when null is read.
 */
public final class BoundField {
    public final String name;
    public final boolean serialized;
    public final boolean deserialized;
    public final Field field;
    public final boolean isTypeAdapter;
    public final TypeAdapter<Object> typeAdapter;
    public final Gson gson;
    public final TypeToken<?> fieldType;
    public final boolean optional;

    @SuppressWarnings("unchecked")
    public BoundField(ReflectiveTypeAdapterFactory factory, String name, boolean serialized,
            boolean deserialized, Field field, boolean isTypeAdapter, TypeAdapter<?> typeAdapter,
            Gson gson, TypeToken<?> fieldType, boolean primitive) {
        this.name = name;
        this.serialized = serialized;
        this.deserialized = deserialized;
        this.field = field;
        this.isTypeAdapter = isTypeAdapter;
        this.typeAdapter = (TypeAdapter<Object>) typeAdapter;
        this.gson = gson;
        this.fieldType = fieldType;
        this.optional = primitive;
    }
}
