/*
 * Wraps a Gson delegate adapter so that writing can switch to the adapter for a value's actual
 * class, while reading always goes through the delegate.
 */
package com.lanmelor;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final Type declaredType;
    public final TypeAdapter<T> delegate;

    public RuntimeTypeAdapter(Gson gson2, TypeAdapter<T> jsonTypeAdapter, Type type) {
        this.gson = gson2;
        this.delegate = jsonTypeAdapter;
        this.declaredType = type;
    }

    @Override
    public void write(JsonWriter jsonOut, T t) throws IOException {
        TypeAdapter<T> chooseTypeAdapter = this.delegate;
        Type dynamicType = getRuntimeTypeIfMoreSpecific(this.declaredType, t);
        if (dynamicType != this.declaredType) {
            TypeAdapter<?> dynamicAdapter = this.gson.getAdapter(TypeToken.get(dynamicType));
            boolean isReflective = dynamicAdapter instanceof FieldMapTypeAdapter;
            // The runtime adapter wins unless it is a FieldMapTypeAdapter and the delegate is not,
            // so a delegate of any other kind is kept. For example, with declared type Animal, a
            // Dog value and a FieldMapTypeAdapter delegate, the adapter for Dog writes.
            if (!isReflective || ((chooseTypeAdapter instanceof FieldMapTypeAdapter))) {
                chooseTypeAdapter = (TypeAdapter<T>) dynamicAdapter;
            }
        }
        chooseTypeAdapter.write(jsonOut, t);
    }

    @Override
    public T read(JsonReader jsonIn) throws IOException {
        return delegate.read(jsonIn);
    }

    private static Type getRuntimeTypeIfMoreSpecific(Type type, Object obj) {
        // A plain Class, Object or a type variable is replaced by the value's class. Other Type
        // kinds, such as parameterized types, stay as declared, and so does the type for a null
        // value. The caller's != compares identity, which finds no change when the runtime class
        // is the declared Class.
        if (obj != null && (type == Object.class || (type instanceof TypeVariable) || (type instanceof Class))) {
            return obj.getClass();
        }
        return type;
    }
}
