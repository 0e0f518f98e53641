package com.lanmelor;

import com.bytedance.adsdk.d.d.p.iw;

import java.util.Map;

import org.json.JSONObject;

/** predicate ? whenTrue : whenFalse. */
public class ConditionalOperator implements ShelfChangeListener {
    public DataSource2 predicate;
    public DataSource2 whenTrue;
    public DataSource2 whenFalse;

    @Override
    public void onRemoved(DataSource2 source) {
        predicate = source;
    }

    @Override
    public void onAdded(DataSource2 source) {
        whenTrue = source;
    }

    @Override
    public void onUpdated(DataSource2 source) {
        whenFalse = source;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> tables) {
        return ExpressionParser.isTruthy(predicate.evaluate(tables)) ? whenTrue.evaluate(tables) : whenFalse.evaluate(tables);
    }

    @Override
    public String toExpressionString() {
        return "(" + predicate.toExpressionString() + "?" + whenTrue.toExpressionString() + ":" + whenFalse.toExpressionString() + ")";
    }

    @Override
    public String toString() {
        return toExpressionString();
    }

    @Override
    public NodeType getType() {
        return iw.EXPRESSION;
    }
}
