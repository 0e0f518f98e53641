/*
 * A binary expression node that evaluates both operands against a record map and compares them
 * with NumberMath.greaterThan, yielding null when either side is null.
 */
package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

public class ProductFunction extends BinaryExpression {

    public ProductFunction() {
        super(ox.GT);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> record) {
        Object l = left.evaluate(record);
        // A null left side returns at once, so the right side is never evaluated.
        if (l == null) {
            return null;
        }
        Object r = right.evaluate(record);
        if (r == null) {
            return null;
        }
        // The right value is cast to Number, so a non-numeric right side throws
        // ClassCastException.
        return NumberMath.greaterThan(l, (Number) r);
    }
}
