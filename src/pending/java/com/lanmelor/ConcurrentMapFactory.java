package com.lanmelor;

import java.util.concurrent.ConcurrentHashMap;

/** ConcurrentMap 工厂. */
public class ConcurrentMapFactory implements ObjectConstructor<Object> {
    /**
     * The argument is ignored; each create call returns a new, empty ConcurrentHashMap.
     */
    public ConcurrentMapFactory(ConstructorConstructor cc) {}
    @Override public Object create() { return new ConcurrentHashMap<>(); }
}
