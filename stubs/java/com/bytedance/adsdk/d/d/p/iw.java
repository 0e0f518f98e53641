// Stand-in for a Pangle SDK internal (template expression engine, obfuscated, not served): the value node types.
package com.bytedance.adsdk.d.d.p;

import com.lanmelor.NodeType;

public enum iw implements NodeType {
    STRING, NUMBER, EXPRESSION
}
