package com.lanmelor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
/**
 * Supplies an adapter for types assignable to the base type; other types get null.
 */
public class AssignableTypeAdapterFactory implements TypeAdapterFactory {

    public final Class baseType;
    public final TypeAdapter delegate;

    /**
     * @param baseType            type whose subtypes are handled
     * @param delegate            adapter to be used
     */
    public AssignableTypeAdapterFactory(Class baseType, TypeAdapter delegate) {
        this.baseType = baseType;
        this.delegate = delegate;
    }

    @Override
    public <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> type) {
        Class<? super T2> targetClass = type.getRawType();
        // Returning null means this factory does not handle the type.
        if (!baseType.isAssignableFrom(targetClass)) {
            return null;
        }
        // The wrapper gets the exact target class, not the base type.
        return (TypeAdapter<T2>) new TypeCheckingAdapter(this, targetClass);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Factory[typeHierarchy=").append(baseType.getName()).append(",adapter=").append(delegate).append("]");
        return builder.toString();
    }
}
