/*
 * Walks reflection Types, passing each non-null type to the hook matching its kind exactly once;
 * the hooks do nothing unless a subclass overrides them. visitedTypes persists across calls, so a
 * type seen earlier is skipped, which also ends cycles such as a type variable bounded by itself
 * when a hook visits nested types.
 */
package com.lanmelor;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Set;

@NonNullByDefault3
public abstract class TypeCollector {
    public final Set<Type> visitedTypes = com.google.common.collect.Sets.newHashSet();

    public void visitClass(Class<?> t) {
    }

    public void visitGenericArrayType(GenericArrayType t) {
    }

    public void visitParameterizedType(ParameterizedType t) {
    }

    public void visitTypeVariable(TypeVariable<?> t) {
    }

    public void visitWildcardType(WildcardType t) {
    }

    public final void visit(Type... types) {
        for (Type type : types) {
            if (type == null) {
                continue;
            }
            // add returns false for a type already visited, so repeats are skipped.
            if (this.visitedTypes.add(type)) {
                try {
                    if (type instanceof TypeVariable) {
                        visitTypeVariable((TypeVariable) type);
                    } else if (type instanceof WildcardType) {
                        visitWildcardType((WildcardType) type);
                    } else if (type instanceof ParameterizedType) {
                        visitParameterizedType((ParameterizedType) type);
                    } else if (type instanceof Class) {
                        visitClass((Class) type);
                    } else if (type instanceof GenericArrayType) {
                        visitGenericArrayType((GenericArrayType) type);
                    } else {
                        // Any other Type implementation is rejected.
                        throw new AssertionError("Unknown type: " + type);
                    }
                } catch (Throwable th) {
                    // A failed type is removed from visitedTypes before rethrowing, so a later
                    // visit can try it again.
                    this.visitedTypes.remove(type);
                    throw th;
                }
            }
        }
    }
}
