/*
 * Gson object constructor that ignores its ConstructorConstructor argument and returns a new empty
 * ConcurrentHashMap from every construct call.
 */
package com.lanmelor;

import java.util.concurrent.ConcurrentHashMap;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

/** ConcurrentMap 工厂. */
public class ConcurrentMapFactory implements ObjectConstructor<Object> {
    public ConcurrentMapFactory(ConstructorConstructor cc) {}
    @Override public Object construct() { return new ConcurrentHashMap<>(); }
}
