package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

/** Logical or; the right side is evaluated only when the left is false. */
public class OrCondition extends BinaryExpression {
    public OrCondition() {
        super(ox.DOUBLE_BAR);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> tables) {
        return ExpressionParser.isTruthy(left.evaluate(tables)) || ExpressionParser.isTruthy(right.evaluate(tables));
    }
}
