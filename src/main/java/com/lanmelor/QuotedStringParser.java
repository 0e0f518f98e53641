/*
 * One parser in a chain. It reads a single-quoted literal starting at i, pushes it onto the stack
 * as a constant, and returns the index after the closing quote. Any other character is passed to
 * the next parser.
 */
package com.lanmelor;

import java.util.Deque;

public class QuotedStringParser extends BaseParser {

    @Override
    public int parse(String expr, int i, Deque<DataSource2> stack, ParseChain chain) {
        if ('\'' != charAt(i, expr)) {
            //继续转交后续解析器处理
            return chain.parseNext(expr, i, stack);
        }

        //跳过左引号
        int start = i + 1;
        int length = expr.length();
        //查找右引号的位置
        int endPos;
        for (endPos = start; endPos < length && charAt(endPos, expr) != '\''; endPos++) {
        }
        if (charAt(endPos, expr) != '\'') {
            throw new com.bytedance.adsdk.d.dq.dq("String expression not surrounded by '", expr.substring(i));
        }

        // Quotes can't be escaped. Example: "'ab'+x" at 0 pushes "ab" and returns 4.
        String value = expr.substring(start, endPos);
        stack.push(new ConstantExpression(value));
        //跳过右引号
        return endPos + 1;
    }
}
