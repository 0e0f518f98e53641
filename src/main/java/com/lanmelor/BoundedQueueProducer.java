/*
 * Runs a logback concurrent server over ProducerItem clients, handing each client it accepts the
 * runner's context and its own ArrayBlockingQueue sized by capacity.
 */
package com.lanmelor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;

import ch.qos.logback.core.net.server.ConcurrentServerRunner;
import ch.qos.logback.core.net.server.ServerListener;

public class BoundedQueueProducer extends ConcurrentServerRunner<ProducerItem> {
	public final int capacity;

	public BoundedQueueProducer(ServerListener<ProducerItem> supplier, Executor executor, int capacity) {
		super(supplier, executor);
		this.capacity = capacity;
	}

	@Override
	protected boolean configureClient(ProducerItem item) {
		item.setContext(getContext());
		// Each client gets a separate queue; a capacity below 1 makes the ArrayBlockingQueue
		// constructor throw.
		item.setQueue(new ArrayBlockingQueue<>(capacity));
		return true;
	}

}
