package com.lanmelor;

import ch.qos.logback.core.AppenderBase;
import ch.qos.logback.core.helpers.CyclicBuffer;

/**
 * Bounded buffer holding a fixed number of elements.
 */
public class BoundedBuffer<E> extends AppenderBase<E> {

    /** Ring buffer instance */
    public CyclicBuffer<E> ring;

    /** Capacity of buffer */
    public int capacity = 512;

    /**
     * Store element at the buffer
     *
     * @param element An element to store
     */
    @Override
    public void append(E element) {
        // Elements offered before start or after stop are dropped.
        if (!isStarted())
            return;

        ring.add(element);
    }

    /**
     * @return current buffer capacity
     */
    public int getCapacity() {
        return capacity;
    }

    /**
     * Set capacity for newly created buffer
     *
     * @param capacity capacity to set
     */
    public void setCapacity(int capacity) {
        // Takes effect only at the next start, when the ring is created.
        this.capacity = capacity;
    }

    /**
     * @return filled size at the buffer
     */
    public int size() {
        // Reports zero while stopped, since no ring exists then.
        return isStarted() ? ring.length() : 0;
    }

    /**
     * Get element at given position
     *
     * @param index position in the buffer
     * @return element at position
     */
    public E get(int index) {
        return isStarted() ? ring.get(index) : null;
    }

    /**
     * Clean stored records
     */
    public void reset() {
        if (isStarted())
            ring.clear();
    }

    /**
     * Start buffer
     */
    @Override
    public void start() {
        // Each start builds a fresh empty ring, so elements from an earlier run are gone.
        ring = new CyclicBuffer<>(capacity);
        super.start();
    }

    /**
     * Stop buffer, release buffer
     */
    @Override
    public void stop() {
        ring = null;
        super.stop();
    }

}
