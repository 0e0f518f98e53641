/*
 * Hand-built ParameterizedType for a raw class with exactly one type argument, for reflective code
 * that needs a Type such as List<Foo>.
 */
package com.lanmelor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeHolder implements ParameterizedType {
    public final Class rawType;
    public final Class typeArgument;

    /**
     * Argument order is type argument first, then raw type.
     */
    public ParameterizedTypeHolder(Class typeArgument, Class rawType) {
        this.typeArgument = typeArgument;
        this.rawType = rawType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{typeArgument};
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }
}
