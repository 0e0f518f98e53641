package com.lanmelor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Wraps ParamType to expose property metadata via accessor methods.
 */
public final class PropertyInfo {

    public final Class<?> clazz;
    public final ParamType source;
    public final String key;

    /**
     * key is read from source once, here. getKey returns that value, while every other accessor
     * reads source on each call.
     */
    public PropertyInfo(Class<?> clazz, ParamType source) {
        this.clazz = clazz;
        this.source = source;
        this.key = source.getKey();
    }

    /**
     * bottomView and listView are returned as they stand under these accessor names.
     */
    public Method getMethod() {
        return source.bottomView;
    }

    public Class<?> getRawType() {
        return source.rawType;
    }

    public String getName() {
        return source.listView;
    }

    public boolean isRequired() {
        return source.required;
    }

    public Type getGenericType() {
        return source.genericType;
    }

    public Field getField() {
        return source.field;
    }

    public int getModifiers() {
        return source.modifiers;
    }

    public String getDescription() {
        return source.description;
    }

    public String getKey() {
        return key;
    }

    public <T extends Annotation> T getAnnotation(Class<T> type) {
        return source.getAnnotation(type);
    }

    public Class<?> getClazz() {
        return clazz;
    }
}
