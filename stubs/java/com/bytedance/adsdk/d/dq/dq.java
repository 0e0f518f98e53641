// Stand-in for a Pangle SDK internal (template expression engine, obfuscated, not served): a parse error with the
// unparsed rest of the expression.
package com.bytedance.adsdk.d.dq;

public class dq extends RuntimeException {
    public dq(String message, String rest) {
        super(message + ": " + rest);
    }
}
