/*
 * Plain mutable holder that pairs a float scale with an integer order.
 */
package com.lanmelor;

public class PositionMetrics {
    public float scale;
    public int order;
}
