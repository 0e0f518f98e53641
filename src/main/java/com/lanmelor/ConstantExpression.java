/*
 * Wraps a fixed string as an expression node. Printing it, directly or through toString, puts the
 * value in single quotes. Evaluating it returns the raw string and ignores the supplied tables.
 * getType always reports the STRING node type.
 */
package com.lanmelor;

import java.util.Map;

import org.json.JSONObject;

/**
 * A string constant in an expression.
 */
public class ConstantExpression implements DataSource2 {
    public final String value;

    public ConstantExpression(String value) {
        this.value = value;
    }

    @Override
    public String toExpressionString() {
        return "'" + value + "'";
    }

    @Override
    public Object evaluate(Map<String, JSONObject> tables) {
        return value;
    }

    @Override
    public String toString() {
        return toExpressionString();
    }

    @Override
    public NodeType getType() {
        return com.bytedance.adsdk.d.d.p.iw.STRING;
    }
}
