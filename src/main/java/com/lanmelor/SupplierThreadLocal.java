/*
 * ThreadLocal whose per-thread starting value comes from the supplier. The supplier is called
 * lazily on a thread's first get, or again after remove.
 */
package com.lanmelor;

import java.util.function.Supplier;

public final class SupplierThreadLocal<T> extends ThreadLocal<T> {
    public final Supplier<? extends T> supplier;

    public SupplierThreadLocal(Supplier<? extends T> supplier2) {
        this.supplier = supplier2;
    }

    @Override // java.lang.ThreadLocal
    public T initialValue() {
        return this.supplier.get();
    }
}
