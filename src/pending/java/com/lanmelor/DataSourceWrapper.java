package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

/**
 * Adapts a source to DataSource2. describe and toString both return wrapped.dq(), and parse always
 * throws UnsupportedOperationException.
 */
public class DataSourceWrapper implements DataSource2 {
    public final ox wrapped;

    public DataSourceWrapper(ox source) {
        this.wrapped = source;
    }

    @Override
    public String describe() {
        return this.wrapped.dq();
    }

    @Override
    public Object parse(Map<String, JSONObject> map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return describe();
    }

    @Override
    public SourceNode getSource() {
        return this.wrapped;
    }
}
