/*
 * Captures a full generic type, type arguments included, as a canonical Type plus its raw class,
 * with equality and hashing based on the canonical type through Gson's $Gson$Types helpers.
 */
package com.lanmelor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;
import com.google.gson.internal.$Gson$Types;

public class TypeToken2<T> {

    public final Type type;
    public final int typeHash;
    public final Class<? super T> rawType;

    public TypeToken2() {
        Type superclass = getClass().getGenericSuperclass();
        // The no-argument constructor needs an anonymous subclass such as new
        // TypeToken2<List<String>>() {}; a direct new TypeToken2<...>() sees Object as its
        // superclass and throws.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        this.type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The hash is computed once; equals compares canonical types, so tokens for List<String>
        // built by either constructor are equal.
        this.typeHash = type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken2
                && $Gson$Types.equals(type, ((TypeToken2<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return typeHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

    public TypeToken2(Type type) {
        // A null type fails at once with NullPointerException.
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.typeHash = this.type.hashCode();
    }

}
