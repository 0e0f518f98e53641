/*
 * Wraps a TaskQueue as an AdSource and exposes it through a public mutable field.
 */
package com.lanmelor;

public class QueueHolder implements AdSource {
    public TaskQueue queue;
    public QueueHolder(TaskQueue queue) {
	this.queue = queue;
    }
}
