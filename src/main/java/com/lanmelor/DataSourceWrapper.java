package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

/**
 * Adapts a source to DataSource2. toExpressionString and toString both return wrapped.dq(), and evaluate always
 * throws UnsupportedOperationException.
 */
public class DataSourceWrapper implements DataSource2 {
    public final ox wrapped;

    public DataSourceWrapper(ox source) {
        this.wrapped = source;
    }

    @Override
    public String toExpressionString() {
        return this.wrapped.dq();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return toExpressionString();
    }

    @Override
    public NodeType getType() {
        return this.wrapped;
    }
}
