/*
 * Expression-tree leaf that parses a numeric literal once in the constructor. After that, evaluate
 * returns the same Number whatever the context map holds, and both string methods print it with
 * Number.toString.
 */
package com.lanmelor;

import java.util.Map;

import org.json.JSONObject;

/**
 * 数字类型节点的值
 * (整数使用 {@link Integer} 或 {@link Long} 承载，小数使用 {@link Float} 或 {@link Double} 承载)
 */
public class NumberValue implements DataSource2 {

    /**
     * 数值
     */
    public Number number;

    public NumberValue(final String rawNumber) {
        // Text without a dot tries Integer, then Long, so "3000000000" becomes a Long. Text that
        // neither accepts, such as "1e5", makes Long.valueOf throw NumberFormatException to the
        // caller.
        if (rawNumber.indexOf('.') < 0) {
            try {
                number = Integer.valueOf(rawNumber);
            } catch (NumberFormatException noInt) {
                /* 长整数使用 Long 承载 */
                number = Long.valueOf(rawNumber);
            }
        } else {
            number = Float.valueOf(rawNumber);
            // Decimals default to Float. A value beyond Float range, such as "1.0e40", parses to
            // infinity and is reparsed as Double.
            if (Float.isInfinite(number.floatValue())) {
                /* 浮点溢出时使用双精度承载 */
                number = Double.valueOf(rawNumber);
            }
        }
    }

    @Override
    public String toExpressionString() {
        return number.toString();
    }

    @Override
    public NodeType getType() {
        return com.bytedance.adsdk.d.d.p.iw.NUMBER;
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> ctx) {
        return number;
    }

    @Override
    public String toString() {
        return toExpressionString();
    }

}
