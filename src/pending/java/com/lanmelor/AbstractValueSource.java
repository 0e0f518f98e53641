package com.lanmelor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class AbstractValueSource<V, O> implements ValueSource<V, O> {
    public final List<Value<V>> values;

    public AbstractValueSource(V singleValue) {
        // A single value becomes an immutable one-element list.
        List<Value<V>> values = Collections.singletonList(new Value<>(singleValue));
        this.values = values;
    }

    public AbstractValueSource(List<Value<V>> values) {
        // The list is kept by reference, so later changes to the caller's list show here.
        this.values = values;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list makes toString return an empty string.
        if (!this.values.isEmpty()) {
            sb.append("values=").append(Arrays.toString(this.values.toArray()));
        }

        return sb.toString();
    }

}
