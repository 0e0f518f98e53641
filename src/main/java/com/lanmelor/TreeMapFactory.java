/*
 * Acts as a Gson object constructor that returns a new, empty raw TreeMap on each call, so the
 * maps it builds keep their keys in natural order.
 */
package com.lanmelor;

import java.util.TreeMap;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

public class TreeMapFactory implements ObjectConstructor<Object> {
    public TreeMapFactory(ConstructorConstructor registry) {

    }

    @Override
    public Object construct() {
        return new TreeMap();
    }

}
