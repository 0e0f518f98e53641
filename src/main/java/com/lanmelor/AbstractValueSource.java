/*
 * Base for keyframed values that hold a list of Source2 entries, built either from one value
 * wrapped as a one-entry list or from a list the caller passes in.
 */
package com.lanmelor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class AbstractValueSource<V, O> implements KeyframedValue<V, O> {
    public final List<Source2<V>> values;

    public AbstractValueSource(V singleValue) {
        List<Source2<V>> values = Collections.singletonList(new Source2<>(singleValue));
        this.values = values;
    }

    public AbstractValueSource(List<Source2<V>> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list yields an empty string rather than "values=[]".
        if (!this.values.isEmpty()) {
            sb.append("values=").append(Arrays.toString(this.values.toArray()));
        }

        return sb.toString();
    }

}
