package com.lanmelor;

/**
 * An object pool is a generic means of object reuse that may be used in
 * any capacity. Acquire objects from the pool instead of creating
 * them and release them back to the pool rather than freing them.
 */
public class ObjectPool2<T> {

    public int count;
    public final Object[] pool;

    /**
     * Create a new pool with a given capacity limit.
     *
     * @param max Maximum number of objects this pool can hold.
     */
    public ObjectPool2(int max) {
        if (max <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[max];
    }

    /**
     * Retrieve the next object from this pool, or null if none are available.
     *
     * @return the next object from this pool, or null if none are available
     */
    @SuppressWarnings("unchecked")
    public T acquire() {
        if (count <= 0) {
            return null;
        }
        // Last in, first out: the most recently released object comes back first.
        --count;
        T result = (T) pool[count];
        // Clears the slot so the pool keeps no reference to an object it has handed out.
        pool[count] = null;
        return result;
    }

    /**
     * Release an object into this pool.
     *
     * @param instance the object to release into the pool
     * @return true if the object was accepted into the pool or false if the
     * object was discarded because the pool was full.
     */
    public boolean release(T instance) {
        // Checks identity against every pooled slot, so releasing the same instance twice throws
        // instead of letting two acquirers share it.
        for (int i = 0; i < count; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        // When the pool is full the instance is simply dropped and false returned.
        if (count < pool.length) {
            pool[count++] = instance;
            return true;
        }
        return false;
    }
}
