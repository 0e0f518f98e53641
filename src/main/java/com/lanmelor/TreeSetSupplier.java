/*
 * A Gson ObjectConstructor whose construct returns a new, empty TreeSet on every call, so the
 * elements added later need a natural ordering.
 */
package com.lanmelor;

import java.util.TreeSet;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

public class TreeSetSupplier implements ObjectConstructor<Object> {
    public TreeSetSupplier(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object construct() {
        return new TreeSet<>();
    }
}
