/*
 * Adds nothing to FallbackNode; its constructor just passes the parent on.
 */
package com.lanmelor;

public class ShapeLayerHolder extends FallbackNode {

    public ShapeLayerHolder(ChainBaseHelper parent) {
        super(parent);
    }
}
