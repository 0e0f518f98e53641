package com.lanmelor;

/** Nesting level of a JsonStreamReader: the enclosing level and the read state (1001 to 1005). */
public class JsonContext {
    public final JsonContext parent;
    public int state;

    public JsonContext(JsonContext parent, int state) {
        this.parent = parent;
        this.state = state;
    }
}
