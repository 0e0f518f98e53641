// Stand-in for a Pangle SDK internal (template expression engine, obfuscated, not served): bracket tokens, which
// must not be left over once an expression is parsed.
package com.bytedance.adsdk.d.d.p;

import com.lanmelor.NodeType;

public enum p implements NodeType {
    LEFT_PAREN, RIGHT_PAREN;

    /** Whether a node type is a bracket token. */
    public static boolean dq(NodeType type) {
        return type instanceof p;
    }
}
