package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

/** Logical and; the right side is evaluated only when the left is true. */
public class AndCondition extends BinaryExpression {
    public AndCondition() {
        super(ox.DOUBLE_AMP);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> tables) {
        return ExpressionParser.isTruthy(left.evaluate(tables)) && ExpressionParser.isTruthy(right.evaluate(tables));
    }
}
