/*
 * Turns a flat token list into a single expression tree. parse first rejects tokens flagged by the
 * p.dq check. reduceByPrecedence then folds binary operators pass by pass from level 5 down to 1,
 * each pass sweeping left to right, and foldTernary finally combines question, colon and three
 * operands into one conditional node. The result must collapse to exactly one node, otherwise
 * IllegalStateException is thrown. isTruthy is a separate helper for judging evaluated values.
 */
package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class ExpressionParser {
    /**
     * Only null, Boolean false and numbers below zero are false. 0 and -0.0 count as true because
     * neither is below 0.0f, -1 is false, and any other object, such as a string, is true.
     */
    public static boolean isTruthy(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof Boolean && !(Boolean) o) {
            return false;
        }
        if (o instanceof Number && ((Number) o).floatValue() < 0.0f) {
            return false;
        }
        return true;
    }

    public static void validateTokens(List<DataSource2> input, String expressionStr, int cursor) {
        for (DataSource2 el : input) {
            if (com.bytedance.adsdk.d.d.p.p.dq(el.getType())) {
                // The message is the expression text up to the cursor; cursor 3 on a+b*c gives
                // a+b.
                throw new IllegalArgumentException(expressionStr.substring(0, cursor));
            }
        }
    }

    public static Deque<DataSource2> foldTernary(Deque<DataSource2> input) {
        Deque<DataSource2> stages = (Deque<DataSource2>) new LinkedList();
        for (DataSource2 el : input) {
            // The colon check runs before el is added, so the element right after a colon becomes
            // the third operand; because folding goes left to right, a ? b : c ? d : e groups as
            // (a ? b : c) ? d : e.
            if (!stages.isEmpty() && stages.peekLast().getType() == ox.COLON) {
                stages.pollLast();
                DataSource2 justFalseNode = (DataSource2) stages.pollLast();
                if (((DataSource2) stages.pollLast()).getType() != ox.QUESTION) {
                    throw new IllegalStateException();
                }
                DataSource2 justPredicateNode = (DataSource2) stages.pollLast();
                ShelfChangeListener ternary = new ConditionalOperator();
                ternary.onRemoved(justPredicateNode);
                ternary.onAdded(justFalseNode);
                ternary.onUpdated(el);
                stages.addLast(ternary);
            } else {
                stages.addLast(el);
            }
        }
        return stages;
    }

    public static DataSource2 parse(List<DataSource2> list, String expressionStr, int cursor) {
        Deque<DataSource2> folded;
        validateTokens(list, expressionStr, cursor);
        Deque<DataSource2> reduced = reduceByPrecedence(list, expressionStr, cursor);
        folded = foldTernary(reduced);
        if (folded.size() == 1) {
            return folded.getFirst();
        }
        throw new IllegalStateException();
    }

    public static Deque<DataSource2> reduceByPrecedence(List<DataSource2> input, String expressionStr, int cursor) {
        Deque op = new LinkedList(input);
        int level = 5;
        while (level > 0) {
            Deque<DataSource2> stages = new LinkedList<>();
            for (DataSource2 element : (Deque<DataSource2>) op) {
                DataSource2 el = element;
                // Folds only when the last kept element is an operator of the current level; for a
                // - b - c at one level this builds (a - b) and then ((a - b) - c), so operators of
                // equal level associate to the left.
                if (!stages.isEmpty() && ox.dq(((DataSource2) stages.peekLast()).getType()) && ((ox) ((DataSource2) stages.peekLast()).getType()).d() == level) {
                    DataSource2 justOpNode = (DataSource2) stages.pollLast();
                    DataSource2 justLeftNode = (DataSource2) stages.pollLast();
                    // An operator in operand position, as in a - - b, cannot form a node, so it is
                    // reported with the text up to the cursor.
                    if (ox.dq(justLeftNode.getType()) || ox.dq(el.getType())) {
                        throw new IllegalArgumentException(expressionStr.substring(0, cursor));
                    }
                    stages.addLast(createOperatorNode(justLeftNode, justOpNode, el));
                } else {
                    stages.addLast(el);
                }
            }
            level--;
            op = stages;
        }
        return op;
    }

    public static DataSource2 createOperatorNode(DataSource2 justLeftNode, DataSource2 justOpNode, DataSource2 el) {
        BinaryExpression node;
        switch ((ox) justOpNode.getType()) {
            case MINUS:
                node = new MinusOperator();
                break;
            case PLUS:
                node = new PlusOperator();
                break;
            case DIVISION:
                node = new DivideOperator();
                break;
            case MULTI:
                node = new MultiplyOperator();
                break;
            case MOD:
                node = new ModOperator();
                break;
            case EQ:
                node = new EqualCondition();
                break;
            case NOT_EQ:
                node = new NotEqualCondition();
                break;
            case GT:
                node = new ProductFunction();
                break;
            case LT:
                node = new LessThanCondition();
                break;
            case GT_EQ:
                node = new GreaterOrEqualCondition();
                break;
            case LT_EQ:
                node = new LessOrEqualCondition();
                break;
            case DOUBLE_AMP:
                node = new AndCondition();
                break;
            case DOUBLE_BAR:
                node = new OrCondition();
                break;
            // Any operator type not listed here aborts, with its own name as the message.
            default:
                throw new UnsupportedOperationException(justOpNode.getType().toString());
        }
        node.setLeft(justLeftNode);
        node.setRight(el);
        return node;
    }
}
