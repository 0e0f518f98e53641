/*
 * Holds a fastjson FieldInfo and its owning class. Every getter reads the FieldInfo on each call,
 * except the key, which is taken from getFormat() once in the constructor.
 */
package com.lanmelor;

import com.alibaba.fastjson.util.FieldInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Wraps FieldInfo to expose property metadata via accessor methods.
 */
public final class PropertyInfo {

    public final Class<?> clazz;
    public final FieldInfo source;
    public final String key;

    /**
     * source must not be null, since getFormat() is called on it here.
     */
    public PropertyInfo(Class<?> clazz, FieldInfo source) {
        this.clazz = clazz;
        this.source = source;
        this.key = source.getFormat();
    }

    public Method getMethod() {
        return source.method;
    }

    public Class<?> getRawType() {
        return source.fieldClass;
    }

    public String getName() {
        return source.name;
    }

    /**
     * Returns the FieldInfo's jsonDirect flag under this name.
     */
    public boolean isRequired() {
        return source.jsonDirect;
    }

    public Type getGenericType() {
        return source.fieldType;
    }

    public Field getField() {
        return source.field;
    }

    /**
     * Returns the FieldInfo's serialize feature bits, not reflection modifiers.
     */
    public int getModifiers() {
        return source.serialzeFeatures;
    }

    public String getDescription() {
        return source.label;
    }

    public String getKey() {
        return key;
    }

    public <T extends Annotation> T getAnnotation(Class<T> type) {
        return source.getAnnation(type);
    }

    public Class<?> getClazz() {
        return clazz;
    }
}
