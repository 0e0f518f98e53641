package com.lanmelor;

import com.bytedance.adsdk.d.d.p.iw;
import com.bytedance.adsdk.d.d.p.ox;

/** An operator node with its left and right operands. */
public abstract class BinaryExpression implements DataSource2 {
    public final ox operator;
    public DataSource2 left;
    public DataSource2 right;

    public BinaryExpression(ox operator) {
        this.operator = operator;
    }

    public void setLeft(DataSource2 left) {
        this.left = left;
    }

    public void setRight(DataSource2 right) {
        this.right = right;
    }

    @Override
    public String toExpressionString() {
        return "(" + left.toExpressionString() + operator.dq() + right.toExpressionString() + ")";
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
