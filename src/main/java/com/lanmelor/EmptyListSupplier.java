/*
 * Gson object constructor that ignores the given registry and returns a new, empty ArrayList on
 * every construct() call, so each constructed collection gets its own list.
 */
package com.lanmelor;

import java.util.ArrayList;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

public class EmptyListSupplier implements ObjectConstructor<Object> {
    public EmptyListSupplier(ConstructorConstructor registry) {
    }

    @Override
    public Object construct() {
        return new ArrayList();
    }
}
