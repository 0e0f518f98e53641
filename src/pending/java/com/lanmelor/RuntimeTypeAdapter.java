package com.lanmelor;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes with the adapter for the value's runtime class when that is more specific than the
 * declared type. Reading always uses the delegate.
 */
public final class RuntimeTypeAdapter<T> extends JsonTypeAdapter<T> {
    public final Gson2 gson;
    public final Type declaredType;
    public final JsonTypeAdapter<T> delegate;

    public RuntimeTypeAdapter(Gson2 gson2, JsonTypeAdapter<T> jsonTypeAdapter, Type type) {
        this.gson = gson2;
        this.delegate = jsonTypeAdapter;
        this.declaredType = type;
    }

    @Override
    public void write(JsonOut jsonOut, T t) {
        JsonTypeAdapter<T> chooseTypeAdapter = this.delegate;
        // Example: declared Object with an Integer value uses Integer's adapter. A null value
        // keeps the declared type.
        Type dynamicType = getRuntimeTypeIfMoreSpecific(this.declaredType, t);
        if (dynamicType != this.declaredType) {
            JsonTypeAdapter<?> dynamicAdapter = this.gson.getAdapter(new TypeToken2<Object>(dynamicType));
            boolean isReflective = dynamicAdapter instanceof FieldMapTypeAdapter;
            // A reflective adapter for the runtime type does not replace a custom delegate for the
            // declared type. It is used only when the delegate is also reflective.
            if (!isReflective || ((chooseTypeAdapter instanceof FieldMapTypeAdapter))) {
                chooseTypeAdapter = (JsonTypeAdapter<T>) dynamicAdapter;
            }
        }
        chooseTypeAdapter.write(jsonOut, t);
    }

    @Override
    public T read(JsonIn jsonIn) {
        return delegate.read(jsonIn);
    }

    private static Type getRuntimeTypeIfMoreSpecific(Type type, Object obj) {
        if (obj != null && (type == Object.class || (type instanceof TypeVariable) || (type instanceof Class))) {
            return obj.getClass();
        }
        return type;
    }
}
