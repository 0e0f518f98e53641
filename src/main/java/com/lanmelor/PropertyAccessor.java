/*
 * Holds a property's name, its type and the Methods used to read and write it. Only the name is
 * set at construction, so the type and both methods stay null until their setters run.
 */
package com.lanmelor;

import java.lang.reflect.Method;

public class PropertyAccessor {
    public String name;
    public Class<?> propertyType;
    public Method readMethod;
    public Method writeMethod;

    public PropertyAccessor(String name) {
        this.name = name;
    }

    public void setPropertyType(Class<?> propertyType) {
        this.propertyType = propertyType;
    }

    public void setWriteMethod(Method writeMethod) {
        this.writeMethod = writeMethod;
    }

    public Method getReadMethod() {
        return readMethod;
    }

    public Method getWriteMethod() {
        return writeMethod;
    }

    public void setReadMethod(Method readMethod) {
        this.readMethod = readMethod;
    }

    public String getName() {
        return this.name;
    }

    public Class<?> getPropertyType() {
        return propertyType;
    }
}
