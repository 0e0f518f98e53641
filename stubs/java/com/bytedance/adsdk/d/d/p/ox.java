// Stand-in for a Pangle SDK internal (template expression engine, obfuscated, not served): the operator tokens with
// their text and precedence level (5 binds tightest; ? and : take no level), as ExpressionParser reads them.
package com.bytedance.adsdk.d.d.p;

import com.lanmelor.NodeType;

public enum ox implements NodeType {
    MULTI("*", 5), DIVISION("/", 5), MOD("%", 5),
    PLUS("+", 4), MINUS("-", 4),
    GT(">", 3), LT("<", 3), GT_EQ(">=", 3), LT_EQ("<=", 3),
    EQ("==", 2), NOT_EQ("!=", 2),
    DOUBLE_AMP("&&", 1), DOUBLE_BAR("||", 1),
    QUESTION("?", 0), COLON(":", 0);

    private final String text;
    private final int level;

    ox(String text, int level) {
        this.text = text;
        this.level = level;
    }

    /** The operator's text. */
    public String dq() {
        return text;
    }

    /** The precedence level. */
    public int d() {
        return level;
    }

    /** Whether a node type is an operator token. */
    public static boolean dq(NodeType type) {
        return type instanceof ox;
    }
}
