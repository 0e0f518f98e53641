/*
 * Evaluates a plus expression against JSON data. If either operand evaluates to null, the result
 * is null. A String on either side gives concatenation, and otherwise both values go to
 * NumberMath.add.
 */
package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

public class PlusOperator extends BinaryExpression {
    /**
     * 缓存字符串构造器的线程本地缓存
     */
    public final static ThreadLocal<StringBuilder> builderCache = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return createBuilder();
        }

        private StringBuilder createBuilder() {
            return new StringBuilder();
        }
    };

    public PlusOperator() {
        super(ox.PLUS);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        final Object leftObj = left.evaluate(data);
        if (null == leftObj) return null;
        final Object rightObj = right.evaluate(data);
        // The right operand is not evaluated when the left one is null.
        if (null == rightObj) return null;

        if (leftObj instanceof String || rightObj instanceof String) {// 如果其中一个是字符串，做字符串连接
            final StringBuilder builder = builderCache.get();// 取出当前线程的缓存构造器
            builder.append(leftObj).append(rightObj);
            final String text = builder.toString();
            // Resetting the length empties this thread's shared builder for the next evaluation;
            // without it results would pile up. For example, 1 + "a" returns "1a" and leaves the
            // builder empty.
            builder.setLength(0);
            return text;
        }
        // Operands that are not Strings must both be Numbers, or the cast throws
        // ClassCastException.
        return NumberMath.add((Number) leftObj, (Number) rightObj);
    }
}
