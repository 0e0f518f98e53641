package com.lanmelor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;

public class BoundedQueueProducer extends AbstractProducer<ProducerItem> {
	public final int capacity;

	public BoundedQueueProducer(DataSupplier<ProducerItem> supplier, Executor executor, int capacity) {
		super(supplier, executor);
		this.capacity = capacity;
	}

	@Override
	public boolean initItem(ProducerItem item) {
		item.setContext(getContext());
		// Each item gets its own new queue. ArrayBlockingQueue rejects a capacity below 1 with
		// IllegalArgumentException.
		item.setQueue(new ArrayBlockingQueue<>(capacity));
		return true;
	}

}
