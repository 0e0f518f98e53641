/*
 * Binds a ResultCallback8 to one fixed value so that running this Runnable hands exactly that
 * value to the consumer.
 */
package com.lanmelor;

public class ConsumerTask<V> implements Runnable {
    public final ResultCallback8<V> consumer;
    public final V value;
    public ConsumerTask(CallableTask callableTask, ResultCallback8<V> consumer, V value) {
        this.consumer = consumer;
        this.value = value;
    }

    @Override
    public void run() {
        consumer.accept(value);
    }
}
