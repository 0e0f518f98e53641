/*
 * Creates instances by invoking a stored static method with the requested class and a fixed int
 * argument, after InstanceAllocator.verifyType has checked the class.
 */
package com.lanmelor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveFactory extends InstanceAllocator {
    public final Method method;
    public final int argument;

    public ReflectiveFactory(Method method, int arg) {
        this.method = method;
        argument = arg;
    }

    @Override
    public <T> T newInstance(Class<T> tClass) throws IllegalAccessException, InvocationTargetException {
        InstanceAllocator.verifyType(tClass);
        // A null receiver requires the method to be static, and exceptions thrown inside it arrive
        // wrapped in InvocationTargetException.
        return (T) method.invoke(null, tClass, argument);
    }

}
